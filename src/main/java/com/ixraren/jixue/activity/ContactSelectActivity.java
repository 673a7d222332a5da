/*
 * Shows the user's contacts in one of two modes, chosen by the launching intent's "action" extra.
 * With 0 or no extras it browses: a tap opens a detail or chat screen, and a long press offers
 * delete or quit. Any other value turns it into a picker, where a tap starts sharing the intent's
 * content with the chosen contact. The rows live in the static contactMap, which is refilled in
 * place by reloadContacts (every stored contact) or showRecentContacts (the 30 latest chats) and
 * then pushed to contactAdapter. Helper listener classes read and write this activity's package
 * fields and send requests whose module numbers come back through onComplete and onError.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixraren.jixue.adapter.ContactListAdapter;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.db.ContactDao;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.widget.self.PinnedSectionListView;
import com.ixraren.jixue.widget.self.WidgetLogoutPage;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通讯录
 */
public class ContactSelectActivity extends SwipeBackActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		TextView.OnEditorActionListener {

	/**
	 * Module numbers matched in onComplete and onError; they equal the first argument the
	 * listeners give RequestTask: 1 delete contact, 2 quit xuetuan, 3 course, 5 card, 6 xuetuan, 7
	 * picture, 8 text.
	 */
	private static final int STATE_1 = 1;
	private static final int STATE_2 = 2;
	private static final int STATE_3 = 3;
	private static final int STATE_4 = 4;
	private static final int STATE_5 = 5;
	private static final int STATE_6 = 6;
	private static final int STATE_7 = 7;
	private static final int STATE_8 = 8;

	/**
	 * Values of the "action" extra, where MODE_0 means browsing; handleSelectItem also checks the
	 * bare values 4, 5, 7 and 8 besides MODE_2 and MODE_3.
	 */
	private static final int MODE_0 = 0;
	private static final int MODE_1 = 1;
	private static final int MODE_2 = 2;
	private static final int MODE_3 = 3;

	private WidgetLogoutPage logoutPage;
	private PinnedSectionListView listView;
	/**
	 * Static so that OpenChatClickListener can look up the chosen contact by cid; each onCreate
	 * replaces it, onDestroy empties it, and the list methods clear and refill it in place before
	 * refreshing the adapter built on it.
	 */
	public static HashMap<String, Contact> contactMap;
	ContactListAdapter contactAdapter;
	EditText searchEdit;
	View searchImage;
	private View deleteImage;
	PopupWindow popupWindow;
	/**
	 * Target of the long-press popup: selectedPid for a person item, selectedCid for a xuetuan
	 * item, with isXuetuanQuit telling DeleteContactClickListener which of the two to send.
	 */
	int selectedPid;
	String selectedCid;
	boolean isXuetuanQuit;
	private TextView selectTitleView;
	private String selectTitle;
	/**
	 * Cid of the contact tapped in select mode, read later by the share listeners and by
	 * OpenChatClickListener.
	 */
	String selectedContactCid;
	/**
	 * True when action is non-zero; the adapter receives it at construction, and
	 * ContactChangeReceiver skips reloads while it is set.
	 */
	boolean selectMode;
	private IntentFilter contactChangeFilter;
	private View moreView;
	private int action;
	/**
	 * Card preview texts are empty strings when extras exist but lack the key, and stay null when
	 * there are no extras at all.
	 */
	private String contentPhoto, contentTitle, contentDesc;
	private BroadcastReceiver contactChangeReceiver = new ContactChangeReceiver(
			this);

	private View.OnClickListener popupActionListener = new DeleteContactClickListener(
			this);

	private TextWatcher searchTextWatcher = new SearchTextWatcher(this);

