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

/**
 * The stand-in server's data, in memory: users (JSON records as the seed gives them; a phone
 * account also has "mobile" and "password"), sign-in sessions (the uid cookie's value to a user
 * id), the SMS code last sent to each mobile number and not yet used, feedback, uploads, the apps'
 * latest versions, and the home and Q&A content: xuetuan channels, live halls, banners, courses,
 * forums, topics and private chats (each keeps its last message and, in "unread", the unread
 * count per user id). Handlers that read these records hold the state's lock while they do.
 */
public class State {

	/** A file sent to /upload. */
	public static class Upload {
		public int id;
		public int ownerId;
		public String category;
		public String filename;
		public String contentType;
		public byte[] bytes;
	}

	private final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	private final Map<String, Integer> sessions = new HashMap<String, Integer>();
	/** The current SMS code of each mobile number. */
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
	private final Map<Integer, Upload> uploads = new LinkedHashMap<Integer, Upload>();
	private final SecureRandom random = new SecureRandom();
	private JSONObject apps;
	private final Map<String, JSONObject> channels = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> forums = new LinkedHashMap<String, JSONObject>();
	/** Private chats by cid, "P:<smaller user id>:<larger user id>". */
	private final Map<String, JSONObject> privateChats = new LinkedHashMap<String, JSONObject>();
	private final List<JSONObject> topics = new ArrayList<JSONObject>();
	private JSONArray liveHalls;
	private JSONArray banners;
	private JSONArray courses;
	private int nextUserId = 1;
	private int nextUploadId = 1;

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
		}
		for (JSONObject forum : list(seed, "forums")) {
			state.forums.put(forum.getString("id"), forum);
		}
		for (JSONObject chat : list(seed, "private_chats")) {
			JSONArray pair = chat.getJSONArray("users");
			state.privateChats.put(privateCid(pair.getIntValue(0), pair.getIntValue(1)), chat);
		}
		state.topics.addAll(list(seed, "topics"));
		state.liveHalls = array(seed, "live_halls");
		state.banners = array(seed, "banners");
		state.courses = array(seed, "courses");
		return state;
	}

	private static JSONArray array(JSONObject seed, String key) {
		return seed.containsKey(key) ? seed.getJSONArray(key) : new JSONArray();
	}

	private static List<JSONObject> list(JSONObject seed, String key) {
		JSONArray array = array(seed, key);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	/** The cid of the private chat of two users, the smaller id first, as the app builds it. */
	private static String privateCid(int a, int b) {
		return "P:" + Math.min(a, b) + ":" + Math.max(a, b);
	}

	private void putUser(JSONObject user) {
		int id = user.getIntValue("user_id");
		users.put(id, user);
		nextUserId = Math.max(nextUserId, id + 1);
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

	public synchronized List<JSONObject> forums() {
		return new ArrayList<JSONObject>(forums.values());
	}

	public synchronized JSONObject forum(String id) {
		return forums.get(id);
	}

	/** The Q&A topics in seed order. */
	public synchronized List<JSONObject> topics() {
		return new ArrayList<JSONObject>(topics);
	}

	/** The private chats by cid. */
	public synchronized Map<String, JSONObject> privateChats() {
		return new LinkedHashMap<String, JSONObject>(privateChats);
	}

	/** Sets the user's unread count of a channel or private chat to 0; false when the cid is unknown. */
	public synchronized boolean clearUnread(int userId, String cid) {
		JSONObject conversation = cid == null ? null : channels.containsKey(cid) ? channels.get(cid) : privateChats.get(cid);
		if (conversation == null) {
			return false;
		}
		if (!conversation.containsKey("unread")) {
			conversation.put("unread", new JSONObject());
		}
		conversation.getJSONObject("unread").put(String.valueOf(userId), 0);
		return true;
	}
}
