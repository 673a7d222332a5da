package server;

import com.alibaba.fastjson.JSONObject;

/**
 * POST /xuetuan/user, for the signed-in user only, by channel_id. ?action=join: makes the user a
 * member (role 5); a student joining a paid group unpaid starts the 7-day trial (custom_status 2).
 * It answers code 0 with detail{err_code, err_content, attention, xuetuanuser{role}}: err_code 0
 * joined, 1 refused with the reason in err_content. ?action=quit: the user leaves (a leader may
 * not); leaving a paid group spends its audition (status 3). ?action=remove (uid): a leader
 * removes any member, a deputy a member, top student or manager; the user is kicked out (status
 * 4). action=muteuser (uid, howlong in minutes) and action=unmuteuser (uid), as the member list
 * allows: leader any member, deputy 5/6/8, manager 5/6, top student 5.
 */
public class XuetuanUserHandler extends ApiHandler {
	private static final String KICKED = "您已被T出学团，请联系学团管管！";
	private static final String NO_RIGHT = "你没有权限对该成员进行此操作";
	private static final int PAID = 1;
	private static final int TRIAL = 2;
	private static final int TRIAL_DAYS = 7;
	private static final int STATUS_AUDITION = 0;
	private static final int STATUS_NO_AUDITION = 3;
	private static final int STATUS_KICKED = 4;
	private static final int STATUS_WAITING = 5;

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		int userId = call.user.getIntValue("user_id");
		synchronized (state) {
			JSONObject channel = state.channel(call.param("channel_id"));
			if (channel == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, XuetuanHandler.NO_GROUP);
			}
			String cid = channel.getString("id");
			int role = XuetuanHandler.viewerRole(channel, call.user);
			if ("join".equals(action)) {
				return join(channel, call.user);
			} else if ("quit".equals(action)) {
				if (role == 0) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, "你不是该学团成员");
				}
				if (role == SuggestChannelHandler.ROLE_LEADER) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, "团长不能退出学团");
				}
				state.leave(cid, userId);
				if (channel.getIntValue("type") == SuggestChannelHandler.TYPE_CHARGE) {
					state.membership(cid, userId).put("status", STATUS_NO_AUDITION);
				}
				return Envelope.ok(new JSONObject(true));
			} else if (!"remove".equals(action) && !"muteuser".equals(action) && !"unmuteuser".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
			int uid = call.intParam("uid", 0);
			if (!state.isMember(cid, uid)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "该用户不在学团中");
			}
			int target = state.membership(cid, uid).getIntValue("role");
			boolean remove = "remove".equals(action);
			if (uid == userId || !(remove ? mayRemove(role, target) : mayMute(role, target))) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_RIGHT);
			}
			if (remove) {
				state.leave(cid, uid);
				state.membership(cid, uid).put("status", STATUS_KICKED);
			} else if ("unmuteuser".equals(action)) {
				state.membership(cid, uid).put("muted_until", 0);
			} else {
				int minutes = call.intParam("howlong", 0);
				if (minutes <= 0) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, "禁言时长不正确");
				}
				state.membership(cid, uid).put("muted_until", XuetuanHandler.now() + minutes * 60L * 1000000);
			}
		}
		return Envelope.ok(new JSONObject(true));
	}

	private JSONObject join(JSONObject channel, JSONObject user) {
		String cid = channel.getString("id");
		String refusal = refusal(state, channel, user);
		JSONObject detail = new JSONObject(true);
		detail.put("err_code", refusal == null ? 0 : 1);
		detail.put("err_content", refusal == null ? "" : refusal);
		if (refusal == null) {
			long now = XuetuanHandler.now();
			JSONObject record = state.join(cid, user.getIntValue("user_id"), SuggestChannelHandler.ROLE_MEMBER, now);
			if (channel.getIntValue("type") == SuggestChannelHandler.TYPE_CHARGE && record.getIntValue("custom_status") != PAID) {
				record.put("custom_status", TRIAL);
				record.put("free_trial_start_time", now);
				record.put("expire_day", TRIAL_DAYS);
			}
			JSONObject xuetuanUser = new JSONObject(true);
			xuetuanUser.put("role", record.getIntValue("role"));
			detail.put("attention", "欢迎加入" + channel.getString("name") + "！");
			detail.put("xuetuanuser", xuetuanUser);
		}
		return Envelope.ok(detail);
	}

	/**
	 * Why the user may not join the group, or null when they may: already in it, kicked out, the
	 * group full; for a paid group a teacher, waiting for payment, or unpaid with no audition left.
	 */
	static String refusal(State state, JSONObject channel, JSONObject user) {
		String cid = channel.getString("id");
		if (state.isMember(cid, user.getIntValue("user_id"))) {
			return "你已经是学团成员了";
		}
		JSONObject record = state.membership(cid, user.getIntValue("user_id"));
		boolean paid = channel.getIntValue("type") == SuggestChannelHandler.TYPE_CHARGE;
		int status = record.getIntValue("status");
		if (status == STATUS_KICKED && (!paid || record.getIntValue("custom_status") == PAID)) {
			return KICKED;
		}
		if (channel.getJSONArray("members").size() >= channel.getIntValue("max_members")) {
			return "学团已满";
		}
		if (paid && user.getIntValue("utype") != 1) {
			return "教师端暂不支持报名";
		}
		if (paid && status == STATUS_WAITING) {
			return "请您耐心等待支付完成，支付完成即可进入学团";
		}
		if (paid && record.getIntValue("custom_status") != PAID && status != STATUS_AUDITION) {
			return "试听机会已用完，请报名后加入";
		}
		return null;
	}

	/** Whom a role may remove (XuetuanMemberListActivity.onMemberLongClick). */
	private static boolean mayRemove(int role, int target) {
		return role == SuggestChannelHandler.ROLE_LEADER || role == SuggestChannelHandler.ROLE_DEPUTY
				&& (target == SuggestChannelHandler.ROLE_MEMBER || target == SuggestChannelHandler.ROLE_XUEBA
						|| target == SuggestChannelHandler.ROLE_MANAGER);
	}

	/** Whom a role may mute or unmute. */
	private static boolean mayMute(int role, int target) {
		return mayRemove(role, target)
				|| role == SuggestChannelHandler.ROLE_MANAGER
						&& (target == SuggestChannelHandler.ROLE_MEMBER || target == SuggestChannelHandler.ROLE_XUEBA)
				|| role == SuggestChannelHandler.ROLE_XUEBA && target == SuggestChannelHandler.ROLE_MEMBER;
	}
}
