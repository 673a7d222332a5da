/*
 * Shows one xuetuan's details for the channel id it is started with, and lets the user join, quit,
 * chat, share or open related pages. onCreate binds the views and registers a receiver. loadDetail
 * then either fills the page from a per-user file cache or asks the server for the detail, and
 * onComplete and onError handle the replies. fillDetail turns the detail JSON into view state, the
 * Contact handed to other screens and the role, which updateButtons maps to the bottom bar. A
 * successful join or quit blanks the cache entry, so the next load fetches fresh data.
 */
package com.ixraren.jixue.activity;

import com.ixraren.xuetuan.ResourceIds;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.adapter.PhotoGridAdapter;
import com.ixraren.jixue.adapter.PhotoGridAdapter.PhotoItem;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ChatTypes;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.j.EventTracker;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Xuetuan detail page.
 */
public class XuetuanDetailActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener
{	 
	/**
	 * Role codes compared with currentUserRole. Besides ROLE_GUEST, updateButtons and fillDetail
	 * test the literal values 4 to 8.
	 */
	private static final int ROLE_GUEST = 0;
	
	private static final int ROLE_MEMBER = 1;
	
	private static final int ROLE_LEADER = 2;
	
	private static final int ROLE_OWNER = 3;
		 
	/**
	 * Read once from the "channel_id" intent extra. It keys the cache file and the detail request,
	 * and is passed on to the notice, member list, modify and quit screens.
	 */
	String channelId;

	private TextView xuetuanIdText;
	
	private TextView membersCountText;
	
	private TextView xuetuanBriefText;
	
	private TextView xuetuanNoticeText;
	
	private TextView xuetuanTimetableText;
	 
	private GridView tuanyuanGrid;
	
	private TextView tuanyuanCountText;
	

	/**
	 * Starts as the app name so the title has text before the detail arrives; fillDetail replaces
	 * it with channel_name.
	 */
	String channelName;
	
	String imageUrl;
	
	String description;
	
	/** Whether joining the xuetuan is free */
	private boolean isFree = true;
	
	/**
	 * Paid join price, shown as "¥ " plus the double, so 30 becomes "¥ 30.0". It is also sent to
	 * the charge screen as "charge_num".
	 */
	private double joinCost;
	
	/**
	 * Raw balance_is_enough integer from the detail, forwarded unchanged as the charge screen's
	 * "charge_state".
	 */
	private int balanceEnough;
	
	/** 0 : course not started<br />
	 * 1 : course is going<br />
	 * 2 : course is end */
	private int courseStatus;
	
	Contact contact;
	
	/** Only the owner could modify the info, this's invisible for others */
	private ImageView infoArrow;
	
	/**
	 * Built anew by each fillDetail call and attached to contact as its extra object. It is null
	 * until the first detail is parsed, which is why onClick checks it before use.
	 */
	private Contact.XuetuanContact xuetuanContact;
	
	/** 所属部落ID  0:无部落 */
	private int tribeId;
	/** 是否置顶帖子，否则为精华帖 */
	private boolean isTopPost;
	/** 置顶或精华帖的标题 */
	private String topPostTitle;
	
	/**
	 * Set from the join reply even when the join fails, but only handed to the chat screen for a
	 * new member.
	 */
	private String attention;
	
	/**
	 * Registered for the four actions in noticeFilter during onCreate and unregistered in
	 * onDestroy, so it listens for the whole life of the page.
	 */
	private BroadcastReceiver detailReceiver = new XuetuanChangeReceiver(this);
	
	private IntentFilter noticeFilter;
	
	/**
	 * True once detail data has been shown, from cache or network. loadDetail resets it, and
	 * onError uses it to show the retry view only when the page has nothing to show.
	 */
	private boolean detailLoaded;
	
	/* Actionbar buttons */
	private ImageView shareButton;
	private ImageView menuButton;
	
	/* "MORE" button popup */
	private PopupWindow menuPopup;
	
	/**
	 * Created in onCreate; fillDetail sets its share content each time a detail is parsed.
	 */
	UMSocialService shareService;
	
	Dialog shareDialog;
	
	/**
	 * Role from the last parsed detail. It stays ROLE_GUEST until then, which keeps the more menu
	 * from opening.
	 */
	private int currentUserRole = ROLE_GUEST;
	
	/** Leader's usertype which determine how to open the profile page */
	private int tuanzhangUserType = -1;
	
	/**
	 * The three bottom bars. For each role it handles, updateButtons leaves exactly one of them
	 * visible.
	 */
	private View joinAction;
	
	private View chatAction;
	
	private View fullAction;
	
	/*---------------- Header ------------------*/
	
	private ImageView xuetuanPhoto;
	
	private TextView xuetuanNameText;
	
	/*------------------ Timetable ---------------------*/
	
	private RelativeLayout timetableAction;
	
	private LinearLayout statusLayout;
	
	private ImageView statusIcon;
	
	private TextView courseCountText;
	
	private TextView courseStatusText;
	
	private TextView courseTimeText;
	
	/*-------------------- Tuanzhang -------------------------*/
	
	private ImageView tuanzhangPhoto;
	
	private TextView tuanzhangNameText;
	