	private Handler uiHandler = new ContactUiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_tab_host_contact);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A missing extra gives MODE_0, so the screen opens in browse mode.
			action = extras.getInt("action", MODE_0);
			selectMode = action != MODE_0;
			if (selectMode) {
				// Falls back to the built-in share title when no select_title is given.
				selectTitle = extras.getString("select_title") == null ? getString(ResourceIds.StringIds.title_select_contact_share)
						: extras.getString("select_title");
			}
			contentPhoto = extras.getString("content_photo") == null ? ""
					: extras.getString("content_photo");
			contentTitle = extras.getString("content_title") == null ? ""
					: extras.getString("content_title");
			contentDesc = extras.getString("content_desc") == null ? ""
					: extras.getString("content_desc");
		}
		selectTitleView = (TextView) findViewById(ResourceIds.Id2.text_select_title);
		moreView = findViewById(ResourceIds.Id2.text_more);
		moreView.setOnClickListener(this);

		findViewById(ResourceIds.Id2.back).setOnClickListener(this);
		searchImage = findViewById(ResourceIds.Id2.search_image);
		deleteImage = findViewById(ResourceIds.Id2.delete_image);
		deleteImage.setOnClickListener(this);

		searchEdit = (EditText) findViewById(ResourceIds.Id2.input_edit);
		// User type 1 gets the teacher-search hint; any other type gets the student-search hint.
		searchEdit
				.setHint(ResUtils
						.getString2(MainApplication.userType == 1 ? ResourceIds.StringIds.search_myteacher_hint
								: ResourceIds.StringIds.search_mystudent_hint));
		searchEdit.setOnClickListener(this);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(searchTextWatcher);

		listView = (PinnedSectionListView) findViewById(ResourceIds.Id2.list);
		// Created before the adapter because the adapter is handed this same map object.
		contactMap = new HashMap<String, Contact>();

		contactAdapter = new ContactListAdapter(this, contactMap, selectMode);
		listView.setAdapter(contactAdapter);
		listView.setShadowVisible(true);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		logoutPage = (WidgetLogoutPage) findViewById(ResourceIds.Id2.logout_page);
		logoutPage.setFlag(1);

		// Paired with the unregister call in onDestroy.
		contactChangeFilter = new IntentFilter();
		contactChangeFilter.addAction("contact.changed");
		MainApplication.helper.registerReceiver(contactChangeReceiver,
				contactChangeFilter);

		// Logged-out users see the logout page instead of an empty list.
		if (MainApplication.userInfo.isLoggedIn()) {
			showContactList();
		} else {
			showEmptyView();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Drops any delete popup still open when the user returns to this screen.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (contactMap != null) {
			contactMap.clear();
		}
		MainApplication.helper.unregisterReceiver(contactChangeReceiver);
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		// A resultCode of 0 counts as success; anything else goes to the failure switch below.
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case STATE_1:
				try {
					// Delete reply: takes the cid of the first entry in detail.pids and clears
					// that xuetuan's cache; a parse error is printed only in debug mode.
					JSONObject jsonObject = new JSONObject(response.result.resultString);
					JSONObject detailObject = jsonObject
							.getJSONObject("detail");
					JSONArray pidsArray = detailObject.getJSONArray("pids");
					JSONObject contactObject = pidsArray.getJSONObject(0);
					String cid = contactObject.getString("cid");
					ResUtils.clearXuetuanCache(false, cid);
					uiHandler.sendEmptyMessage(1);
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
				// fall through
			case STATE_2:
				// Shared tail for delete and quit: clears the cache for selectedCid, broadcasts
				// msg.changed and sends message 1 to redisplay the list.
				ResUtils.clearXuetuanCache(false, selectedCid);
				Intent intent = new Intent("msg.changed");
				MainApplication.helper.sendBroadcast(intent);
				uiHandler.sendEmptyMessage(1);
				break;
			case STATE_3:
				// Each share success ends in finishWithResult; only STATE_4 passes 202 instead of
				// 200.
				finishWithResult(200);
				break;
			case STATE_4:
				finishWithResult(202);
				break;
			case STATE_5:
				finishWithResult(200);
				break;
			case STATE_6:
				finishWithResult(200);
				break;
			case STATE_7:
				finishWithResult(200);
				break;
			case STATE_8:
				finishWithResult(200);
				break;
			default:
				break;
			}
		} else {
			// A failed share always maps to 201, while a failed delete or quit (modules 1 and 2)
			// does nothing here.
			switch (response.module) {
			case STATE_3:
				finishWithResult(201);
				break;
			case STATE_4:
				finishWithResult(201);
				break;
			case STATE_5:
				finishWithResult(201);
				break;
			case STATE_6:
				finishWithResult(201);
				break;
			case STATE_7:
				finishWithResult(201);
				break;
			case STATE_8:
				finishWithResult(201);
				break;
			}
		}
	}

	@Override
	public void onError(int module, int errCode, String errMsg, Response response) {
		super.onError(module, errCode, errMsg, response);
		// Only modules 3 to 5 close the screen on an error; other modules get only the superclass
		// handling.
		switch (module) {
		case STATE_3:
			finishWithResult(201);
			break;
		case STATE_4:
			finishWithResult(201);
			break;
		case STATE_5:
			finishWithResult(201);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.back) {
			closeActivity();
		} else if (id == ResourceIds.Id2.text_more) {
			// The More button leaves the recent-contacts view for the normal title bar and the
			// full list.
			switchTitleMode(false);
		} else if (id == ResourceIds.Id2.delete_image) {
			// Deletes the character before the cursor. With text abcd and the cursor at 3, start
			// is abc and end is d, giving abd with the cursor at 2. A cursor at 1 leaves bcd, and
			// a cursor at 0 leaves the text unchanged.
			try {
				String content = searchEdit.getText().toString();
				int index = searchEdit.getSelectionStart();
				String start = content.substring(0, index);
				String end = content.substring(index, content.length());
				if (index <= 1) {
					// setText fires SearchTextWatcher, so the filter follows each deletion.
					searchEdit.setText(end);
				} else {
					searchEdit
							.setText(start.substring(0, start.length() - 1)
									+ end);
					searchEdit.setSelection(start.length() - 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Select mode opens on the recent-contacts view, and browse mode opens on the full list.
	 */
	final void showContactList() {
		logoutPage.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (selectMode) {
			switchTitleMode(true);
		} else {
			switchTitleMode(false);
		}
	}

	/**
	 * Besides swapping the title bars, each branch refills contactMap, so calling this method also
	 * refreshes the list.
	 */
	private void switchTitleMode(boolean showSelectTitle) {
		if (showSelectTitle) {
			moreView.setVisibility(View.VISIBLE);
			findViewById(ResourceIds.Id2.layout_normal_title).setVisibility(View.GONE);
			findViewById(ResourceIds.Id2.layout_select_title).setVisibility(View.VISIBLE);
			selectTitleView.setText(selectTitle);
			showRecentContacts();
		} else {
			moreView.setVisibility(View.GONE);
			findViewById(ResourceIds.Id2.layout_normal_title).setVisibility(View.VISIBLE);
			findViewById(ResourceIds.Id2.layout_select_title).setVisibility(View.GONE);
			reloadContacts();
		}
	}

	/**
	 * Empties the shared map and refreshes the adapter before hiding the list, so no old rows
	 * remain behind the logout page.
	 */
	final void showEmptyView() {
		contactMap.clear();
		contactAdapter.refresh(false);
		logoutPage.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Runs the same check as the end of onCreate, so the page can be switched again after the
	 * login state changes.
	 */
	public void updateLoginState() {
		if (MainApplication.userInfo.isLoggedIn()) {
			showContactList();
		} else {
			showEmptyView();
		}
	}

	final void reloadContacts() {
		// Copies every entry from ContactDao under the DAO's own keys; when logged out the adapter
		// is refreshed with an empty map.
		contactMap.clear();
		if (MainApplication.userInfo.isLoggedIn()) {
			Iterator<Map.Entry<String, Contact>> iterator = ContactDao
					.getInstance().getContacts().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Contact> cardsInfoEntry = iterator.next();
				String key = cardsInfoEntry.getKey();
				contactMap.put(key, cardsInfoEntry.getValue());
			}
		}
		contactAdapter.refresh(false);
	}

	// 最近聊天的前 30 个联系人
	private void showRecentContacts() {
		contactMap.clear();
		if (MainApplication.userInfo.isLoggedIn()) {
			Iterator<Map.Entry<String, Contact>> iterator = ContactDao
					.getInstance().getContacts().entrySet().iterator();
			List<Contact> contacts = new ArrayList<Contact>();
			while (iterator.hasNext()) {
				contacts.add(iterator.next().getValue());
			}
			Collections.sort(contacts, new LastChatTimeComparator(this));
			// After sorting newest chat first, at most 30 contacts enter the map: with 45 contacts
			// only the 30 latest do, and with 10 all of them do.
			for (int i = 0; i < contacts.size() && i < 30; i++) {
				// Keyed by cid, so OpenChatClickListener's lookup by selectedContactCid finds the
				// entry.
				contactMap.put(contacts.get(i).cid, contacts.get(i));
			}
		}
		// The recent view passes true to refresh, while the full list and empty page pass false.
		contactAdapter.refresh(true);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		ContactListAdapter.Item item = (ContactListAdapter.Item) adapter
				.getAdapter().getItem(position);
		// In select mode a tap picks a share target instead of opening a screen.
		if (selectMode) {
			handleSelectItem(item);
			return;
		}
		// Type 1 opens a detail screen chosen by contact.userType (1 student with pid and name, 2
		// teacher with source 7). Type 2 opens the customer chat, type 3 the system chat, and type
		// 4 the channel by cid; other types do nothing.
		switch (item.type) {
		case 1:
			switch (item.contact.userType) {
			case 1:
				Intent intent = new Intent(this, StudentDetailActivity.class);
				intent.putExtra("user_id", String.valueOf(item.contact.pid));
				intent.putExtra("nick_name", item.contact.name);
				startActivity(intent);
				break;
			case 2:
				intent = new Intent(this, TeacherDetailActivity.class);
				intent.putExtra("source", 7);
				intent.putExtra("user_id", String.valueOf(item.contact.pid));
				startActivity(intent);
				break;
			default:
				break;
			}
			break;
		case 2:
			Intent intent = new Intent(this, CustomerChatActivity.class);
			intent.putExtra("contact", Contact.getCustomContactForChat());
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(this, XuetuanChatActivity.class);
			intent.putExtra("contact", Contact.getSystemContactForChat());
			startActivity(intent);
			break;
		case 4:
			intent = new Intent(this, ChannelActivity2.class);
			intent.putExtra("channel_id", item.contact.cid);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View v,
			int position, long id) {
		ContactListAdapter.Item item = (ContactListAdapter.Item) adapter
				.getAdapter().getItem(position);
		if (selectMode) {
			handleSelectItem(item);
			return true;
		}
		// Type 1 offers delete and type 4 offers quit, recording the target for
		// DeleteContactClickListener; other types show no popup, yet the press is still consumed.
		switch (item.type) {
		case 1:
			popupWindow = DialogUtils.showTitleTipsPopup(this, v,
					ResourceIds.StringIds.pop_action_del, popupActionListener);
			isXuetuanQuit = false;
			selectedPid = item.contact.pid;
			v.requestFocus();
			break;
		case 4:
			popupWindow = DialogUtils.showTitleTipsPopup(this, v,
					ResourceIds.StringIds.pop_action_quit_xuetuan, popupActionListener);
			isXuetuanQuit = true;
			selectedCid = item.contact.cid;
			v.requestFocus();
			break;
		}
		return true;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
		// keyEvent can be null for IME actions, hence the check before reading its key code.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			searchContacts();
			return true;
		}
		return false;
	}

	final void searchContacts() {
		// Scrolls to the top only when there are rows, then leaves the filtering to message 2 on
		// uiHandler.
		if (contactMap.size() > 0) {
			listView.setSelection(0);
		}
		uiHandler.sendEmptyMessage(2);
	}

	private void handleSelectItem(ContactListAdapter.Item item) {
		// Only type 1 and 4 items can be picked, and the action value then chooses the confirm
		// dialog. Values without a case, such as MODE_1 or 6, only record the cid.
		switch (item.type) {
		case 1:
		case 4:
			selectedContactCid = item.contact.cid;
			switch (action) {
			case MODE_2:
				shareTiezi(item.contact);
				break;
			case MODE_3:
				sharePicture();
				break;
			case 4:
				shareCourse(item.contact);
				break;
			case 5:
				shareXuetuan();
				break;
			case 7:
				shareTeacherCard(item.contact);
				break;
			case 8:
				shareText();
			}
		}
	}

	/**
	 * Each share method shows a confirm dialog whose send button posts the request; the dialog is
	 * kept in dialog so the listeners can dismiss it.
	 */
	private void shareText() {
		String picUrl = getIntent().getStringExtra("text");
		dialog = DialogHelper.getInstance().showSimpleDialog(this, "文本", null,
				"发送", "取消", new ContactShareTextClickListener(this, picUrl), null);
	}

	private void sharePicture() {
		String picUrl = getIntent().getStringExtra("picture_url");
		dialog = DialogHelper.getInstance().showSimpleDialog(this, "图片", null,
				"发送", "取消", new SharePictureClickListener(this, picUrl), null);
	}

	private void shareCourse(Contact contact) {
		String courseId = getIntent().getStringExtra("course_id");
		dialog = DialogHelper.getInstance().showCardDialog(this, "团课", "发送",
				"取消", new ShareCourseClickListener(this, courseId), null,
				contentPhoto, contentTitle, contentDesc);
	}

	private void shareTiezi(Contact contact) {
		String tiezi_title = getIntent().getStringExtra("tiezi_title");
		String post_id = getIntent().getStringExtra("post_id");
		dialog = DialogHelper.getInstance().showTieziDialog(this, tiezi_title,
				"发送", "取消", new ShareTribeClickListener(this, post_id), null,
				contentPhoto, contentTitle, contentDesc);
	}

	/**
	 * The contact's cid is bound into the listener now instead of being read from
	 * selectedContactCid at click time.
	 */
	private void shareTeacherCard(Contact contact) {
		String cid = contact.cid;
		String userId = getIntent().getStringExtra("user_id");
		dialog = DialogHelper.getInstance().showCardDialog(this, "老师", "发送",
				"取消", new ShareCardClickListener(this, userId, cid), null,
				contentPhoto, contentTitle, contentDesc);
	}

	private void shareXuetuan() {
		String xuetuanName = getIntent().getStringExtra("xuetuan_name");
		String xuetuanId = getIntent().getStringExtra("xuetuan_id");
		// The intent's xuetuan_name stands in for contentTitle as the card title.
		dialog = DialogHelper.getInstance().showTieziDialog(this, "分享学团",
				"发送", "取消", new ShareXuetuanClickListener(this, xuetuanId),
				null, contentPhoto, xuetuanName, contentDesc);
	}

	/**
	 * Results 200 and 202 lead to the same two-button dialog, and the result actually returned
	 * comes from the button pressed: 202 from OpenChatClickListener, 200 from FinishClickListener.
	 * Result 201 is returned at once.
	 */
	private void finishWithResult(int result) {
		switch (result) {
		case 200:
		case 202:
			String second = "留在原地";
			// The second button label defaults to staying put; course shares (action 4) get a
			// back-to-course label, and MODE_2 shares get a back-to-post label. For MODE_2, a
			// source of 1, 2 or 10 closes the screen with no dialog and no result.
			switch (action) {
			case 4:
				second = "返回团课";
				break;
			case MODE_2:
				switch (source) {
				case 1:
				case 2:
				case 10:
					closeActivity();
					return;
				default:
					second = "返回帖子";
					break;
				}
			}
			dialog = DialogHelper.getInstance().showTwoButtonDialog(this,
					"前往学团", second, new OpenChatClickListener(this),
					new FinishClickListener(this));
			break;
		case 201:
			setResult(result);
			closeActivity();
			break;
		}
	}

}
