package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's data, in memory: users (JSON records as the seed gives them; a phone
 * account also has "mobile" and "password"), sign-in sessions (the uid cookie's value to a user
 * id), the SMS code last sent to each mobile number and not yet used, feedback, uploads, the apps'
 * latest versions, and the home and Q&A content: xuetuan channels, live halls, banners, courses,
 * forums, topics and private chats (each keeps its last message and, in "unread", the unread
 * count per user id). Handlers that read these records hold the state's lock while they do.
 * <p>
 * A group (channel) lists its users in "members" (join order) and keeps a record per user in
 * "memberships": role (4 leader, 7 deputy, 8 manager, 6 top student, 5 member), custom_status (0
 * unpaid, 1 paid, 2 trial, 3 trial expired), status (0 may audition, 3 may not, 4 kicked out, 5
 * waiting for payment), join_time and free_trial_start_time (microseconds), expire_day (trial days
 * left) and muted_until (microseconds, 0 when not muted). A test puts a user at a gate through
 * membership(cid, userId), which gives the live record, and join/leave; it reads members(cid),
 * notices(cid), channelCourses(cid) and reviews(). A group's notices are {index, user_id, title,
 * text, time}; its courses are those of courses() with its channel_id (start_tm, end_tm, desc,
 * hidden); reviews are {id, channel_id, teacher_id, user_id, course, text, rating 1-5, time}. A
 * live hall {channel_id, channel_name, photo, members_count, leaders, course} has its lessons in
 * courses() too, under its channel_id; a course may hold its whiteboard pages in "boards" (image
 * URLs, a path on this server from "/"); the likes given while it is live add to its "likes".
 * Items shared to a conversation are kept in shares() (ShareHandler).
 * <p>
 * The tribe forum: tribes {id, name, logo, followers (user ids), channels (group ids)}, their posts
 * {id, tribe_id, user_id, time, title, content, images, views, top, stars (user ids)} and the
 * posts' comments {id, post_id, user_id, time, content, images, reply_to, stars, del}; a higher
 * id is a newer post or comment.
 * <p>
 * The find page's ad is the seed's "ad" {href, title, content, link, img, ad_id} (none without it);
 * a user's invitation code is made at the first ask and kept.
 * The emoji packages of the chat's store are {package_id, package_type, package_name, dir,
 * description, color, stickers}, their files built by PackageFileHandler.
 * <p>
 * A Q&A topic is {id, forum_id, user_id, time, title, content, images, followers (user ids),
 * replies (its answers), anonymous}; an answer {id, user_id, time, content, images, stars
 * [{user_id, time}], comments [{id, user_id, time, content}], anonymous}. Topics, answers and
 * comments take their ids from one counter (nextForumId).
 * <p>
 * A conversation (a group, a private chat, or a user's chat with the service accounts 学团管管
 * "P:1000:&lt;uid&gt;" and 学团私信 "P:2000:&lt;uid&gt;") keeps its messages, oldest first, in chats(cid):
 * {uuid, uid (the sender), type (1 text, 2 image, 3 voice, 5 file, 6 sticker, 101 name card, 103
 * group card, 112/113 course start/end, …), text, blob_id, blob_url, blob_name, blob_size,
 * audio_length, extra_info, timestamp (microseconds)}; it starts with the seed's last message.
 * addChat(cid, userId, message) is a user's send: what the other participants pull next, their
 * unread count and the conversation's last message. A group's course with "live" true is its
 * running course.
 * <p>
 * The object storage keeps the security tokens /sts gave with their expiry (seconds) and the stored
 * objects by path, "/<bucket>/<key>"; the seed's "oss_domains" binds public hosts to buckets.
 * <p>
 * A private chat's "hidden" lists the users who deleted it from their conversations, until its
 * next message. Questions are {id, student_id, tutor_id (0 while no teacher has taken it), status
 * (QuestionStatusHelper's codes), title, text, cost, time, live_seconds, answer_text}; articles
 * {doc_id, author_id, title, summary, rich_text, update_time ("yyyy-MM-dd HH:mm")}.
 */
public class State {

	/** An object PUT into the storage. */
	public static class StoredObject {
		public String contentType;
		public byte[] bytes;
	}

	/** A file sent to /upload. */
	public static class Upload {
		public int id;
		public int ownerId;
		public String category;
		public String filename;
		public String contentType;
		public byte[] bytes;
	}

	/** API paths (as StandInServer names them, e.g. "/xuetuan/chat") that answer 503, as a server that is down; the object storage still answers. */
	public final Set<String> down = ConcurrentHashMap.newKeySet();

	private final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	private final Map<String, Integer> sessions = new HashMap<String, Integer>();
	/** The current SMS code of each mobile number. */
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
	private final List<JSONObject> favorites = new ArrayList<JSONObject>();
	private final Map<Integer, Upload> uploads = new LinkedHashMap<Integer, Upload>();
	private final SecureRandom random = new SecureRandom();
	private JSONObject apps;
	private final Map<String, JSONObject> channels = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> forums = new LinkedHashMap<String, JSONObject>();
	/** Private chats by cid, "P:<smaller user id>:<larger user id>". */
	private final Map<String, JSONObject> privateChats = new LinkedHashMap<String, JSONObject>();
	/** The chats with the service accounts and the live halls' chats, made on their first message, by cid. */
	private final Map<String, JSONObject> serviceChats = new LinkedHashMap<String, JSONObject>();
	/** The messages of each conversation by cid, oldest first. */
	private final Map<String, List<JSONObject>> chats = new HashMap<String, List<JSONObject>>();
	private long lastChatTime;
	private int nextChatId = 1;
	private final List<JSONObject> topics = new ArrayList<JSONObject>();
	private JSONArray liveHalls;
	private JSONArray banners;
	private JSONArray courses;
	/** The course app's banners and the subjects' names by sub category (QualitycourseHandler). */
	private JSONArray qualityBanners;
	private JSONObject subjects;
	private final List<JSONObject> reviews = new ArrayList<JSONObject>();
	private JSONObject ad;
	private final Map<Integer, String> invitationCodes = new HashMap<Integer, String>();
	/** Items sent to a conversation through /share. */
	private final List<JSONObject> shares = new ArrayList<JSONObject>();
	private final List<JSONObject> appPackages = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> tribes = new LinkedHashMap<String, JSONObject>();
	private final List<JSONObject> tribePosts = new ArrayList<JSONObject>();
	private final List<JSONObject> tribeComments = new ArrayList<JSONObject>();
	private final Map<String, Long> stsTokens = new HashMap<String, Long>();
	private final Map<String, StoredObject> objects = new HashMap<String, StoredObject>();
	private JSONObject ossDomains;
	private final List<JSONObject> questions = new ArrayList<JSONObject>();
	private final List<JSONObject> articles = new ArrayList<JSONObject>();
	private int nextFavoriteId = 1;
	private int nextUserId = 1;
	private int nextUploadId = 1;
	private int nextForumId = 1;

	static State load(String seedFile) throws IOException {
		JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
		State state = new State();
		JSONArray users = seed.getJSONArray("users");
		for (int i = 0; users != null && i < users.size(); i++) {
			state.putUser(users.getJSONObject(i));
		}
		state.apps = seed.containsKey("apps") ? seed.getJSONObject("apps") : new JSONObject();
		for (JSONObject channel : list(seed, "channels")) {
			state.channels.put(channel.getString("id"), channel);
			if (!channel.containsKey("memberships")) {
				channel.put("memberships", new JSONObject());
			}
			if (!channel.containsKey("notices")) {
				channel.put("notices", new JSONArray());
			}
			JSONArray members = channel.getJSONArray("members");
			for (int i = 0; i < members.size(); i++) {
				JSONObject record = state.membership(channel.getString("id"), members.getIntValue(i));
				if (record.getIntValue("role") == 0) {
					record.put("role", channel.getJSONArray("leaders").contains(members.get(i)) ? 4 : 5);
				}
			}
		}
		for (JSONObject forum : list(seed, "forums")) {
			state.forums.put(forum.getString("id"), forum);
		}
		for (JSONObject chat : list(seed, "private_chats")) {
			JSONArray pair = chat.getJSONArray("users");
			state.privateChats.put(privateCid(pair.getIntValue(0), pair.getIntValue(1)), chat);
		}
		state.topics.addAll(list(seed, "topics"));
		for (JSONObject topic : state.topics) {
			state.nextForumId = Math.max(state.nextForumId, topic.getIntValue("id") + 1);
			for (JSONObject answer : list(topic, "replies")) {
				state.nextForumId = Math.max(state.nextForumId, answer.getIntValue("id") + 1);
				for (JSONObject comment : list(answer, "comments")) {
					state.nextForumId = Math.max(state.nextForumId, comment.getIntValue("id") + 1);
				}
			}
		}
		state.liveHalls = array(seed, "live_halls");
		state.banners = array(seed, "banners");
		state.courses = array(seed, "courses");
		state.qualityBanners = array(seed, "quality_banners");
		state.subjects = seed.containsKey("subjects") ? seed.getJSONObject("subjects") : new JSONObject();
		state.reviews.addAll(list(seed, "reviews"));
		state.ad = seed.getJSONObject("ad");
		state.appPackages.addAll(list(seed, "app_packages"));
		for (JSONObject tribe : list(seed, "tribes")) {
			state.tribes.put(tribe.getString("id"), tribe);
		}
		state.tribePosts.addAll(list(seed, "tribe_posts"));
		state.tribeComments.addAll(list(seed, "tribe_comments"));
		state.ossDomains = seed.containsKey("oss_domains") ? seed.getJSONObject("oss_domains") : new JSONObject();
		state.questions.addAll(list(seed, "questions"));
		state.articles.addAll(list(seed, "articles"));
		return state;
	}

	private static JSONArray array(JSONObject seed, String key) {
		return seed.containsKey(key) ? seed.getJSONArray(key) : new JSONArray();
	}

	/** The records of the array under key (live, not copies); none when it is absent. */
	static List<JSONObject> list(JSONObject seed, String key) {
		JSONArray array = array(seed, key);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	/** The cid of the private chat of two users, the smaller id first, as the app builds it. */
	static String privateCid(int a, int b) {
		return "P:" + Math.min(a, b) + ":" + Math.max(a, b);
	}

	private void putUser(JSONObject user) {
		int id = user.getIntValue("user_id");
		users.put(id, user);
		nextUserId = Math.max(nextUserId, id + 1);
	}

	/** The users in seed order, those signed up later last. */
	public synchronized List<JSONObject> users() {
		return new ArrayList<JSONObject>(users.values());
	}

	public synchronized JSONObject user(int userId) {
		return users.get(userId);
	}

	/** The first user whose field key holds value, or null. */
	public synchronized JSONObject findUser(String key, String value) {
		for (JSONObject user : users.values()) {
			if (value.equals(user.getString(key))) {
				return user;
			}
		}
		return null;
	}

	/** The user of a mobile number, or null; an empty number is no one's. */
	public synchronized JSONObject userByMobile(String mobile) {
		return mobile == null || mobile.isEmpty() ? null : findUser("mobile", mobile);
	}

	/** Gives the record the next user id and keeps it. */
	public synchronized JSONObject addUser(JSONObject user) {
		user.put("user_id", nextUserId);
		putUser(user);
		return user;
	}

	/** Opens a session for the user; the token is the uid cookie's value. */
	public synchronized String openSession(int userId) {
		String token = userId + "-" + new BigInteger(64, random).toString(16);
		sessions.put(token, userId);
		return token;
	}

	/** The user of a session, or null when the token is unknown or closed. */
	public synchronized JSONObject sessionUser(String token) {
		Integer userId = sessions.get(token);
		return userId == null ? null : users.get(userId);
	}

	public synchronized void closeSession(String token) {
		sessions.remove(token);
	}

	/** Makes a random 6-digit code the number's current one, replacing an earlier one, and returns it. */
	public synchronized String sendSmsCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		return code;
	}

	/** The code last sent to the number and not yet used, or null. */
	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	public synchronized void useSmsCode(String mobile) {
		smsCodes.remove(mobile);
	}

	/** Keeps a feedback record {user_id, text, mobile, time}. */
	public synchronized void addFeedback(JSONObject feedback) {
		feedbacks.add(feedback);
	}

	/** The feedback records in the order they came. */
	public synchronized List<JSONObject> feedbacks() {
		return new ArrayList<JSONObject>(feedbacks);
	}

	/** Keeps a favourite {user_id, shoucang_type, sender_id, text, url, audio_length, course_id, post_id} with the next shoucang_id and created_at_ts (microseconds); returns it. */
	public synchronized JSONObject addFavorite(JSONObject favorite) {
		favorite.put("shoucang_id", nextFavoriteId++);
		favorite.put("created_at_ts", System.currentTimeMillis() * 1000);
		favorites.add(favorite);
		return favorite;
	}

	/** The favourites in the order they were added. */
	public synchronized List<JSONObject> favorites() {
		return new ArrayList<JSONObject>(favorites);
	}

	/** The user's favourites, the newest first. */
	public synchronized List<JSONObject> favorites(int userId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject favorite : favorites) {
			if (favorite.getIntValue("user_id") == userId) {
				list.add(0, favorite);
			}
		}
		return list;
	}

	/** Deletes the user's favourite of that shoucang_id; false when the user has none such. */
	public synchronized boolean removeFavorite(int userId, int id) {
		return favorites.removeIf(favorite -> favorite.getIntValue("shoucang_id") == id && favorite.getIntValue("user_id") == userId);
	}

	public synchronized Upload addUpload(int ownerId, String category, String filename, String contentType, byte[] bytes) {
		Upload upload = new Upload();
		upload.id = nextUploadId++;
		upload.ownerId = ownerId;
		upload.category = category;
		upload.filename = filename;
		upload.contentType = contentType;
		upload.bytes = bytes;
		uploads.put(upload.id, upload);
		return upload;
	}

	public synchronized Upload upload(int id) {
		return uploads.get(id);
	}

	/** The latest version record of an app (by package name), or null. */
	public synchronized JSONObject app(String packageName) {
		return packageName == null ? null : apps.getJSONObject(packageName);
	}

	/** The latest version records of every app. */
	public synchronized List<JSONObject> apps() {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String packageName : apps.keySet()) {
			list.add(apps.getJSONObject(packageName));
		}
		return list;
	}

	/** The emoji packages of a type (1: the chat's stickers) in seed order, or all for type 0. */
	public synchronized List<JSONObject> appPackages(int type) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject appPackage : appPackages) {
			if (type == 0 || appPackage.getIntValue("package_type") == type) {
				list.add(appPackage);
			}
		}
		return list;
	}

	/** The xuetuan channels in seed order. */
	public synchronized List<JSONObject> channels() {
		return new ArrayList<JSONObject>(channels.values());
	}

	public synchronized JSONObject channel(String id) {
		return channels.get(id);
	}

	public synchronized JSONArray liveHalls() {
		return liveHalls;
	}

	public synchronized JSONArray banners() {
		return banners;
	}

	public synchronized JSONArray courses() {
		return courses;
	}

	public synchronized JSONArray qualityBanners() {
		return qualityBanners;
	}

	/** A subject's name by its sub category, or "" (the app shows 其他). */
	public synchronized String subjectName(int subCategory) {
		String name = subjects.getString(String.valueOf(subCategory));
		return name == null ? "" : name;
	}

	public synchronized List<JSONObject> forums() {
		return new ArrayList<JSONObject>(forums.values());
	}

	public synchronized JSONObject forum(String id) {
		return forums.get(id);
	}

	/** The Q&A topics in seed order, a new one first. */
	public synchronized List<JSONObject> topics() {
		return new ArrayList<JSONObject>(topics);
	}

	/** The Q&A topic of that id, or null. */
	public synchronized JSONObject topic(int id) {
		for (JSONObject topic : topics) {
			if (topic.getIntValue("id") == id) {
				return topic;
			}
		}
		return null;
	}

	/** Gives the topic the next forum id and keeps it first; returns it. */
	public synchronized JSONObject addTopic(JSONObject topic) {
		topic.put("id", nextForumId());
		topics.add(0, topic);
		return topic;
	}

	public synchronized void removeTopic(JSONObject topic) {
		topics.remove(topic);
	}

	/** The next id of a topic, answer or comment. */
	public synchronized int nextForumId() {
		return nextForumId++;
	}

	/** The private chats by cid. */
	public synchronized Map<String, JSONObject> privateChats() {
		return new LinkedHashMap<String, JSONObject>(privateChats);
	}

	/** Whether the user is in the conversation: one of a private chat's two users, or a member of the group. */
	public synchronized boolean inConversation(String cid, int userId) {
		JSONObject chat = privateChats.get(cid);
		return chat != null ? chat.getJSONArray("users").contains(userId) : channels.containsKey(cid) && isMember(cid, userId);
	}

	/** Keeps a share {user_id, cid, share_type, the item's field, time}. */
	public synchronized void addShare(JSONObject share) {
		shares.add(share);
	}

	/** The shares in the order they came. */
	public synchronized List<JSONObject> shares() {
		return new ArrayList<JSONObject>(shares);
	}

	/** Sets the user's unread count of a channel or private chat to 0; false when the cid is unknown. */
	public synchronized boolean clearUnread(int userId, String cid) {
		JSONObject conversation = conversation(cid);
		if (conversation == null) {
			return false;
		}
		if (!conversation.containsKey("unread")) {
			conversation.put("unread", new JSONObject());
		}
		conversation.getJSONObject("unread").put(String.valueOf(userId), 0);
		return true;
	}

	/** The live hall of a cid ("L:1"), whose chat is open to every signed-in user, or null. */
	public synchronized JSONObject liveHall(String cid) {
		for (int i = 0; i < liveHalls.size(); i++) {
			if (liveHalls.getJSONObject(i).getString("channel_id").equals(cid)) {
				return liveHalls.getJSONObject(i);
			}
		}
		return null;
	}

	/** A group, a private chat or a service or live hall's chat by cid, or null. */
	public synchronized JSONObject conversation(String cid) {
		if (cid == null) {
			return null;
		}
		return channels.containsKey(cid) ? channels.get(cid) : privateChats.containsKey(cid) ? privateChats.get(cid) : serviceChats.get(cid);
	}

	/** The user ids of a conversation: a group's members, the two users of a private or service chat ("P:a:b"), none for a live hall. */
	public synchronized List<Integer> participants(String cid) {
		if (channels.containsKey(cid)) {
			return members(cid);
		}
		List<Integer> ids = new ArrayList<Integer>();
		String[] parts = cid == null ? new String[0] : cid.split(":");
		if (parts.length == 3 && parts[0].equals("P")) {
			try {
				ids.add(Integer.parseInt(parts[1]));
				ids.add(Integer.parseInt(parts[2]));
			} catch (NumberFormatException e) {
				ids.clear();
			}
		}
		return ids;
	}

	/** Whether the id is one of the service accounts, 1000 (学团管管) or 2000 (学团私信). */
	public static boolean isService(int userId) {
		return userId == 1000 || userId == 2000;
	}

	/** The messages of a conversation, oldest first (the class comment); empty for an unknown one. */
	public synchronized List<JSONObject> chats(String cid) {
		List<JSONObject> list = chats.get(cid);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			JSONObject conversation = conversation(cid);
			JSONObject last = conversation == null ? null : conversation.getJSONObject("last_chat");
			if (last != null) {
				JSONObject first = new JSONObject(true);
				first.put("uuid", "seed-" + cid);
				first.put("uid", last.getIntValue("uid"));
				first.put("type", last.getIntValue("type"));
				first.put("text", last.getString("text"));
				first.put("timestamp", last.getLongValue("time"));
				list.add(first);
			}
			chats.put(cid, list);
		}
		return list;
	}

	/**
	 * Keeps the message a participant sent, with a new uuid and the next time in microseconds: it
	 * becomes the conversation's last message and unread for the other participants. A private,
	 * service or live hall's chat is made on its first message. Returns the kept message.
	 */
	public synchronized JSONObject addChat(String cid, int userId, JSONObject message) {
		List<Integer> participants = participants(cid);
		if (conversation(cid) == null) {
			JSONObject chat = new JSONObject(true);
			chat.put("users", new JSONArray(new ArrayList<Object>(participants)));
			chat.put("unread", new JSONObject());
			(participants.isEmpty() || isService(participants.get(0)) ? serviceChats : privateChats).put(cid, chat);
		}
		List<JSONObject> list = chats(cid);
		lastChatTime = Math.max(lastChatTime + 1, System.currentTimeMillis() * 1000);
		message.put("uuid", "m" + nextChatId++);
		message.put("uid", userId);
		message.put("timestamp", lastChatTime);
		list.add(message);
		JSONObject conversation = conversation(cid);
		conversation.remove("hidden");
		JSONObject last = new JSONObject(true);
		last.put("uid", userId);
		last.put("type", message.getIntValue("type"));
		last.put("text", message.containsKey("text") ? message.getString("text") : "");
		last.put("time", lastChatTime);
		conversation.put("last_chat", last);
		if (!conversation.containsKey("unread")) {
			conversation.put("unread", new JSONObject());
		}
		JSONObject unread = conversation.getJSONObject("unread");
		for (int id : participants) {
			if (id != userId) {
				unread.put(String.valueOf(id), unread.getIntValue(String.valueOf(id)) + 1);
			}
		}
		return message;
	}

	/** The user's record in the group (see the class comment), made as a non-member's when absent; null for an unknown group. */
	public synchronized JSONObject membership(String cid, int userId) {
		JSONObject channel = channels.get(cid);
		if (channel == null) {
			return null;
		}
		JSONObject memberships = channel.getJSONObject("memberships");
		JSONObject record = memberships.getJSONObject(String.valueOf(userId));
		if (record == null) {
			record = new JSONObject(true);
			for (String key : new String[] {"role", "custom_status", "status", "join_time", "free_trial_start_time",
					"expire_day", "muted_until"}) {
				record.put(key, 0);
			}
			memberships.put(String.valueOf(userId), record);
		}
		return record;
	}

	/** The user ids of the group's members in join order. */
	public synchronized List<Integer> members(String cid) {
		JSONArray members = channels.get(cid).getJSONArray("members");
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < members.size(); i++) {
			ids.add(members.getInteger(i));
		}
		return ids;
	}

	public synchronized boolean isMember(String cid, int userId) {
		return channels.get(cid).getJSONArray("members").contains(userId);
	}

	/** Makes the user a member (last) with the given role, at the time given in microseconds; returns the record. */
	public synchronized JSONObject join(String cid, int userId, int role, long time) {
		if (!isMember(cid, userId)) {
			channels.get(cid).getJSONArray("members").add(userId);
		}
		JSONObject record = membership(cid, userId);
		record.put("role", role);
		record.put("join_time", time);
		return record;
	}

	/** Takes the user out of the group's members; the record stays, with role 0. */
	public synchronized void leave(String cid, int userId) {
		channels.get(cid).getJSONArray("members").remove(Integer.valueOf(userId));
		membership(cid, userId).put("role", 0);
	}

	/** The group's notices, the newest (highest index) first. */
	public synchronized List<JSONObject> notices(String cid) {
		JSONArray array = channels.get(cid).getJSONArray("notices");
		List<JSONObject> notices = new ArrayList<JSONObject>();
		for (int i = 0; i < array.size(); i++) {
			notices.add(array.getJSONObject(i));
		}
		notices.sort((a, b) -> b.getIntValue("index") - a.getIntValue("index"));
		return notices;
	}

	/** Adds a notice with the next index and the time in microseconds; returns it. */
	public synchronized JSONObject addNotice(String cid, int userId, String title, String text, long time) {
		JSONArray notices = channels.get(cid).getJSONArray("notices");
		int index = 1;
		for (int i = 0; i < notices.size(); i++) {
			index = Math.max(index, notices.getJSONObject(i).getIntValue("index") + 1);
		}
		JSONObject notice = new JSONObject(true);
		notice.put("index", index);
		notice.put("user_id", userId);
		notice.put("title", title);
		notice.put("text", text);
		notice.put("time", time);
		notices.add(notice);
		return notice;
	}

	/** Deletes the group's notice of that index; false when there is none. */
	public synchronized boolean deleteNotice(String cid, int index) {
		JSONArray notices = channels.get(cid).getJSONArray("notices");
		for (int i = 0; i < notices.size(); i++) {
			if (notices.getJSONObject(i).getIntValue("index") == index) {
				notices.remove(i);
				return true;
			}
		}
		return false;
	}

	/** The group's courses (hidden ones too) by planned start. */
	public synchronized List<JSONObject> channelCourses(String cid) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < courses.size(); i++) {
			if (cid.equals(courses.getJSONObject(i).getString("channel_id"))) {
				list.add(courses.getJSONObject(i));
			}
		}
		list.sort((a, b) -> Long.compare(a.getLongValue("start_tm"), b.getLongValue("start_tm")));
		return list;
	}

	public synchronized JSONObject course(String id) {
		for (int i = 0; i < courses.size(); i++) {
			if (courses.getJSONObject(i).getString("id").equals(id)) {
				return courses.getJSONObject(i);
			}
		}
		return null;
	}

	/** Gives the course the next id and keeps it. */
	public synchronized JSONObject addCourse(JSONObject course) {
		int id = 1;
		for (int i = 0; i < courses.size(); i++) {
			id = Math.max(id, Integer.parseInt(courses.getJSONObject(i).getString("id")) + 1);
		}
		course.put("id", String.valueOf(id));
		courses.add(course);
		return course;
	}

	/** The group and teacher reviews in seed order. */
	public synchronized List<JSONObject> reviews() {
		return new ArrayList<JSONObject>(reviews);
	}

	/** The find page's ad record, or null when there is none. */
	public synchronized JSONObject ad() {
		return ad;
	}

	/** The user's invitation code, made (6 hex digits) at the first ask. */
	public synchronized String invitationCode(int userId) {
		String code = invitationCodes.get(userId);
		if (code == null) {
			code = String.format("%06X", random.nextInt(0x1000000));
			invitationCodes.put(userId, code);
		}
		return code;
	}

	/** The tribes in seed order. */
	public synchronized List<JSONObject> tribes() {
		return new ArrayList<JSONObject>(tribes.values());
	}

	public synchronized JSONObject tribe(String id) {
		return id == null ? null : tribes.get(id);
	}

	/** The tribe posts (of one tribe, or all when tribeId is null), the newest first. */
	public synchronized List<JSONObject> tribePosts(String tribeId) {
		List<JSONObject> posts = new ArrayList<JSONObject>();
		for (JSONObject post : tribePosts) {
			if (tribeId == null || tribeId.equals(post.getString("tribe_id"))) {
				posts.add(post);
			}
		}
		posts.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
		return posts;
	}

	public synchronized JSONObject tribePost(int id) {
		return byId(tribePosts, id);
	}

	/** The post's comments (deleted ones too) in floor order. */
	public synchronized List<JSONObject> tribeComments(int postId) {
		List<JSONObject> comments = new ArrayList<JSONObject>();
		for (JSONObject comment : tribeComments) {
			if (comment.getIntValue("post_id") == postId) {
				comments.add(comment);
			}
		}
		return comments;
	}

	public synchronized JSONObject tribeComment(int id) {
		return byId(tribeComments, id);
	}

	/** Gives the post (or, with a post_id, the comment) the next id and keeps it. */
	public synchronized JSONObject addTribeRecord(JSONObject record) {
		List<JSONObject> records = record.containsKey("post_id") ? tribeComments : tribePosts;
		int id = 1;
		for (JSONObject each : records) {
			id = Math.max(id, each.getIntValue("id") + 1);
		}
		record.put("id", id);
		records.add(record);
		return record;
	}

	/** Deletes the post and its comments. */
	public synchronized void deleteTribePost(JSONObject post) {
		tribePosts.remove(post);
		tribeComments.removeIf(comment -> comment.getIntValue("post_id") == post.getIntValue("id"));
	}

	private static JSONObject byId(List<JSONObject> records, int id) {
		for (JSONObject record : records) {
			if (record.getIntValue("id") == id) {
				return record;
			}
		}
		return null;
	}

	/** A new security token that the storage takes until expiry (seconds). */
	public synchronized String issueStsToken(long expiry) {
		String token = new BigInteger(128, random).toString(16);
		stsTokens.put(token, expiry);
		return token;
	}

	public synchronized boolean validStsToken(String token) {
		Long expiry = token == null ? null : stsTokens.get(token);
		return expiry != null && expiry > System.currentTimeMillis() / 1000;
	}

	public synchronized void putObject(String path, String contentType, byte[] bytes) {
		StoredObject object = new StoredObject();
		object.contentType = contentType;
		object.bytes = bytes;
		objects.put(path, object);
	}

	/** The object stored under "/<bucket>/<key>", or null. */
	public synchronized StoredObject object(String path) {
		return objects.get(path);
	}

	/** The bucket a public host serves, or null. */
	public synchronized String bucketOfDomain(String host) {
		return host == null ? null : ossDomains.getString(host);
	}

	/** Keeps a review (see the reviews of the class comment). */
	public synchronized void addReview(JSONObject review) {
		reviews.add(review);
	}

	/** Takes the private chat out of the user's conversations until it is shown again. */
	public synchronized void hideChat(String cid, int userId) {
		JSONObject chat = privateChats.get(cid);
		if (!chat.containsKey("hidden")) {
			chat.put("hidden", new JSONArray());
		}
		chat.getJSONArray("hidden").add(userId);
	}

	/** The questions, the newest first. */
	public synchronized List<JSONObject> questions() {
		List<JSONObject> list = new ArrayList<JSONObject>(questions);
		list.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
		return list;
	}

	/** The author's articles, the latest updated first. */
	public synchronized List<JSONObject> articles(int authorId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject article : articles) {
			if (article.getIntValue("author_id") == authorId) {
				list.add(article);
			}
		}
		list.sort((a, b) -> b.getString("update_time").compareTo(a.getString("update_time")));
		return list;
	}

	/** The article of that id, or null. */
	public synchronized JSONObject article(int docId) {
		for (JSONObject article : articles) {
			if (article.getIntValue("doc_id") == docId) {
				return article;
			}
		}
		return null;
	}
}
