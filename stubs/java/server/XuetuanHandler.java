package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * POST /xuetuan, a group's pages for the viewer (signed in or not), by channel_id:
 * ?action=detail2 the new group page (GroupDetail): the viewer's role, joined, status and
 * custom_status (State's class comment), cost, tags, the timetable, the newest notice, the first
 * page of reviews, the leaders (a free group) or notes, course intros and top students (a paid
 * one); ?action=detail the old page, detail{xuetuan}, its wap_url (the link a share carries) a
 * path of this server that serves nothing; ?action=reviews (review_id) the reviews
 * older than review_id, detail{has_more, data}; ?action=getusers the members with their roles and
 * mute state, detail{users}; ?action=canjoin (signed in) code 0 when the viewer may join, else
 * the reason; ?action=edit (description, signed in) the leader sets the group's description.
 * ?action=byuser (user_id): the groups the user is in, detail{xuetuans}. Times are in
 * microseconds.
 */
public class XuetuanHandler extends ApiHandler {
	static final String NO_GROUP = "学团不存在";
	private static final int REVIEW_PAGE = 10;
	private static final String[] ROLE_NAMES = {"", "", "", "", "团长", "团员", "学霸", "团副", "管管"};

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		synchronized (state) {
			if ("byuser".equals(action)) {
				return byUser(call);
			}
			JSONObject channel = state.channel(call.param("channel_id"));
			if (channel == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_GROUP);
			}
			if ("detail2".equals(action)) {
				return Envelope.ok(detail2(channel, call.user));
			} else if ("detail".equals(action)) {
				JSONObject detail = new JSONObject(true);
				JSONObject xuetuan = oldDetail(channel, call.user);
				xuetuan.put("wap_url", call.root + "/m/xuetuan?id=" + channel.getString("id"));
				detail.put("xuetuan", xuetuan);
				return Envelope.ok(detail);
			} else if ("reviews".equals(action)) {
				return Envelope.ok(reviews(channel, call.intParam("review_id", 0)));
			} else if ("getusers".equals(action)) {
				return Envelope.ok(users(channel));
			} else if (!"canjoin".equals(action) && !"edit".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			} else if (call.user == null) {
				return Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN);
			} else if ("canjoin".equals(action)) {
				String refusal = XuetuanUserHandler.refusal(state, channel, call.user);
				return refusal == null ? Envelope.ok(new JSONObject(true)) : Envelope.error(Envelope.CODE_BAD_REQUEST, refusal);
			}
			if (viewerRole(channel, call.user) != SuggestChannelHandler.ROLE_LEADER) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "只有团长可以修改学团资料");
			}
			if (call.text("description").isEmpty()) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "学团描述不能为空！");
			}
			channel.put("description", call.text("description"));
		}
		return Envelope.ok(new JSONObject(true));
	}

	/** The new group page's detail (GroupDetail.parse). */
	private JSONObject detail2(JSONObject channel, JSONObject viewer) {
		String cid = channel.getString("id");
		JSONObject record = viewer == null ? null : state.membership(cid, viewer.getIntValue("user_id"));
		int role = viewerRole(channel, viewer);
		JSONObject detail = new JSONObject(true);
		detail.put("id", channelNo(channel));
		detail.put("name", channel.getString("name"));
		detail.put("photo", channel.getString("photo"));
		detail.put("group_type", channel.getIntValue("type"));
		detail.put("status", record == null ? 0 : record.getIntValue("status"));
		detail.put("custom_status", record == null ? 0 : record.getIntValue("custom_status"));
		detail.put("role", role);
		detail.put("joined", role != 0);
		detail.put("num_of_users", channel.getJSONArray("members").size());
		detail.put("max_num_of_users", channel.getIntValue("max_members"));
		detail.put("cost", channel.getDoubleValue("price"));
		detail.put("prime_cost", channel.getDoubleValue("price"));
		detail.put("status_text", channel.getIntValue("course_status") == 0 ? ""
				: channel.getString("course_date") + " " + channel.getString("course_time") + " 上课");
		detail.put("description", description(channel));
		detail.put("tags", channel.getJSONArray("tags"));
		List<JSONObject> visible = visibleCourses(cid);
		JSONArray courses = new JSONArray();
		for (JSONObject course : visible) {
			JSONObject entry = new JSONObject(true);
			entry.put("start_plan", dateText(course.getLongValue("start_tm"), "MM-dd HH:mm"));
			entry.put("title", course.getString("name"));
			courses.add(entry);
		}
		detail.put("courses", courses);
		JSONArray notices = new JSONArray();
		for (JSONObject notice : state.notices(cid)) {
			JSONObject entry = new JSONObject(true);
			entry.put("title", notice.getString("title"));
			entry.put("text", notice.getString("text"));
			entry.put("created_at_text", dateText(notice.getLongValue("time"), "yyyy-MM-dd HH:mm"));
			notices.add(entry);
		}
		detail.put("notices", notices);
		detail.put("review_tags", new JSONArray());
		detail.put("reviews", reviews(channel, 0));
		JSONObject topic = new JSONObject(true);
		topic.put("id", 0);
		topic.put("forum_id", 0);
		topic.put("title", "");
		topic.put("forum_icon", "");
		detail.put("topic", topic);
		JSONArray leaders = new JSONArray();
		for (Object id : channel.getJSONArray("leaders")) {
			leaders.add(person(state.user((Integer) id)));
		}
		detail.put("leaders", leaders);
		detail.put("notes", channel.containsKey("notes") ? channel.getJSONArray("notes") : new JSONArray());
		// The freshman course: the group's first.
		JSONArray intros = new JSONArray();
		for (JSONObject course : visible.subList(0, Math.min(1, visible.size()))) {
			JSONObject entry = new JSONObject(true);
			entry.put("course_id", Integer.parseInt(course.getString("id")));
			entry.put("url", "");
			entry.put("title", course.getString("name"));
			intros.add(entry);
		}
		detail.put("course_intros", intros);
		JSONArray xuebas = new JSONArray();
		for (int id : state.members(cid)) {
			if (state.membership(cid, id).getIntValue("role") == SuggestChannelHandler.ROLE_XUEBA) {
				xuebas.add(person(state.user(id)));
			}
		}
		detail.put("xuebas", xuebas);
		return detail;
	}

	/** A leader or top student as the new group page shows one. */
	private static JSONObject person(JSONObject user) {
		boolean teacher = user.getIntValue("utype") == 2;
		JSONObject entry = new JSONObject(true);
		entry.put("user_id", user.getIntValue("user_id"));
		entry.put("user_type", user.getIntValue("utype"));
		entry.put("name", user.getString("name"));
		entry.put("school", text(user, teacher ? "school" : "school2"));
		entry.put("education", teacher ? text(user, "education") : "");
		entry.put("photo_url", user.getString("photo"));
		return entry;
	}

	/** The old group page's "xuetuan" object (XuetuanDetailActivity.fillDetail). */
	private JSONObject oldDetail(JSONObject channel, JSONObject viewer) {
		String cid = channel.getString("id");
		JSONArray members = channel.getJSONArray("members");
		JSONObject json = new JSONObject(true);
		json.put("channel_name", channel.getString("name"));
		json.put("channel_no", String.valueOf(channelNo(channel)));
		json.put("current_user_role", viewerRole(channel, viewer));
		json.put("photo_url", channel.getString("photo"));
		json.put("is_free", channel.getIntValue("type") != SuggestChannelHandler.TYPE_CHARGE);
		json.put("join_cost", channel.getDoubleValue("price"));
		json.put("balance_is_enough", 0);
		json.put("description", description(channel));
		json.put("num_of_users", members.size());
		json.put("max_num_of_users", channel.getIntValue("max_members"));
		json.put("can_join", canJoin(channel, viewer));
		json.put("last_chat_time", channel.getJSONObject("last_chat").getLongValue("time"));
		JSONArray notices = new JSONArray();
		for (JSONObject notice : state.notices(cid)) {
			JSONObject entry = new JSONObject(true);
			entry.put("title", notice.getString("title"));
			entry.put("text", notice.getString("text"));
			notices.add(entry);
		}
		json.put("public_notices", notices);
		// The next course not ended, else the last; all_end when none is left.
		List<JSONObject> courses = visibleCourses(cid);
		JSONObject next = null;
		long now = now();
		for (JSONObject course : courses) {
			if (next == null && course.getLongValue("end_tm") > now) {
				next = course;
			}
		}
		JSONObject course = new JSONObject(true);
		course.put("count", courses.size());
		course.put("all_end", next == null ? 1 : 0);
		if (next == null && !courses.isEmpty()) {
			next = courses.get(courses.size() - 1);
		}
		course.put("title", next == null ? "" : next.getString("name"));
		course.put("start_timestamp", next == null ? "" : dateText(next.getLongValue("start_tm"), "MM-dd HH:mm"));
		course.put("status", next == null ? 0 : ChcourseHandler.status(next, now));
		json.put("course", course);
		JSONArray leaders = new JSONArray();
		for (Object id : channel.getJSONArray("leaders")) {
			JSONObject leader = member(state.user((Integer) id));
			leader.put("school", text(state.user((Integer) id), "school"));
			leaders.add(leader);
		}
		json.put("leaders", leaders);
		JSONArray list = new JSONArray();
		for (int id : state.members(cid)) {
			list.add(member(state.user(id)));
		}
		json.put("members", list);
		return json;
	}

	/** A member as the old group page, the member list and a tribe's groups show one. */
	static JSONObject member(JSONObject user) {
		JSONObject entry = new JSONObject(true);
		entry.put("user_id", user.getIntValue("user_id"));
		entry.put("user_type", user.getIntValue("utype"));
		entry.put("nick_name", user.getString("name"));
		entry.put("photo_url", user.getString("photo"));
		return entry;
	}

	/** The group's reviews older than reviewId (all when 0), the newest first, a page: {has_more, data}. */
	private JSONObject reviews(JSONObject channel, int reviewId) {
		List<JSONObject> older = new ArrayList<JSONObject>();
		for (JSONObject review : state.reviews()) {
			if (review.getString("channel_id").equals(channel.getString("id"))
					&& (reviewId <= 0 || review.getIntValue("id") < reviewId)) {
				older.add(review);
			}
		}
		older.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
		JSONArray data = new JSONArray();
		for (JSONObject review : older.subList(0, Math.min(REVIEW_PAGE, older.size()))) {
			JSONObject user = state.user(review.getIntValue("user_id"));
			JSONObject entry = new JSONObject(true);
			entry.put("id", review.getIntValue("id"));
			entry.put("user_id", user.getIntValue("user_id"));
			entry.put("name", user.getString("name"));
			entry.put("photo", user.getString("photo"));
			entry.put("course", review.getString("course"));
			entry.put("text", review.getString("text"));
			entry.put("day", dateText(review.getLongValue("time"), "yyyy-MM-dd"));
			entry.put("rating", review.getIntValue("rating"));
			data.add(entry);
		}
		JSONObject page = new JSONObject(true);
		page.put("has_more", older.size() > REVIEW_PAGE);
		page.put("data", data);
		return page;
	}

	/** The members with their roles and mute state (XuetuanMemberListActivity.parseMembers). */
	private JSONObject users(JSONObject channel) {
		String cid = channel.getString("id");
		JSONArray users = new JSONArray();
		for (int id : state.members(cid)) {
			JSONObject user = state.user(id);
			JSONObject record = state.membership(cid, id);
			boolean teacher = user.getIntValue("utype") == 2;
			JSONObject entry = member(user);
			entry.put("sex", user.getIntValue("sex"));
			entry.put("level", user.getIntValue("level"));
			entry.put("grade", user.getIntValue("grade"));
			entry.put("sign_text", text(user, "sign_text"));
			entry.put("description", text(user, teacher ? "school" : "school2"));
			entry.put("role", record.getIntValue("role"));
			entry.put("role_name", ROLE_NAMES[record.getIntValue("role")]);
			entry.put("is_muted", record.getLongValue("muted_until") > now());
			entry.put("custom_status", record.getIntValue("custom_status"));
			users.add(entry);
		}
		JSONObject detail = new JSONObject(true);
		detail.put("users", users);
		return detail;
	}

	/** The groups user_id (else the viewer) is in, as jixue.model.Channel reads them. */
	private JSONObject byUser(ApiCall call) {
		int userId = call.intParam("user_id", call.user == null ? 0 : call.user.getIntValue("user_id"));
		if (state.user(userId) == null) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "用户不存在");
		}
		JSONArray xuetuans = new JSONArray();
		for (JSONObject channel : state.channels()) {
			if (!state.isMember(channel.getString("id"), userId)) {
				continue;
			}
			xuetuans.add(groupEntry(state, channel, call.user));
		}
		JSONObject detail = new JSONObject(true);
		detail.put("xuetuans", xuetuans);
		return Envelope.ok(detail);
	}

	/** A group as jixue.model.Channel reads it, for the viewer (null: signed out). */
	static JSONObject groupEntry(State state, JSONObject channel, JSONObject viewer) {
		JSONArray leaders = new JSONArray();
		for (Object id : channel.getJSONArray("leaders")) {
			JSONObject user = state.user((Integer) id);
			JSONObject leader = new JSONObject(true);
			leader.put("name", user.getString("name"));
			leader.put("photo_url", user.getString("photo"));
			leader.put("school", text(user, "school"));
			leader.put("sex", user.getIntValue("sex"));
			leaders.add(leader);
		}
		JSONObject entry = new JSONObject(true);
		entry.put("leaders", leaders);
		entry.put("channel_id", channel.getString("id"));
		entry.put("channel_name", channel.getString("name"));
		entry.put("channel_no", channelNo(channel));
		entry.put("description", description(channel));
		entry.put("max_num_of_users", channel.getIntValue("max_members"));
		entry.put("num_of_users", channel.getJSONArray("members").size());
		entry.put("photo_url", channel.getString("photo"));
		entry.put("current_user_in_this_xuetuan", viewerRole(channel, viewer) != 0);
		entry.put("can_join", canJoin(channel, viewer));
		entry.put("last_chat_time", channel.getJSONObject("last_chat").getLongValue("time"));
		entry.put("tags", channel.getJSONArray("tags"));
		return entry;
	}

	/** Whether the viewer (null: signed out) is not in the group and the group is not full. */
	private static boolean canJoin(JSONObject channel, JSONObject viewer) {
		return viewerRole(channel, viewer) == 0
				&& channel.getJSONArray("members").size() < channel.getIntValue("max_members");
	}

	static int viewerRole(JSONObject channel, JSONObject viewer) {
		return SuggestChannelHandler.role(channel, viewer);
	}

	/** The group's courses that are not hidden, by planned start. */
	private List<JSONObject> visibleCourses(String cid) {
		List<JSONObject> visible = new ArrayList<JSONObject>();
		for (JSONObject course : state.channelCourses(cid)) {
			if (!course.getBooleanValue("hidden")) {
				visible.add(course);
			}
		}
		return visible;
	}

	private static String description(JSONObject channel) {
		return text(channel, "description");
	}

	/** The record's text field, or "" when it has none. */
	static String text(JSONObject record, String key) {
		return record.containsKey(key) ? record.getString(key) : "";
	}

	/** The number of a group's id, e.g. 301 for "X:301". */
	static int channelNo(JSONObject channel) {
		String id = channel.getString("id");
		return Integer.parseInt(id.substring(id.indexOf(':') + 1));
	}

	static long now() {
		return System.currentTimeMillis() * 1000;
	}

	/** A time in microseconds as text in this machine's zone, e.g. "yyyy-MM-dd HH:mm". */
	static String dateText(long micros, String pattern) {
		return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(micros / 1000));
	}
}
