package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * POST /xuetuan/notice, a group's notices by channel_id, the newest (highest index) first.
 * ?action=list (index, greater, limit): with greater=1 the notices above index, else those below
 * it (all when index is -1), at most limit, as detail{has_more, notices[{index, title, summary,
 * created_at_text}]}; ?action=detail (index): detail{notice{index, title, text, created_at_text}};
 * ?action=add (title, text) and ?action=delete (index): for the group's leader (role 4) only.
 */
public class XuetuanNoticeHandler extends ApiHandler {
	private static final int PAGE = 10;
	private static final String NO_NOTICE = "通知不存在";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		int index = call.intParam("index", -1);
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			JSONObject channel = state.channel(call.param("channel_id"));
			if (channel == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, XuetuanHandler.NO_GROUP);
			}
			String cid = channel.getString("id");
			if ("list".equals(action)) {
				boolean greater = "1".equals(call.param("greater"));
				List<JSONObject> matching = new ArrayList<JSONObject>();
				for (JSONObject notice : state.notices(cid)) {
					int i = notice.getIntValue("index");
					if (greater ? i > index : index < 0 || i < index) {
						matching.add(notice);
					}
				}
				int limit = call.intParam("limit", PAGE);
				JSONArray notices = new JSONArray();
				for (JSONObject notice : matching.subList(0, Math.min(matching.size(), limit > 0 ? limit : PAGE))) {
					JSONObject entry = entry(notice);
					entry.put("summary", notice.getString("text"));
					notices.add(entry);
				}
				detail.put("has_more", matching.size() > notices.size());
				detail.put("notices", notices);
				return Envelope.ok(detail);
			}
			JSONObject notice = null;
			for (JSONObject each : state.notices(cid)) {
				if (each.getIntValue("index") == index) {
					notice = each;
				}
			}
			if ("detail".equals(action)) {
				if (notice == null) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_NOTICE);
				}
				JSONObject entry = entry(notice);
				entry.put("text", notice.getString("text"));
				detail.put("notice", entry);
				return Envelope.ok(detail);
			}
			if (!"add".equals(action) && !"delete".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
			if (call.user == null) {
				return Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN);
			}
			if (XuetuanHandler.viewerRole(channel, call.user) != SuggestChannelHandler.ROLE_LEADER) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "只有团长可以发布和删除通知");
			}
			if ("delete".equals(action)) {
				return state.deleteNotice(cid, index) ? Envelope.ok(detail) : Envelope.error(Envelope.CODE_BAD_REQUEST, NO_NOTICE);
			}
			if (call.text("title").trim().isEmpty()) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "请填写通知标题");
			}
			if (call.text("text").trim().isEmpty()) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "请填写通知内容");
			}
			notice = state.addNotice(cid, call.user.getIntValue("user_id"), call.text("title"), call.text("text"),
					XuetuanHandler.now());
			detail.put("index", notice.getIntValue("index"));
		}
		return Envelope.ok(detail);
	}

	private static JSONObject entry(JSONObject notice) {
		JSONObject entry = new JSONObject(true);
		entry.put("index", notice.getIntValue("index"));
		entry.put("title", notice.getString("title"));
		entry.put("created_at_text", XuetuanHandler.dateText(notice.getLongValue("time"), "yyyy-MM-dd HH:mm"));
		return entry;
	}
}