	private TextView tuanzhangBriefText;
	
	private TextView tuanzhangCountText;
	
	/* ------------------- Tribe --------------------- */
	
	/** 内容布局 */
	private RelativeLayout tribeAction;
	/** 部落图标 */
	private ImageView clanPhoto;
	/** 部落名称 */
	private TextView clanNameText;
	/** 话题数*/
	private TextView topicsNumText;
	/** 新关注*/
	private TextView newFollowsText;
	/** 话题圈成员*/
	private TextView topicMembersText;
	/** 置顶/精华标记*/
	private TextView topTagText;
	/** 置顶/精华标题*/
	private TextView topTitleText;
	
	/*-------------------- Member -------------------------*/
	
	private ArrayList<PhotoItem> memberList;
	
	/**
	 * Wraps memberList itself, so fillDetail refills that list and then notifies the adapter.
	 */
	private PhotoGridAdapter memberAdapter;
	
	/** Whether courses have all ended */
	private int courseAllEnd;
	
	/**
	 * These helpers each hold this activity. They are created by the field initialisers, before
	 * onCreate runs.
	 */
	Handler handler = new XuetuanDetailRefreshHandler(this);
	private View.OnClickListener quitMenuListener = new MoreQuitClickListener(this);
	private View.OnClickListener notifyMenuListener = new MoreMsgClickListener(this);
	private View.OnClickListener quitClickListener = new ChannelOptionClickListener(this);
	private View.OnClickListener joinClickListener = new AddConfirmClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are bound first because onLoginChanged and loadDetail, called at the end, write to
		// them. loadDetail may fill the page from cache before onCreate returns.
		inflateInto(this, ResourceIds.Layout.activity_xuetuan_detail);
		
		/* intent */
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		channelId = getIntent().getStringExtra("channel_id");
		channelName = getString(ResourceIds.StringIds.app_name);
		homeTitleText = (TextView) findViewById(ResourceIds.Id2.home_left);
		homeTitleText.setText(channelName);
		homeTitleText.requestFocus();
		
		/* bottom bars */
		joinAction = findViewById(ResourceIds.Id2.action_join);
		chatAction = findViewById(ResourceIds.Id2.action_chat);
		fullAction = findViewById(ResourceIds.Id2.action_full);
		joinAction.setOnClickListener(this);
		chatAction.setOnClickListener(this);
		fullAction.setOnClickListener(this);
		findViewById(ResourceIds.Id2.action_chat).setOnClickListener(this);
 		
		/* header */
		findViewById(ResourceIds.Id2.xuetuan_info_action).setOnClickListener(this);
		xuetuanPhoto = (ImageView) findViewById(ResourceIds.Id2.photo);
		infoArrow = (ImageView) findViewById(ResourceIds.Id2.info_arrow);
		xuetuanNameText = (TextView) findViewById(ResourceIds.Id2.xuetuan_name);
		xuetuanIdText = (TextView) findViewById(ResourceIds.Id2.xuetuan_id);
		membersCountText = (TextView) findViewById(ResourceIds.Id2.members);
		xuetuanBriefText = (TextView) findViewById(ResourceIds.Id2.xuetuan_brif);
		xuetuanNoticeText = (TextView) findViewById(ResourceIds.Id2.xuetuan_notice);
		findViewById(ResourceIds.Id2.xuetuan_notice_action).setOnClickListener(this);
		joinCostText = (TextView) findViewById(ResourceIds.Id2.join_cost);
		joinText = (TextView) findViewById(ResourceIds.Id2.join);
		
		/* timetable */
		findViewById(ResourceIds.Id2.xuetuan_timetable_action).setOnClickListener(this);
		timetableAction = (RelativeLayout)findViewById(ResourceIds.Id2.xuetuan_timetable_action);
		statusLayout = (LinearLayout)findViewById(ResourceIds.Id2.status_layout);
		statusIcon = (ImageView)findViewById(ResourceIds.Id2.status_icon);
		xuetuanTimetableText = (TextView) findViewById(ResourceIds.Id2.xuetuan_timetable);
		courseCountText = (TextView) findViewById(ResourceIds.Id2.course_count);
		courseStatusText = (TextView) findViewById(ResourceIds.Id2.course_status);
		courseTimeText = (TextView) findViewById(ResourceIds.Id2.course_time);		
		
		/* tuanzhang */
		findViewById(ResourceIds.Id2.xuetuan_tuanzhang_action).setOnClickListener(this);
		tuanzhangPhoto = (ImageView) findViewById(ResourceIds.Id2.tuanzhang_photo);
		tuanzhangNameText = (TextView) findViewById(ResourceIds.Id2.tuanzhang_name);
		tuanzhangBriefText = (TextView) findViewById(ResourceIds.Id2.tuanzhang_brif);
		tuanzhangCountText = (TextView) findViewById(ResourceIds.Id2.tuanzhang_count);
		
		/* member */
		findViewById(ResourceIds.Id2.xuetuan_tuanyuan_action).setOnClickListener(this);
		tuanyuanGrid = (GridView) findViewById(ResourceIds.Id2.tuanyuan_grid);
		tuanyuanCountText = (TextView) findViewById(ResourceIds.Id2.tuanyuan_count);
		memberList = new ArrayList<PhotoItem>();
		memberAdapter = new PhotoGridAdapter(memberList);
		tuanyuanGrid.setAdapter(memberAdapter);
		tuanyuanGrid.setOnItemClickListener(this);
		
