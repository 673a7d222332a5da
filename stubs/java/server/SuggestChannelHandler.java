package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * POST /suggest/channel?action=suggest (offset, [limit], top_category, sub_category): the xuetuan
 * channels of a grade (top category) and subject (sub category), a page from offset on, as
 * detail{offset, channels}; offset is where the next page starts.
 */
public class SuggestChannelHandler extends ApiHandler {
	static final int PAGE = 10;
	/** Channel.type of a paid channel ("超级训练营"). */
	static final int TYPE_CHARGE = 1;
	/** The roles in a channel (XuetuanMemberListActivity): leader, member, top student, deputy, manager. */
	static final int ROLE_LEADER = 4;
	static final int ROLE_MEMBER = 5;
	static final int ROLE_XUEBA = 6;
	static final int ROLE_DEPUTY = 7;
	static final int ROLE_MANAGER = 8;

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			List<JSONObject> matching = call.inCategory(state.channels());
			List<JSONObject> page = call.page(matching, PAGE);
			JSONArray channels = new JSONArray();
			for (JSONObject channel : page) {
				channels.add(channelEntry(state, channel, call.user));
			}
			detail.put("offset", call.offset(matching.size()) + page.size());
			detail.put("channels", channels);
		}
		return Envelope.ok(detail);
	}

	/** A channel as the home lists show it (xuetuan.model.Channel), for the viewer (null when signed out). */
	static JSONObject channelEntry(State state, JSONObject channel, JSONObject viewer) {
		JSONArray leaders = channel.getJSONArray("leaders");
		JSONArray members = channel.getJSONArray("members");
		JSONObject leader = state.user(leaders.getIntValue(0));
		boolean charge = channel.getIntValue("type") == TYPE_CHARGE;
		JSONArray schools = new JSONArray();
		for (int i = 0; i < leaders.size(); i++) {
			schools.add(state.user(leaders.getIntValue(i)).getString("school"));
		}
		JSONArray photos = new JSONArray();
		for (int i = 0; i < members.size(); i++) {
			photos.add(state.user(members.getIntValue(i)).getString("photo"));
		}
		int role = role(channel, viewer);
		JSONObject entry = new JSONObject(true);
		entry.put("id", channel.getString("id"));
		entry.put("channel_name", channel.getString("name"));
		entry.put("channel_photo", channel.getString("photo"));
		entry.put("color", channel.getString("color"));
		entry.put("type", channel.getIntValue("type"));
		entry.put("course_status", channel.getIntValue("course_status"));
		entry.put("course_date", channel.getString("course_date"));
		entry.put("course_time", channel.getString("course_time"));
		entry.put("joined", role == 0 ? 0 : 1);
		entry.put("role", role);
		entry.put("leader_name", leader.getString("name"));
		// A paid channel lists all its leaders' schools, a free one its first leader's.
		entry.put("leader_school", charge ? schools : leader.getString("school"));
		entry.put("num_of_users", members.size());
		entry.put("tags", channel.getJSONArray("tags"));
		entry.put("user_photos", photos);
		entry.put("price", charge ? channel.getString("price") : "");
		// 0 未报名, 1 已报名, 2 试听中, 3 试听结束 (charge_xuetuan_custom_status)
		entry.put("custom_status", charge && role != 0 ? record(channel, viewer).getIntValue("custom_status") : 0);
		return entry;
	}

	/** The viewer's role in the channel (its membership record's), or 0 when not in it or signed out. */
	static int role(JSONObject channel, JSONObject viewer) {
		if (viewer == null) {
			return 0;
		}
		Integer id = viewer.getIntValue("user_id");
		return channel.getJSONArray("members").contains(id) ? record(channel, viewer).getIntValue("role") : 0;
	}

	/** The viewer's membership record in the channel (State's class comment), or null. */
	static JSONObject record(JSONObject channel, JSONObject viewer) {
		return channel.getJSONObject("memberships").getJSONObject(viewer.getString("user_id"));
	}
}
