/*
 * Shows a group's members as a sorted, sectioned list with a side index and a search box, and lets
 * members with a managing role mute, unmute or remove others. onCreate reads the channel and the
 * viewer's role, builds the mute-duration options and wires the views, then calls loadMembers.
 * loadMembers shows a cached list and asks the server when the cache is missing, unreadable or
 * over a minute old. Every request reports back through onComplete or onError, keyed by the TASK_
 * constants, and each successful mute, unmute or removal reloads the list from the network.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cybetor.ui.view.sortlistview.CharacterParser;
import com.cybetor.ui.view.sortlistview.ClearEditText;
import com.cybetor.ui.view.sortlistview.SideBar;
import com.ixraren.jixue.adapter.TuanMemberAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.ContactItem;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XuetuanMemberListActivity extends SwipeBackActivity implements SectionIndexer,
		TuanMemberAdapter.MemberActionListener {
	/**
	 * Module ids passed to RequestTask and read back as res.module or module in the callbacks;
	 * MemberItemClickListener sends mute requests with the literal 2, so it must match
	 * TASK_MEMBER_MUTE.
	 */
	private static final int TASK_GET_MEMBERS = 0;
	private static final int TASK_MEMBER_REMOVE = 1;
	private static final int TASK_MEMBER_MUTE = 2;
	private static final int TASK_MEMBER_UNMUTE = 3;

	private SideBar sideBar;
	private TextView dialogText;
	private ClearEditText filterEdit;

	private CharacterParser characterParser;
	private MemberComparator memberComparator;

	/**
	 * Backing list of parsed members; parseMembers clears and refills this same instance, which
	 * initViews handed to the adapter.
	 */
	ArrayList<ContactItem> members;
	ListView listView;
	LinearLayout titleLayout;
	private TextView emptyView;
	TextView catalogText;
	TuanMemberAdapter adapter;
	/**
	 * Options for the mute-duration list dialog, built in onCreate from durationMinutes and
	 * durationLabels at matching indexes.
	 */
	private DurationOption[] durations;
	private PopupWindow popupWindow;

	String channelId;
	private String channelName;
	/**
	 * Role code of the viewer, taken from the intent; 4 and 7 grant canManage, 6 and 8 only
	 * canModerate, and onMemberLongClick also branches on it.
	 */
	private int currentUserRole;
	/**
	 * When 31, tapping a member returns that member to the caller instead of opening a profile.
	 */
	private int pickMode;
	/**
	 * True once a list from cache or network is on screen; onError uses it to decide whether a
	 * failed fetch needs the retry view.
	 */
	private boolean membersLoaded;
	private boolean canManage;
	private boolean canModerate;

	/**
	 * A labelled mute length in minutes; toString returns the label.
	 */
	static class DurationOption {
		/**
		 * Uid of the member being muted, set by showDurationDialog and read by
		 * MemberItemClickListener after a duration is chosen; being static, it holds only the
		 * latest value.
		 */
		public static int selectedUid;

		public String label;
		public int minutes;

		DurationOption(String label, int minutes) {
			this.label = label;
			this.minutes = minutes;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * Orders members by their sort letters: "@" before everything, "#" after everything, and plain
	 * string order otherwise.
	 */
	public class MemberComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareMembers((ContactItem) lhs, (ContactItem) rhs);
		}

		public int compareMembers(ContactItem lhs, ContactItem rhs) {
			// Equal letters compare as equal, so the order among "#" entries is consistent.
			if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
				return 0;
			} else if (lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#")) {
				return -1;
			} else if (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@")) {
				return 1;
			} else {
				// Example: "0" (the first role section) against "A" gives a negative result, so
				// the role sections "0" to "3" sort ahead of the letter sections.
				return lhs.getSortLetters().compareTo(rhs.getSortLetters());
			}
		}
	}

	/**
	 * Side-bar letters, parallel to sectionLabels; the first four are sort keys for role holders
	 * and, compared as strings, come before "A".
	 */
	public String[] sectionLetters = { "0", "1", "2", "3", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	/**
	 * Headers shown for the entry of sectionLetters at the same index; the first four name the
	 * role sections and the rest repeat the letters.
	 */
	public String[] sectionLabels = { "团长", "团副", "管管", "学霸", "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_xuetuan_member_list);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);

		Intent intent = getIntent();
		channelId = intent.getStringExtra("channel_id");
		channelName = intent.getStringExtra("channel_name");
		currentUserRole = intent.getIntExtra("current_user_role", 0);
		pickMode = intent.getIntExtra("get_xuetuan_member", 0);

		// Role 4 or 7 may use the full mute-and-remove menu, and the adapter gets this flag;
		// moderators also include roles 6 and 8.
		canManage = currentUserRole == 4 || currentUserRole == 7;
		canModerate = canManage || currentUserRole == 6 || currentUserRole == 8;

		// durationMinutes and durationLabels are field initializers, so they are already set when
		// onCreate runs.
		durations = new DurationOption[durationMinutes.length];
		for (int i = 0; i < durationMinutes.length; i++)
			durations[i] = new DurationOption(durationLabels[i], durationMinutes[i]);

		initViews();

		// Passing false lets a recent cache skip the network request.
		loadMembers(false);
	}

	private void initViews() {
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(channelName);

		titleLayout = (LinearLayout) findViewById(ResourceIds.Id2.title_layout);
		catalogText = (TextView) findViewById(ResourceIds.Id2.title_layout_catalog);
		emptyView = (TextView) findViewById(ResourceIds.Id2.title_layout_no_friends);
		characterParser = CharacterParser.getInstance();

		memberComparator = new MemberComparator();

		sideBar = (SideBar) findViewById(ResourceIds.Id2.sidrbar);
		sideBar.setSections(sectionLetters, sectionLabels);

		dialogText = (TextView) findViewById(ResourceIds.Id2.dialog);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));

		listView = (ListView) findViewById(ResourceIds.Id2.country_lvcountry);
		members = new ArrayList<ContactItem>();
		adapter = new TuanMemberAdapter(members, this, canManage);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new SectionScrollListener(this));

		filterEdit = (ClearEditText) findViewById(ResourceIds.Id2.filter_edit);

		filterEdit.addTextChangedListener(new MemberSearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.retry) {
			loadMembers(true);
		}
	}

	@Override
	public void onComplete(Response res) {
		super.onComplete(res);
		// Only resultCode 0 is handled here; other codes get no action from this method.
		if (res.result.resultCode == 0) {
			switch (res.module) {
			case TASK_GET_MEMBERS: {
				try {
					// Only the "detail" object is parsed and cached, which is the shape
					// parseMembers(String) expects when loadMembers reads the cache back.
					JSONObject object = new JSONObject(res.result.resultString).getJSONObject("detail");
					parseMembers(object);

					// The cache file name is "xuetuan_members" plus the channel id, so each group
					// keeps its own copy.
					FileCache.getInstance().writeCacheFile("xuetuan_members" + channelId, object.toString());
					membersLoaded = true;

				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
					// If parsing threw after members.clear(), the list holds only the entries read
					// so far; the adapter is refreshed and the retry view is shown.
					membersLoaded = false;
					adapter.notifyDataSetChanged();
					showRetry();
				}
			}
				break;
			// Mute, unmute and removal all fetch the list again from the network, so the muted
			// flags and the membership on screen follow the server.
			case TASK_MEMBER_UNMUTE: {
				ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_jiejin_ok);
				loadMembers(true);
			}
				break;
			case TASK_MEMBER_REMOVE: {
				loadMembers(true);
			}
				break;
			case TASK_MEMBER_MUTE: {
				ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_jinyan_ok);
				loadMembers(true);
			}
				break;
			}
		}
	}

	@Override
	public void onError(int module, int type, String errorText, Response res) {
		super.onError(module, type, errorText, res);
		switch (module) {
		case TASK_GET_MEMBERS: {
			// A cached list already on screen is kept, and no retry view appears when the network
			// fetch fails.
			if (!membersLoaded) {
				showRetry();
			}
		}
			break;
		case TASK_MEMBER_REMOVE:
			break;
		case TASK_MEMBER_MUTE:
			ToastHelper.showCenterFailToast(ResourceIds.StringIds.toast_center_tip_jinyan_fail);
			break;
		case TASK_MEMBER_UNMUTE:
			ToastHelper.showCenterFailToast(ResourceIds.StringIds.toast_center_tip_jiejin_fail);
			break;
		}
	}

	/**
	 * Shows members from cache when it can and decides whether to call the network. Example: a
	 * cache written 45 s ago parses, sets loadType 1 and okCache true (45000 <= 60000), so no
	 * request is made. At 90 s okCache stays false and requestMembers(1) runs with the cached list
	 * already shown. A missing or unparsable cache leaves loadType at 2.
	 */
	private void loadMembers(boolean fromNet) {
		// Reset first, so onError shows the retry view unless the cache below loads.
		membersLoaded = false;
		boolean okCache = false;
		int loadType = 2;
		if (fromNet) {
			// force request
			requestMembers(2);

		} else {
			String cache = FileCache.getInstance().readCacheFile("xuetuan_members" + channelId);
			if (!TextUtils.isEmpty(cache)) {
				try {
					parseMembers(cache);
					loadType = 1;
					membersLoaded = true;
					// The cache's age comes from the modification time of its file.
					File file = new File(FileUtils.getCacheFilePath("xuetuan_members" + channelId));
					// a cache older than one minute is refreshed from the network
					okCache = System.currentTimeMillis() - file.lastModified() <= 60 * 1000;
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
			}
			if (!okCache) {
				requestMembers(loadType);
			}
		}
	}

	private void requestMembers(int loadType) {
		// loadType is passed as RequestTask's last argument: 1 when cached data is shown, 2
		// otherwise.
		new RequestTask(TASK_GET_MEMBERS, ApiEndpoints.xuetuanGetUsersUrl, 2, this, loadType).executeTask(
				"channel_id", channelId);
	}

	private void parseMembers(String result) throws Exception {
		parseMembers(new JSONObject(result));
	}

	private void parseMembers(JSONObject detail) throws Exception {
		// A missing "users" array or a missing required field below throws a JSONException to the
		// caller, whose catch handles it; is_muted and custom_status are optional and default to
		// false and 0.
		JSONArray array = detail.getJSONArray("users");

		// Cleared only after the users array was found, so a response without it leaves the old
		// list in place.
		members.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);

			ContactItem contact = new ContactItem();
			contact.photoUrl = item.getString("photo_url");
			contact.nickName = item.getString("nick_name");
			contact.sex = item.getInt("sex");
			contact.level = item.getInt("level");
			contact.grade = item.getInt("grade");
			contact.signText = item.getString("sign_text");
			contact.description = item.getString("description");
			contact.role = item.getInt("role");
			contact.roleName = item.getString("role_name");
			contact.userType = item.getInt("user_type");
			contact.userId = item.getInt("user_id");
			contact.muted = item.optBoolean("is_muted", false);
			contact.customStatus = item.optInt("custom_status", 0);

			// The pinyin of the nickname gives the index letter for members without a role;
			// filterMembers also matches against it.
			String pinyin = characterParser.toPinyin(contact.nickName);

			// 设置首字母，学团内有职务的条目按职务排序
			switch (contact.role) {
			// Role holders go into fixed sections: role 4 to index 0, 7 to 1, 8 to 2 and 6 to 3,
			// so they sort in that order above the letters.
			case 4:
				contact.setSectionName(sectionLabels[0]);
				contact.setSortLetters(sectionLetters[0]);
				break;
			case 7:
				contact.setSectionName(sectionLabels[1]);
				contact.setSortLetters(sectionLetters[1]);
				break;
			case 8:
				contact.setSectionName(sectionLabels[2]);
				contact.setSortLetters(sectionLetters[2]);
				break;
			case 6:
				contact.setSectionName(sectionLabels[3]);
				contact.setSortLetters(sectionLetters[3]);
				break;
			default:
				// Example: a pinyin starting "zhang" yields "Z"; a first character that is a digit
				// or symbol fails the [A-Z] check and goes to "#", which the comparator puts last.
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					contact.setSortLetters(sortString.toUpperCase());
					contact.setSectionName(sortString.toUpperCase());
				} else {
					contact.setSortLetters("#");
					contact.setSectionName("#");
				}
				break;
			}

			members.add(contact);
		}
		// Sorted before notifying, so the adapter draws the sections in comparator order.
		Collections.sort(members, memberComparator);

		adapter.notifyDataSetChanged();
	}

	void removeMember(String uid) {
		// An empty or null uid sends no request.
		if (!TextUtils.isEmpty(uid)) {
			new RequestTask(TASK_MEMBER_REMOVE, ApiEndpoints.xuetuanUserRemoveUrl, 2, this).executeTask("channel_id",
					channelId, "uid", uid);
		}
	}

	void filterMembers(String filterStr) {
		List<ContactItem> filterDateList = new ArrayList<ContactItem>();

		// An empty filter shows the whole members list again and restores the section title bar.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = members;
			titleLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			filterDateList.clear();
			for (ContactItem sortModel : members) {
				String name = sortModel.nickName;
				// Matches when the nickname contains the filter text or its pinyin starts with it;
				// e.g. the filter "li" matches a name whose pinyin begins "li", even if the name
				// has no Latin letters.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.toPinyin(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// Sorting keeps the section order after filtering; with an empty filter this sorts members
		// itself.
		Collections.sort(filterDateList, memberComparator);
		adapter.setItems(filterDateList);

		// Shows the empty view when nothing matches; only the empty-filter branch hides it again.
		if (filterDateList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Returns the first index whose sort letter's first char code equals sectionIndex, or -1.
	 * Example: 66 ('B') returns the first member filed under B, and the role sections match '0' to
	 * '3' (48 to 51).
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {

		int count = 0;
		while (count < members.size()) {
			if (members.get(count).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
				return count;
			}
			count++;
		}
		return -1;
	}

	/**
	 * Returns the char code of the sort letter at position, e.g. 65 for a member under "A"; a
	 * position past the end gives '#', 35.
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (members.size() > position)
			return members.get(position).getSortLetters().charAt(0);
		else
			return sectionLetters[sectionLetters.length - 1].charAt(0);
	}

	/**
	 * In pick mode 31 the chosen member's id and nickname, plus the caller's call_back extra, go
	 * back as the result and the screen closes. Otherwise a student (userType 1) or teacher (2)
	 * profile opens, and other types do nothing.
	 */
	@Override
	public void onMemberClick(ContactItem contact) {
		if (pickMode == 31) {
			Intent intent = new Intent();
			intent.putExtra("user_id", contact.userId);
			intent.putExtra("nick_name", contact.nickName);
			intent.putExtra("call_back", getIntent().getStringExtra("call_back"));
			setResult(RESULT_OK, intent);
			closeActivity();
		} else {
			switch (contact.userType) {
			case 1:
				Intent studentIntent = new Intent(this, StudentDetailActivity.class);
				studentIntent.putExtra("user_id", String.valueOf(contact.userId));
				studentIntent.putExtra("nick_name", contact.nickName);
				startActivity(studentIntent);
				break;
			case 2:
				Intent teacherIntent = new Intent(this, TeacherDetailActivity.class);
				teacherIntent.putExtra("user_id", String.valueOf(contact.userId));
				startActivity(teacherIntent);
				break;
			}
		}
	}

	/**
	 * Long-press opens a popup only for a logged-in viewer with some managing role, and never on
	 * the viewer's own entry. Which target roles get one depends on currentUserRole: 4 gets the
	 * full menu for anyone, 7 the full menu for roles 5, 6 and 8, 6 the mute-only menu for role 5,
	 * and 8 the mute-only menu for roles 5 and 6.
	 */
	@Override
	public void onMemberLongClick(View v, ContactItem item, boolean isLastItem) {
		if (!MainApplication.userInfo.isLoggedIn())
			return;
		if (!canManage && !canModerate)
			return;
		if (MainApplication.userInfo.userId == item.userId)
			return;

		// For the last row the popup is shifted up by 30 dp, passed as a negative y offset.
		int offset = ResUtils.dpToPx(30);
		int arrayDown = 0;
		if (isLastItem)
			arrayDown = -offset;

		switch (currentUserRole) {
		case 4:
			showMuteMenu(v, item, arrayDown);
			break;
		case 6:
			switch (item.role) {
			case 5:
				showSimpleMuteMenu(v, item, arrayDown);
				break;
			}
			break;
		case 7:
			switch (item.role) {
			case 5:
			case 6:
			case 8:
				showMuteMenu(v, item, arrayDown);
				break;
			}
			break;
		case 8:
			switch (item.role) {
			case 5:
			case 6:
				showSimpleMuteMenu(v, item, arrayDown);
				break;
			}
			break;
		}
	}

	/**
	 * Two-action popup whose first action reads unmute when the member is muted and mute
	 * otherwise, and whose second is removal; it is kept in popupWindow so dismissPopup can close
	 * it.
	 */
	private void showMuteMenu(View v, ContactItem contact, int offsetY) {
		if (contact.muted) {
			popupWindow = DialogUtils.showDualActionPopupWithOffset(LayoutInflater.from(this), v,
					ResourceIds.StringIds.popup_jiejin, ResourceIds.StringIds.popup_remove, new NoticeEditClickListener(
							this, contact), new NoticeSendClickListener(this, contact), 173, 40, offsetY);
		} else {
			popupWindow = DialogUtils.showDualActionPopupWithOffset(LayoutInflater.from(this), v,
					ResourceIds.StringIds.popup_jinyan, ResourceIds.StringIds.popup_remove, new NoticeRemoveClickListener(
							this, contact), new NoticeShareClickListener(this, contact), 173, 40, offsetY);
		}
	}

	/**
	 * Single-action popup for moderators, offering only unmute or mute according to the member's
	 * muted flag.
	 */
	private void showSimpleMuteMenu(View v, ContactItem contact, int offsetY) {
		if (contact.muted) {
			popupWindow = DialogUtils.showSingleActionPopupWithOffset(this, v, ResourceIds.StringIds.popup_jiejin,
					new NoticeReplyClickListener(this, contact), 100, 40, offsetY);
		} else {
			popupWindow = DialogUtils.showSingleActionPopupWithOffset(this, v, ResourceIds.StringIds.popup_jinyan,
					new NoticeCancelClickListener(this, contact), 100, 40, offsetY);
		}
	}

	/**
	 * Shows a confirmation that names the member; the uid goes to the dialog's option listener.
	 */
	public void confirmRemove(final int uid, final String name) {
		dialog = DialogHelper.getInstance().showSimpleDialog(this, null, "你确定把 " + name + "\n踢出本团吗？",
				null, null, new OptionSelectClickListener(this, uid), null);
	}

	/**
	 * Does nothing when no popup has been shown yet.
	 */
	final void dismissPopup() {
		if (popupWindow != null)
			popupWindow.dismiss();
	}

	/**
	 * 1小时、3小时、5小时、一天、一周
	 */
	final int[] durationMinutes = { 60, 180, 300, 24 * 60, 7 * 24 * 60 };
	/**
	 * Labels for durationMinutes at the same index; e.g. index 3 pairs its label with 24 * 60 =
	 * 1440 minutes.
	 */
	final String[] durationLabels = { "1小时", "3小时", "5小时", "一天", "一周" };

	/**
	 * Stores the target uid in the static DurationOption.selectedUid before the list shows,
	 * because the item listener receives only the chosen option.
	 */
	void showDurationDialog(int uid) {
		DurationOption.selectedUid = uid;
		dialog = DialogHelper.getInstance().showListDialog(this, durations, itemClickListener);
	}

	/**
	 * Sends the mute request for the duration picked from the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MemberItemClickListener(this);

	int pendingIndex = -1;

	/**
	 * Unmute uses the same endpoint as mute, with the action "unmuteuser"; on success onComplete
	 * shows a toast and reloads from the network.
	 */
	void unmuteUser(int uid) {
		new RequestTask(TASK_MEMBER_UNMUTE, ApiEndpoints.xuetuanUserUrl, 2, this).executeTask("action",
				"unmuteuser", "channel_id", channelId, "uid", String.valueOf(uid));
	}

}