		/* tribe */
		findViewById(ResourceIds.Id2.xuetuan_tribe_action).setOnClickListener(this);
		tribeAction = (RelativeLayout) findViewById(ResourceIds.Id2.xuetuan_tribe_action);
		tribeAction.setOnClickListener(this);
		clanPhoto = (ImageView)findViewById(ResourceIds.Id2.clan_photo);
		clanNameText = (TextView) findViewById(ResourceIds.Id2.clan_name);
		topicsNumText = (TextView) findViewById(ResourceIds.Id2.topics_num);
		newFollowsText = (TextView) findViewById(ResourceIds.Id2.new_follows);
		topicMembersText = (TextView) findViewById(ResourceIds.Id2.topic_menbers);
		topTagText = (TextView) findViewById(ResourceIds.Id2.top_tag);
		topTitleText = (TextView) findViewById(ResourceIds.Id2.top_title);
		
		
		/* notices */
		noticeFilter = new IntentFilter();
		noticeFilter.addAction("timetable.changed");
		noticeFilter.addAction("notices.changed");
		noticeFilter.addAction("xuetuan.detail.changed");
		noticeFilter.addAction("xuetuan.quit");
		// Must stay balanced by the unregister in onDestroy.
		MainApplication.helper.registerReceiver(detailReceiver, noticeFilter);	
		
		/*title*/
		shareButton = (ImageView) findViewById(ResourceIds.Id2.bt_right_right);
		menuButton = (ImageView) findViewById(ResourceIds.Id2.bt_right);
		// Called only after both title buttons are bound, since it changes their visibility.
		onLoginChanged();
		menuButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		shareService = ShareHelper.createService(this);
		
