package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * POST /tutor/profile?action=get (user_id): a teacher's page for the viewer (signed in or not), as
 * ApiJsonParser.parseTeacher reads it: the teacher's fields, cid and the last message of the
 * viewer's private chat with them, their subjects, the first page of their reviews (ReviewHandler),
 * the groups they lead, their articles and the tribes they follow.
 */
public class TutorProfileHandler extends ApiHandler {
	private static final String[] TEXTS = {"name", "photo", "school", "sign_text", "experience", "introduction",
			"profession", "education"};
	private static final String[] NUMBERS = {"sex", "city", "province", "level", "bad_review", "good_review",
			"general_review", "total_seconds_of_lesson", "total_of_sloved_question"};

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		if (!"get".equals(call.param("action"))) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + call.param("action"));
		}
		synchronized (state) {
			int id = call.intParam("user_id", 0);
			JSONObject teacher = state.user(id);
			if (teacher == null || teacher.getIntValue("utype") != 2) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "老师不存在");
			}
			JSONObject detail = new JSONObject(true);
			detail.put("user_id", id);
			for (String key : TEXTS) {
				detail.put(key, XuetuanHandler.text(teacher, key));
			}
			for (String key : NUMBERS) {
				detail.put(key, teacher.getIntValue(key));
			}
			detail.put("full_photo", teacher.getString("photo"));
			detail.put("status", 0);
			detail.put("enabled", true);
			detail.put("interest", "");
			detail.put("auth_approved", true);
			detail.put("wap_home_url", call.root + "/m/user/" + id);
			detail.put("online_price", teacher.getDoubleValue("online_price"));
			detail.put("offline_price", 0);
			String cid = call.user == null ? "" : State.privateCid(call.user.getIntValue("user_id"), id);
			JSONObject chat = state.privateChats().get(cid);
			JSONObject last = chat == null ? new JSONObject() : chat.getJSONObject("last_chat");
			detail.put("cid", cid);
			detail.put("last_chat_time", last.getLongValue("time"));
			detail.put("last_chat_text", XuetuanHandler.text(last, "text"));
			detail.put("unread_chat", chat == null || !chat.containsKey("unread") ? 0
					: chat.getJSONObject("unread").getIntValue(call.user.getString("user_id")));
			detail.put("location", new JSONArray());
			detail.put("schedule_list", new JSONArray());
			detail.put("subjects", SearchHandler.subjects(teacher));
			detail.put("reviews", ReviewHandler.reviews(state, id, Long.MAX_VALUE));
			JSONArray xuetuans = new JSONArray();
			for (JSONObject channel : state.channels()) {
				if (channel.getJSONArray("leaders").contains(id)) {
					xuetuans.add(XuetuanHandler.groupEntry(state, channel, call.user));
				}
			}
			detail.put("xuetuans", xuetuans);
			JSONArray articles = new JSONArray();
			for (JSONObject article : state.articles(id)) {
				articles.add(ArticleHandler.entry(article));
			}
			detail.put("articles", articles);
			JSONArray tribes = new JSONArray();
			for (JSONObject tribe : state.tribes()) {
				if (tribe.getJSONArray("followers").contains(id)) {
					JSONObject entry = new JSONObject(true);
					entry.put("id", tribe.getIntValue("id"));
					entry.put("name", tribe.getString("name"));
					entry.put("icon", tribe.getString("logo"));
					tribes.add(entry);
				}
			}
			detail.put("tribes", tribes);
			return Envelope.ok(detail);
		}
	}
}