		// Passing false lets a fresh enough cached detail fill the page without a network call.
		loadDetail(false);
	}
	
	@Override
	public void onLoginChanged() {
		super.onLoginChanged(); 
		if(MainApplication.userInfo.isLoggedIn()){
			menuButton.setImageResource(ResourceIds.Drawable2.title_icon_menu);
			menuButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setImageResource(ResourceIds.Drawable2.title_share);
		}
		else{
			menuButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
		}
	}
	
	/** The title text at the left-top */
	private TextView homeTitleText;
	
	@Override
	public void onClick(View v) {
		// Dispatches clicks for the views that registered this activity as their listener in
		// onCreate.
		final int id = v.getId();
		if (id == ResourceIds.Id2.home){
			EventTracker.trackEvent(this, "dian_xuetuan_back");
			closeActivity(); 
		}
		else if (id == ResourceIds.Id2.retry) {
			// Retry forces a network load and skips the cache.
			loadDetail(true);
		} else if (id == ResourceIds.Id2.action_join) {
			EventTracker.trackEvent(this, "dian_xuetuan_add");
			onJoinClick();
		} else if (id == ResourceIds.Id2.name_right) {
			// onQuitClick chooses between a confirm dialog and the separate quit screen.
			onQuitClick();
		} else if (id == ResourceIds.Id2.action_full){
			// nothing to do when the xuetuan is full
		}else if (id == ResourceIds.Id2.xuetuan_info_action) {
			if(MainApplication.userInfo.isLoggedIn()){
				// Only the first leader listed in the detail may edit; any other logged-in user
				// gets no response. onActivityResult reloads the detail when the edit returns
				// RESULT_OK.
				if(xuetuanContact != null && MainApplication.userInfo.userId == xuetuanContact.tuanzhang_user_id){
					Intent reviseIntent = new Intent(this,XuetuanModifyActivity.class);
					reviseIntent.putExtra("channel_id", channelId);
					reviseIntent.putExtra("channel_name", channelName);
					reviseIntent.putExtra("image_url", imageUrl);
					reviseIntent.putExtra("description", description);
					startActivityForResult(reviseIntent, REQUEST_XUETUAN_MODIFY);
				}
			}
			else{
				startActivity(IntentHelper.createLoginIntent(this, true, "学团－团介绍"));
			}
		}
		else if (id == ResourceIds.Id2.xuetuan_notice_action) {
			EventTracker.trackEvent(this, "dian_xuetuan_notice");
			Intent noticesIntent = new Intent(this, NoticeListActivity.class);
			noticesIntent.putExtra("current_user_role",currentUserRole);
			noticesIntent.putExtra("channel_id", channelId);
			noticesIntent.putExtra("channel_name", channelName);
			startActivity(noticesIntent);
		} else if (id == ResourceIds.Id2.xuetuan_timetable_action) {
			EventTracker.trackEvent(this, "dian_xuetuan_kebiao"); 
			try {
				// The timetable screen class is looked up by name: user type 1 gets the student
				// version, any other type the teacher version. A lookup failure is only printed,
				// and no screen opens.
				Class<?> clz = null;
				if (MainApplication.userType == 1) // 1: student
					clz = Class.forName("com.ixraren.jixue.student.activity.XuetuanTimetableActivity");
				else
					clz = Class.forName("com.ixraren.jixue.teacher.activity.XuetuanTimetableActivity");
				Intent timetableIntent = new Intent(this, clz); 
				timetableIntent.putExtra("current_user_role",currentUserRole);
				timetableIntent.putExtra("contact", contact);
				startActivity(timetableIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (id == ResourceIds.Id2.xuetuan_tuanzhang_action) {
			EventTracker.trackEvent(this, "dian_xuetuan_tuanzhang");
			// xuetuanContact is null until the detail is parsed, so the tap is ignored before
			// then. openProfile also ignores an unknown user type, such as the initial -1.
			if (xuetuanContact != null)
				openProfile(tuanzhangUserType, xuetuanContact.tuanzhang_user_id,xuetuanContact.tuanzhang_name);
		} else if (id == ResourceIds.Id2.xuetuan_tuanyuan_action) {
			openMemberList();
		} else if (id == ResourceIds.Id2.xuetuan_tribe_action) {
			EventTracker.trackEvent(this, "dian_xuetuan_tribe");
			Intent intent = new Intent(this, TribeDetailsActivity.class);
			// tribeId stays 0 unless a detail carried a tribe with a non-zero id.
			intent.putExtra("tribe_id", String.valueOf(tribeId));
			startActivity(intent);
		} else if (id == ResourceIds.Id2.action_chat) {
			// When source is 2 this page closes instead of opening another chat screen. Otherwise
			// chat opens with source 4 and is not marked as a fresh join.
			if (source == 2)
				closeActivity();
			else
				openChatActivity(4, false);
		} else if (id == ResourceIds.Id2.bt_right) {
			// Guests get no more menu. The popup is kept in menuPopup so that dismissMenu can
			// close it.
			if(currentUserRole != ROLE_GUEST){
				EventTracker.trackEvent(this, "dian_xuetuan_more");
				menuPopup = DialogUtils.showMultiActionPopup(this,v,ResourceIds.Layout.dialog_xuetuan_detail_title_menu,
						ResourceIds.Id2.menu_quit_xuetuan,quitMenuListener,ResourceIds.Id2.menu_notify,notifyMenuListener);
			}
		} else if(id == ResourceIds.Id2.bt_right_right){
			EventTracker.trackEvent(this, "dian_xuetuan_share");
			if(MainApplication.userInfo.isLoggedIn())
				showShareDialog();
		}
	}
	 
	/**
	 * Keeps the dialog in shareDialog; the chosen item is handled by ShareMenuItemClickListener,
	 * which holds this activity.
	 */
	private void showShareDialog() { 
		shareDialog=DialogHelper.getInstance().showShareDialog(this,new ShareMenuItemClickListener(this));
	}
	
	/**
	 * Does nothing while no more menu has been shown.
	 */
	final void dismissMenu(){
		if(null != menuPopup)
			menuPopup.dismiss();
	}
	
	/**
	 * A free xuetuan, or one whose courses have all ended (courseAllEnd non-zero), needs only the
	 * confirm dialog. A paid one with courses left opens the quit screen by intent action, for
	 * example when isFree is false and courseAllEnd is 0. A RESULT_OK answer from that screen
	 * closes this page.
	 */
	final void onQuitClick() {
		if(isFree || courseAllEnd != 0){
			showQuitDialog();
		}
		else{
			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setAction("com.ixraren.jixue.student.activity.QuitXuetuanActivity");
			intent.putExtra("channel_id", channelId);
			startActivityForResult(intent, REQUEST_QUIT_XUETUAN);
		}
	}
	
	/**
	 * Logged-out users go to login. A user of type 1 joining a paid xuetuan goes through the
	 * charge screen with the price and balance flag; its RESULT_OK switches the bar to chat. Every
	 * other case confirms with a dialog.
	 */
	private void onJoinClick() { 
		if (MainApplication.userInfo.isLoggedIn()) {
			switch (MainApplication.userType) {
			case 1: { 
				if (isFree)
					showApplyJoinDialog();
				else {
					Intent i = new Intent();
					i.addCategory(Intent.CATEGORY_DEFAULT);// 创建意图，并设置其种类与动作
					i.setAction("com.ixraren.jixue.student.activity.ChargeActivity");
					i.putExtra("contact", contact);
					i.putExtra("charge_state", balanceEnough);
					i.putExtra("charge_num", joinCost);
					i.putExtra("channel_id", channelId);
					startActivityForResult(i, REQUEST_OTHER_FINISHED);
				}
				break;
			}
			default:
				showApplyJoinDialog();
				break;
			}
		} else
			startActivity(IntentHelper.createLoginIntent(this, true, "学团－加入学团"));
	}
	
	@Override
	public void onComplete(Response res) {
		super.onComplete(res);
		if(res.result.resultCode == 0){
			switch (res.module) {
			case MODULE_DETAIL: {
				try {
					// The cache stores the inner "detail" object, which is the same shape
					// parseDetail hands to fillDetail, so cached and fresh data follow one path.
					JSONObject json = new JSONObject(res.result.resultString);
					json = json.getJSONObject("detail");
					// The cache write follows fillDetail, so a reply that fails to parse never
					// reaches the cache. The file's modification time is what loadDetail compares
					// with CACHE_LIFE.
					fillDetail(json);
					
			        // save detail to file with current timestamp
					FileCache.getInstance().writeCacheFile(
							FileUtils.buildCacheKey("xuetuan_detail"+channelId, new int[] {
							MainApplication.userInfo.userId }), json.toString());
					// Set only after the fill and the cache write succeed; a failure leaves it
					// false, so a later error can still show retry.
					detailLoaded = true;
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
				break;
			}
			case MODULE_JOIN:
			{
				try {
					JSONObject json = new JSONObject(res.result.resultString);
					json = json.getJSONObject("detail");
					// err_code 0 means joined. Any other value shows err_content as a toast and
					// keeps the page open.
					int errCode = json.optInt("err_code");
					String errMsg = json.optString("err_content");
					attention = json.optString("attention");
					// Writing an empty string blanks the cached detail: loadDetail treats an empty
					// read as no cache and requests the full detail next time.
					if (errCode == 0) {
						FileCache.getInstance().writeCacheFile(
								FileUtils.buildCacheKey("xuetuan_detail"+channelId, new int[] {
								MainApplication.userInfo.userId }), ""); 
						// Opens chat as a new member carrying attention, then closes this page.
						openChatActivity(0, true);
						closeActivity();
					} else {
						ToastHelper.showToastText(errMsg);
					}
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				} 
				break;
			}
			case MODULE_QUIT: {
				// After a quit: blank the detail cache, clear the xuetuan's other cached data,
				// broadcast that contacts and messages changed, and hand 200 back to the caller
				// before closing.
				FileCache.getInstance().writeCacheFile(
						FileUtils.buildCacheKey("xuetuan_detail"+channelId, new int[] {
						MainApplication.userInfo.userId }), "");
				ResUtils.clearXuetuanCache(true, channelId);
				Intent intent = new Intent("contact.changed");
				MainApplication.helper.sendBroadcast(intent);
				Intent reciveIntent = new Intent("msg.changed");
				MainApplication.helper.sendBroadcast(reciveIntent);
				setResult(200); 
				closeActivity();
				break;
			} 
			}
		}
	}
	
	@Override
	protected void onActivityResult(int request, int result, Intent intent) {
		super.onActivityResult(request, result, intent); 
		// The chat (share target picker) answers 200 or 201 rather than RESULT_OK.
		if (request == REQUEST_CHAT) {
			switch (result) {
			case 200:
				ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_send_ok);
				break;
			case 201:
				ToastHelper.showCenterFailToast(ResourceIds.StringIds.toast_center_tip_send_fail);
				break;
			}
		}
		// Other requests act only on RESULT_OK. A cancelled charge, quit or modify leaves the page
		// unchanged.
		if (result == RESULT_OK) {
			switch (request) { 
			case REQUEST_OTHER_FINISHED: {
					// The charge screen finished with RESULT_OK, so the bar shows chat, as for a
					// joined member.
					updateButtons(5);
				break;
			}
			case REQUEST_QUIT_XUETUAN:{
				// The guest branch of updateButtons reads can_join from contact, so this relies on
				// an earlier fillDetail having built it.
				updateButtons(ROLE_GUEST);
				setResult(200); 
				closeActivity(); 
				break;
			}
			case REQUEST_XUETUAN_MODIFY: {
				// The owner changed the info, so the detail is fetched again, bypassing the cache.
				loadDetail(true);
				break;
			}
			}
		}
	}
	
	@Override
	public void onError(int module, int errorCode, String errorMsg, Response res) {
		super.onError(module, errorCode, errorMsg, res);
		switch (module) {
		case MODULE_DETAIL: {
			// If cached data is already shown, a failed refresh keeps the old content instead of
			// replacing it with retry.
			if (!detailLoaded)
				showRetry();
			break;
		}
		} 
	}
	
	/**
	 * Decides between cache and network. A cached detail written 30 seconds ago is parsed and
	 * shown, and no request goes out. One written 90 seconds ago is shown and then refreshed with
	 * request type 1, since 90000 ms exceeds CACHE_LIFE. An empty or unparsable cache, or
	 * doRefresh true, requests type 2.
	 */
	void loadDetail(boolean doRefresh) {
		boolean load = true;
		boolean wholeMatch = true;
		// Cleared first so that onError judges only this load.
		detailLoaded = false;
		if (!doRefresh) {
			String cachedAt = 
					FileCache.getInstance().readCacheFile(FileUtils.buildCacheKey("xuetuan_detail"+channelId, new int[] {
							MainApplication.userInfo.userId }));
			if (TextUtils.isEmpty(cachedAt)) {
				wholeMatch = true;
			} else {
				// we already have cached at, parse it
				try {
					// A parse failure here may already have updated some views, because fillDetail
					// sets them as it reads; detailLoaded then stays false.
					parseDetail(cachedAt);
					// Cache will expire after 1 minutes
					detailLoaded = true;
					// The age comes from the cache file's modification time, which changes
					// whenever onComplete rewrites the entry.
					File cachedFile = new File(
							FileUtils.getCacheFilePath(FileUtils.buildCacheKey(
									"xuetuan_detail"+channelId, new int[] { MainApplication.userInfo.userId })));
					if ((System.currentTimeMillis() - cachedFile.lastModified()) > CACHE_LIFE)
						wholeMatch = false;
					else {
						load = false;
					}
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
					wholeMatch = true;
				}
			}
		} else {
			wholeMatch = true;
		}
		if (load) {
			// request type 2 loads the whole detail, 1 is used for an expired cache
			requestDetailByType(wholeMatch ? 2 : 1);
		}
	}
	
	private TextView joinText;
	private TextView joinCostText;
	
	/**
	 * Accepts the string stored by onComplete, an object with a "xuetuan" member, and hands it to
	 * fillDetail.
	 */
	private void parseDetail(String json) throws Exception {
		JSONObject detailJson = new JSONObject(json);
		fillDetail(detailJson);
	}

	/**
	 * Keys read with get, such as channel_name, current_user_role, leaders, members and can_join,
	 * are required. A missing one throws and stops the fill part way, with earlier views already
	 * updated. Keys read with opt fall back to defaults.
	 */
	private void fillDetail(JSONObject response) throws Exception {
		JSONObject json = response.getJSONObject("xuetuan");
		channelName = json.getString("channel_name");
		homeTitleText.setText(channelName);
		currentUserRole = json.getInt("current_user_role");
		imageUrl = json.getString("photo_url");
		// A missing is_free counts as free, so the plain join label shows and the price is hidden.
		isFree = json.optBoolean("is_free",true);
		joinCost = json.optDouble("join_cost", 0);
		joinCostText.setText("¥ "+joinCost);
		joinText.setVisibility(isFree?View.VISIBLE:View.GONE);
		joinCostText.setVisibility(isFree?View.GONE:View.VISIBLE);
		balanceEnough = json.optInt("balance_is_enough");
		description = json.getString("description");
		ImageLoader.getInstance().loadUrl(imageUrl, xuetuanPhoto);
		xuetuanNameText.setText(json.getString("channel_name"));
		xuetuanIdText.setText(String.valueOf(json.getString("channel_no")));
		xuetuanBriefText.setText(description);
		
		int currentUserCount = json.getInt("num_of_users");
		int maxUsersCount = json.getInt("max_num_of_users");
		// Shown as current over maximum, so 12 members of 50 gives "12/50".
		membersCountText.setText(currentUserCount + "/" + maxUsersCount);
		
		/* public notices[] */
		JSONArray notices = json.getJSONArray("public_notices");
 
		// Only the first notice is shown. Its title wins, and its text is used when the title is
		// empty. With no notices, the earlier text stays.
		if (notices.length() > 0) {
			JSONObject notice = notices.getJSONObject(0);
			String title = notice.getString("title");
			if (TextUtils.isEmpty(title))
				xuetuanNoticeText.setText(notice.getString("text"));
			else
				xuetuanNoticeText.setText(title);
		} 
		
		/* course */
		JSONObject courseJson = json.optJSONObject("course");
		if (courseJson != null) { 
			int courseCount = courseJson.optInt("count",0);
			// With no courses the timetable row is hidden unless the role is 4.
			if (courseCount == 0) {
				if(currentUserRole != 4){
					timetableAction.setVisibility(View.GONE);
				}
				else{
					timetableAction.setVisibility(View.VISIBLE);
				}
			} else {  
				timetableAction.setVisibility(View.VISIBLE);
				courseCountText.setVisibility(View.VISIBLE);
				courseCountText.setText(String.valueOf(courseJson.optInt("count",0)));
				statusLayout.setVisibility(View.VISIBLE);
				xuetuanTimetableText.setText(courseJson.getString("title"));
				courseTimeText.setText(courseJson.getString("start_timestamp"));
				courseStatus = courseJson.getInt("status");
				// Status values other than 0, 1 and 2 leave the previous icon and label in place.
				switch (courseStatus) {
				case 0:
					statusIcon.setImageResource(ResourceIds.Drawable2.icon_course_unstart);
					courseStatusText.setText(ResUtils.getString2(ResourceIds.StringIds.course_status_unstart));
					break;
				case 1:
					statusIcon.setImageResource(ResourceIds.Drawable2.icon_course_ongoing);
					courseStatusText.setText(ResUtils.getString2(ResourceIds.StringIds.course_status_ongoing));
					break;
				case 2:
					statusIcon.setImageResource(ResourceIds.Drawable2.icon_course_end);
					courseStatusText.setText(ResUtils.getString2(ResourceIds.StringIds.course_status_end));
					break;
				}
				
			}
		} 
		
		// Tuanzhang
		JSONArray tuanzhangs = json.getJSONArray("leaders");
		
		// All leaders are counted, but only the first one is shown and treated as the leader; an
		// empty array throws at getJSONObject(0).
		this.tuanzhangCountText.setText(String.valueOf(tuanzhangs.length()));

		JSONObject userJson = tuanzhangs.getJSONObject(0);

		tuanzhangUserType = userJson.getInt("user_type");
		
		xuetuanContact = new Contact.XuetuanContact();
		xuetuanContact.role = currentUserRole;
		xuetuanContact.can_join = json.getBoolean("can_join"); 
		xuetuanContact.num_of_users = json.getInt("num_of_users"); 
		xuetuanContact.max_num_of_users = json.getInt("max_num_of_users"); 
		// A full xuetuan cannot be joined whatever the server says. For example, 50 of 50 turns
		// can_join false, and a guest then sees the full bar.
		if(xuetuanContact.num_of_users >= xuetuanContact.max_num_of_users){
			xuetuanContact.can_join = false;
		}
		xuetuanContact.last_chat_time = json.getLong("last_chat_time");
		
		xuetuanContact.tuanzhang_user_id = userJson.getInt("user_id");
		xuetuanContact.tuanzhang_name = userJson.getString("nick_name");
		xuetuanContact.tuanzhang_photo = userJson.getString("photo_url");
		xuetuanContact.forum_id = json.optInt("forum_id");

		// The Contact handed to the chat, timetable and charge screens. It always carries user
		// type 100 and channel type 3, with xuetuanContact as its extra object.
		contact = new Contact(channelName, channelId,
				xuetuanContact.tuanzhang_user_id);
		contact.chatType = ChatTypes.ChatType.fromUserType(100);
		contact.userType = 100;
		contact.channel_type = 3;
		contact.extra_object = xuetuanContact;
		 
		ImageLoader.getInstance().loadUrl(userJson.getString("photo_url"), this.tuanzhangPhoto);
		tuanzhangNameText.setText(userJson.getString("nick_name"));
		tuanzhangBriefText.setText(userJson.getString("school"));
		
		//if current is owner,can modify info
		if(MainApplication.userInfo.userId == xuetuanContact.tuanzhang_user_id){
			// The edit arrow appears only for the first leader, matching the check in the info
			// branch of onClick.
			infoArrow.setVisibility(View.VISIBLE);
		}
		/* numOfMember as title */
		int numOfMember = json.getInt("num_of_users");
		tuanyuanCountText.setText(String.valueOf(numOfMember));
		/* members */
		JSONArray members = json.getJSONArray("members");
		// The adapter holds this same list, so it is emptied and refilled in place before
		// notifyDataSetChanged.
		memberList.clear();
 
		for (int i = 0; i < members.length(); i++) {
			userJson = members.getJSONObject(i);
			PhotoItem item = new PhotoItem();
			item.label = userJson.getString("nick_name");
			item.imageUrl = userJson.getString("photo_url");
			// PhotoItem's count receives user_type and kind receives user_id.
			item.count = userJson.getInt("user_type");
			item.kind = userJson.getInt("user_id");
			memberList.add(item);
		}
		memberAdapter.notifyDataSetChanged(); 
		
		/*Set tribe blogger info*/
		JSONObject tribeJson = json.optJSONObject("tribe");
		// The tribe row is filled only for a tribe with a non-zero id. Otherwise its views keep
		// what the layout or an earlier fill gave them.
		if(tribeJson != null && tribeJson.optInt("id", Integer.valueOf(0)) != 0 ){
			tribeId = tribeJson.getInt("id");
			((RelativeLayout) findViewById(ResourceIds.Id2.xuetuan_tribe_action)).setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadUrl(tribeJson.getString("icon"), clanPhoto);
			clanNameText.setText(tribeJson.get("name").toString());
			topicsNumText.setText(tribeJson.get("post_count").toString());
			newFollowsText.setText(tribeJson.get("incr_post_today").toString());
			topicMembersText.setText(tribeJson.get("follow_count").toString());
			JSONObject postJson = tribeJson.optJSONObject("post");
			// A pinned or featured post needs both top and title. If top is true it is labelled
			// pinned on the blue background; if false it is labelled featured on the red one.
			if (postJson != null && postJson.has("top") && postJson.has("title")) {
				((TextView) findViewById(ResourceIds.Id2.top_tag)).setVisibility(View.VISIBLE);
				isTopPost = postJson.getBoolean("top");
				topPostTitle = postJson.getString("title");

				topTagText.setText(isTopPost ? "置顶" : "精华");
				topTagText.setBackgroundResource(isTopPost ? ResourceIds.Drawable2.top_tribe_bg_blue : ResourceIds.Drawable2.top_tribe_bg_red);
				topTitleText.setText(topPostTitle);
			} else {
				((TextView) findViewById(ResourceIds.Id2.top_tag)).setVisibility(View.GONE);
			}
		}
				
		// Rebuilds the share content from the channel name and description on every fill, so
		// sharing uses the latest detail.
		ShareHelper.shareToAll(this, shareService,"【超级学团】聪明的小伙伴邀你加入 " + json.getString("channel_name"), description, json.optString("wap_url"),"http://images.example/other/share/dc.jpg");
		
		// Like the read above, "course" is optional here; without it courseAllEnd is 0.
		// courseAllEnd decides in onQuitClick whether quitting needs the
		// separate quit screen.
		courseAllEnd = courseJson != null ? courseJson.optInt("all_end") : 0;
		
		// Runs last, after contact is rebuilt, because the guest branch reads can_join from it.
		updateButtons(currentUserRole);
	}
	
	/**
	 * Role 0 shows join or full according to can_join, and roles 4 to 8 show chat. Values 1 to 3
	 * and any other value match no case and leave the bars as they were.
	 */
	private void updateButtons(int role) {
		switch (role) {
		case ROLE_GUEST:
			/* guest: join or full according to can_join */
			if(((Contact.XuetuanContact) contact.extra_object).can_join){
				joinAction.setVisibility(View.VISIBLE);
				chatAction.setVisibility(View.GONE);
				fullAction.setVisibility(View.GONE);
			}
			else{
				joinAction.setVisibility(View.GONE);
				chatAction.setVisibility(View.GONE);
				fullAction.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			/* is chat not join */
			joinAction.setVisibility(View.GONE);
			chatAction.setVisibility(View.VISIBLE);
			fullAction.setVisibility(View.GONE);
			break; 
		case 5:
		case 6:
		case 7:
		case 8:{
			/* is chat not join */
			joinAction.setVisibility(View.GONE);
			chatAction.setVisibility(View.VISIBLE);
			fullAction.setVisibility(View.GONE);
			break;
		}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long itemId) {
		openMemberList();
	}
	
	/**
	 * A userId of -1 means no user. Type 1 opens the student page. Type 2 opens the teacher page,
	 * unless this page was started with source 3 for that same user, in which case it closes
	 * instead. Other types do nothing.
	 */
	private void openProfile(int userType, int userId, String nickName) {
		if (userId == -1)
			return;
		switch (userType) {
		case 1: {
			Intent intent = new Intent(this, StudentDetailActivity.class);
			intent.putExtra("user_id", String.valueOf(userId));
			intent.putExtra("nick_name", nickName);
			startActivity(intent);
			break;
		}
		case 2: {
			if (source == 3
					&& getIntent().getIntExtra("user_id", -1) == userId) {
				closeActivity();
				break;
			}
			Intent intent = new Intent(this, TeacherDetailActivity.class);
			intent.putExtra("user_id", String.valueOf(userId));
			intent.putExtra("channel_id", channelId);
			intent.putExtra("source", 4);
			startActivity(intent); 
			break;
		}
		}
	}

	/**
	 * Reply kinds that onComplete and onError switch on.
	 */
	private static final int MODULE_DETAIL = 0;
	private static final int MODULE_QUIT = 2;
	private static final int MODULE_JOIN = 1;

	/**
	 * Request codes matched in onActivityResult; REQUEST_CHAT is only matched there and is not
	 * started from this page.
	 */
	private static final int REQUEST_OTHER_FINISHED = 1;  
	private static final int REQUEST_CHAT = 51;
	private static final int REQUEST_XUETUAN_MODIFY = 3;
	private static final int REQUEST_QUIT_XUETUAN = 2;
	
	/**
	 * Milliseconds a cached detail counts as fresh in loadDetail.
	 */
	private static final long CACHE_LIFE = 60000; // 1 minute		

	/**
	 * The argument is the request type: 2 for a full load, 1 after an expired cache.
	 */
	private void requestDetailByType(int moduleDetail) {
		sendDetailRequest(moduleDetail, channelId);		
	}
	
	private void sendDetailRequest(int module, String channelId) {
		// Every detail request is built with MODULE_DETAIL and carries the request type as its
		// last constructor argument, with this activity passed to the task.
		new RequestTask(MODULE_DETAIL, ApiEndpoints.xuetuanDetailUrl, 2, this, module)
		.executeTask("channel_id", channelId);
	}
	
	private void showApplyJoinDialog() {
		EventTracker.trackEvent(this, "dian_xuetuan_come_into_chat");
		// The confirm button runs joinClickListener, and the cancel and back-key listeners each
		// hold this activity. The dialog is kept in the inherited dialog field.
		dialog = DialogHelper.getInstance().showDialogWithKeyListener(this,null,"确定申请加入学团",null,null,joinClickListener,new AddCancelClickListener(this),new BackKeyListener(this)); 
	}
	
	private void showQuitDialog() {
		// Confirming runs quitClickListener; no cancel listener is given.
		dialog = DialogHelper.getInstance().showDialog(this,null,"确定退出学团",null,null,quitClickListener,null);
	}

	/**
	 * source1 becomes the chat screen's source: 0 after a fresh join, 4 from the chat bar.
	 * attention is added only for a new member.
	 */
	private void openChatActivity(int source1, boolean isNew) {
		Intent intent = new Intent(this, XuetuanChatActivity.class);
		intent.putExtra("source", source1);
		intent.putExtra("contact", contact);
		intent.putExtra("freshman", isNew);
		if(isNew){
			intent.putExtra("attention",attention);
		}
		startActivity(intent);
	}

	private void openMemberList() {
		EventTracker.trackEvent(this, "dian_xuetuan_member");
		// Passes the role so the member list can adapt to the current user.
		Intent intent = new Intent(this, XuetuanMemberListActivity.class);
		intent.putExtra("channel_id", channelId);
		intent.putExtra("channel_name", channelName);
		intent.putExtra("current_user_role", currentUserRole);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		EventTracker.trackEvent(this, "dian_press_back_xuetuan");
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Balances the register in onCreate and runs before super.onDestroy.
		MainApplication.helper.unregisterReceiver(detailReceiver);
		super.onDestroy();
	}
}
