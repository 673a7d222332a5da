/*
 * Chat screen for a channel or a person, built on ChatBaseActivity's hooks. handleIntent reads the
 * Parcelable contact and sets the channel state. initViews configures the title buttons and input
 * extras by chatType. Callbacks for live courses, notices and star counts update the views. For
 * xuetuanType 1, onCourseEnded decides whether to show the trial prompt (loadOlderMessages), whose
 * buttons are separate listener classes that read and write this activity's package-private
 * fields: chatInfo, dialog, dialogSecond, trackEventName and memberCountText. Unsent input is
 * saved by closeActivity and restored by initViews, under the channel id joined with the user id.
 */
package com.ixraren.jixue.activity;

import com.ixraren.xuetuan.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.NotifyManager;
import com.ixraren.jixue.cache.InputTextPrefs;
import com.ixraren.jixue.cache.XuetuanMentionPrefs;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.contact.Contact.XuetuanContact;
import com.ixraren.jixue.db.ConversationStore;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.model.ChatNotice;
import com.ixraren.jixue.text.TextLinkParser;
import com.ixraren.jixue.util.DebugLog;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.widget.self.ChatTitleButtons;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.chat.CourseWhiteboardView;
import com.ixraren.xuetuan.ui.widget.StarView;

/**
 * 学团聊天界面
 */
public class XuetuanChatActivity extends ChatBaseActivity {

	private TextView      noticeText;
	/**
	 * Only assigned when chatType is not 0, so it stays null for one-to-one teacher chats.
	 */
	private TextView      titleLeftText;
	private StarView      starView;
	private ChatTitleButtons titleButtons;
	
	/** 当直播中时，该值表示当前的课程直播id */
	private int           liveCourseId;
	
	/**
	 * Read from the "freshman" extra. Together with a non-empty attentionText, it makes onCreate
	 * show the welcome dialog.
	 */
	private boolean       freshmanMode;
	private String        attentionText;
	/**
	 * Both this field and channelId2 come from the last notice seen by onNoticeReceived (its count
	 * and its title). The dropdown bar click sends them to NoticeDetailActivity.
	 */
	private int           channelIndex;
	private String        channelId2;
	
	/** 试听提示框的统计事件名 */
	String trackEventName;
	/** 试听结束提示框已弹出的次数（如 3 或 大于5次 ） */
	String memberCountText;
	
	LinearLayout      dropdownBar;
	/**
	 * Only set in initViews for chat types 2 and 12, and 0 otherwise. The trial logic in
	 * onCourseEnded and bindViews needs the value 1.
	 */
	int               xuetuanType;
	Contact           contact;
	
	private LinearLayout  deleteButton;
	/**
	 * Slides the notice bar down by 40dp over 500ms. fillAfter keeps the bar at the end position.
	 */
	private TranslateAnimation slideAnimation;

    /**
     * 弹出titleRight的点击事件
     */
    private View.OnClickListener titleRightClickListener = new TitleRightClickListener(this);
    
    /**
     * 学团通知
     */
    View.OnClickListener         noticeClickListener = new NoticeClickListener(this);
	/**
	 * 退出学团
	 */
	View.OnClickListener         quitClickListener = new QuitClickListener(this);
	
	/**
	 * 确定退出学团
	 */
	View.OnClickListener         enterClickListener = new ChannelEnterClickListener(this);
	
	/**
	 * 弹出成员列表
	 */
	View.OnClickListener         memberClickListener = new MemberListClickListener(this);
	
	View.OnClickListener         chatMenuListener = new SignupClickListener(this);
	View.OnClickListener         chatMenuReportListener = new ClassClickListener(this);
	View.OnClickListener         chatMenuInviteListener = new MoreCardClickListener(this);
	View.OnClickListener         chatMenuShareListener = new OnlyTeaToggleListener(this);

	private View.OnClickListener	chatMenuAskListener = new WenbaClickListener(this);
	
	private View.OnClickListener chatMenuCardListener = new KebiaoClickListener(this);
	
	private View.OnClickListener chatMenuGiftListener = new MoreKebiaoClickListener(this);
	/**
	 * 试听相关的点击事件
	 */
	private View.OnClickListener trialDialogListener = new TrialDialogClickListener(this);
	
	/**
	 * 监听返回键
	 */
	private DialogInterface.OnCancelListener backKeyCancelListener = new BackKeyCancelListener(this);
	/**
	 * 报名
	 */
	private View.OnClickListener   signUpListener = new TrialSignUpClickListener(this);
    
   
    /**
     * After the base setup, nothing else runs if the activity is already finishing. Otherwise it
     * clears the contact's notification and, for a logged-in user, resets unread counts and may
     * show the welcome dialog. A logged-out user gets a toast and the screen is closed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// handleIntent closes the screen when the intent carries no usable contact.
    	if (isFinishing()) {
    		return;
    	}
    	// contact must be non-null here, which handleIntent ensures by closing on failure.
    	NotifyManager.getInstance().dismissNotification(contact.pid);
    	if (MainApplication.userInfo.isLoggedIn()) {
    		ConversationStore.getInstance().setUnread(channelId, 0);
    		if (freshmanMode && !TextUtils.isEmpty(attentionText)) {
        		DialogUtils.showWelcomeDialog(this, attentionText);
    		}
		} else {
			// 用户尚未登录,关闭  Activity
			ToastHelper.showToastText("请先登录～");	
			closeActivity();
		}
    }

    
    @Override
    protected void onResume() {
	
    	super.onResume();
	    // 重新回到聊天界面  关闭可能的Popup 弹窗
    	dismissPopup();
    }

    /**
     * 解析 Intent 的内容, reUse -- 是否复用
     */
    @Override
	protected void handleIntent(boolean reUse, Intent intent) {
    	// Any exception, such as missing extras, a null contact or an extra_object of another
    	// type, closes the screen instead of crashing.
    	try {
    		Bundle extras = intent.getExtras();
    		contact = (Contact) extras.getParcelable("contact");
    		if (reUse) {
    	    	// On reuse with no channel yet, or with a different channel, this screen closes
    	    	// and restarts with the new intent. When the channel matches, the existing state
    	    	// is kept, but the freshman and course extras below are still read again.
    	    	if (channelId == null || !channelId.equals(contact.cid)) {
    	    		// 频道不同则关闭当前页面并重新打开
    	    	    closeActivity();
    	    		startActivity(intent);
    	    	}
    			
    		} else {
    			// mode and selectedIndex both take the contact's pid.
    			channelId = contact.cid;	
    			mode = contact.pid;
   				adapterType = contact.chatType;
   				roleType = contact.channel_type;
    			selectedIndex = contact.pid;

                // classStatus stays 1 unless roleType is 3, the role is 4, 6 or 7, and the user
                // type is 2. For example, role 6 with user type 2 enables the whiteboard and gives
                // 3, while role 6 with user type 1 keeps 1.
                classStatus = 1;
   				if (roleType == 3) {
   					isLatestMode = true;
   					pageSize = ((XuetuanContact)contact.extra_object).role;
   					if ( (pageSize == 4 
   							|| pageSize == 7 || pageSize == 6) &&
   						 MainApplication.userType == 2){
   						whiteboardEnabled = true;
   						classStatus = 3;
   					}
   				}
   				activeChannelIds.add(channelId);
    		}
    		freshmanMode = extras.getBoolean("freshman", false);
    		if(freshmanMode) {
    			attentionText = extras.getString("attention");
    			// A missing attention text becomes empty, so the isEmpty check in onCreate skips
    			// the welcome dialog.
    			if (attentionText == null) {
    				attentionText = "";
    			}
    		}
    		
    		// -1 marks a missing extra. Only request code 1 with a real course id schedules a
    		// course start through CourseLoadRunnable.
    		int courseId = extras.getInt("course_id", -1);
    		int requestCode = extras.getInt("request_code", -1);
    		
    		switch(requestCode) {
    		case 1:
    			if (courseId != -1) {
    				uiHandler.post(new CourseLoadRunnable(this, courseId));
    			}
    			break;
    		default:
    			break;
    		}
    		
    		DebugLog.logDebug("ChatBaseActivity mContact = " + contact.name + ", " + contact.cid + ", " + contact.pid 
			 + ", reUse = " + reUse);
    	} catch (Exception e) {
    		if (MainApplication.debugMode) e.printStackTrace();
    		// 出错时直接关掉该页面
    		closeActivity();
    	}
    }

    /**
     * 初始化 view
     */
    @Override
    protected void initViews() {
    	inflateInto(this, ResourceIds.Layout.activity_chat);
    	super.initViews();
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		findViewById(ResourceIds.Id2.home_left).setVisibility(View.GONE);
    	
    	// @-mentions are only allowed in chat types 2 and 12.
    	inputView.setAllawAt(contact.chatType == 2 || contact.chatType == 12);
    	
    	// The draft key is the channel id and the user id joined as a string, the same key
    	// closeActivity writes. For example, channel "c1" with user 7 gives "c17". A restored
    	// draft also opens the keyboard.
    	String oldText = InputTextPrefs.getInstance().getString(channelId + MainApplication.userInfo.userId, "");
    	if (oldText != null && !TextUtils.isEmpty(oldText)) {
    		inputView.setText(oldText);
    		inputView.showKeyboard();
    	}
    	
    	dropdownBar = (LinearLayout) findViewById(ResourceIds.Id2.dropdownbar);
    	dropdownBar.setOnClickListener(this);
    	noticeText = (TextView) findViewById(ResourceIds.Id2.notice_tv);
    	deleteButton = (LinearLayout)findViewById(ResourceIds.Id2.delete_btn);
    	deleteButton.setOnClickListener(this);
    	slideAnimation = new TranslateAnimation(0, 0, 0, ResUtils.dpToPx(40));
    	slideAnimation.setDuration(500);
    	slideAnimation.setFillAfter(true);
    	slideAnimation.setAnimationListener(new SlideAnimationListener(this));
    	
    	chatControl.bind(1, mediaController);
    	// If chatControl has no layout params yet, new ones are made and aligned to the parent's
    	// right edge with a dimension margin.
    	RelativeLayout.LayoutParams separator = (RelativeLayout.LayoutParams)chatControl.getLayoutParams();
    	if (separator == null) {
    		separator = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    		separator.alignWithParent = true;
    		separator.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    		separator.rightMargin = (int) ResUtils.getDimension2(R.dimen.chat_star_margin_right);
    	}
    	
		// 位于白板和标题栏下方
		separator.topMargin = (int) (CourseWhiteboardView.getCourseWhiteBoardHeight()
				+ ResUtils.getDimension2(R.dimen.activity_title_height) + ResUtils.dpToPx(10));
    	// The top margin is always recomputed: whiteboard height plus title height plus 10dp, so
    	// the control sits below both.
    	chatControl.setLayoutParams(separator);
    	starView = (StarView)findViewById(ResourceIds.Id2.star_view);
    	starView.setOnClickListener(this);
    	
    	// 按钮容器
    	titleButtons = (ChatTitleButtons) findViewById(ResourceIds.Id2.xuetuan_title_buttons);
    	titleButtons.setOnClickListeners(chatMenuCardListener, chatMenuAskListener, titleRightClickListener);
    	// Chat types 2 and 12 show every title button. Other types show only the right button,
    	// wired to titleRightClickListener.
    	if (contact.chatType == 2 || 
    			contact.chatType == 12) {
    		// 学团聊天显示学团按钮
    		titleButtons.show();
    	} else {
    		titleButtons.showRightButtonOnly();
    	}
    	// Type 0 shows the teacher title, where tapping the name opens the profile. Every other
    	// type shows the name in home_left, which was hidden just above.
    	if (contact.chatType == 0) {
			findViewById(ResourceIds.Id2.title_teacher).setVisibility(View.VISIBLE);
			((TextView)findViewById(ResourceIds.Id2.title_teacher_name)).setText(contact.name);
			findViewById(ResourceIds.Id2.title_teacher_name).setOnClickListener(this);
    	} else {
    		titleLeftText = (TextView) findViewById(ResourceIds.Id2.home_left);
    		titleLeftText.setVisibility(View.VISIBLE);
    		titleLeftText.setText(contact.name);
    	}
    	
    	// 根据chatType调整显示的icon
    	switch(contact.chatType) {
    	// Each case hides the input extras its chat type does not offer and picks the right-button
    	// icon. Type 21 hides the input entirely. Any unlisted type closes the screen.
    	case 0: {
    		inputView.hideViews(ResourceIds.Id2.send_extra_remind, ResourceIds.Id2.send_extra_problem);
    		titleButtons.setRightBtnImageResource(ResourceIds.Drawable2.title_icon_contact_info);
    		break;
    	}
    	case 1: {
    		inputView.hideViews(ResourceIds.Id2.send_extra_ask, ResourceIds.Id2.send_extra_remind, ResourceIds.Id2.send_extra_problem, ResourceIds.Id2.send_extra_gift);
    		titleButtons.setRightBtnImageResource(ResourceIds.Drawable2.title_icon_contact_info);
    		break;
    	}
    	case 2:
    	case 12: {
			// The cast again assumes a XuetuanContact for these chat types.
			sourceType = 2;
    		xuetuanType = ((XuetuanContact)contact.extra_object).xuetuan_type;
			titleButtons.setRightBtnImageResource(ResourceIds.Drawable2.title_icon_menu);
			if (contact.chatType == 2){
				inputView.hideViews(ResourceIds.Id2.send_extra_ask, ResourceIds.Id2.send_extra_remind, ResourceIds.Id2.send_extra_problem);
			} else {
				inputView.hideViews(ResourceIds.Id2.send_extra_ask, ResourceIds.Id2.send_extra_remind, ResourceIds.Id2.send_extra_problem, ResourceIds.Id2.send_extra_gift);
			}
    		break;
    	}
    	case 10: {
    		inputView.hideViews(ResourceIds.Id2.send_extra_ask, ResourceIds.Id2.send_extra_gift, ResourceIds.Id2.send_extra_problem);
    		titleButtons.setRightBtnImageResource(ResourceIds.Drawable2.title_icon_contact_info);
    		break;
    	}
    	case 11: {
    		inputView.hideViews(ResourceIds.Id2.send_extra_ask, ResourceIds.Id2.send_extra_remind, ResourceIds.Id2.send_extra_problem, ResourceIds.Id2.send_extra_gift);
    		titleButtons.setRightBtnImageResource(ResourceIds.Drawable2.title_icon_contact_info);
    		break;
    	}
    	 
    	case 20: {
    		inputView.hideViews(ResourceIds.Id2.send_extra_ask, ResourceIds.Id2.send_extra_gift, ResourceIds.Id2.send_extra_remind);
    		break;
    	}
    	
    	case 21: {
    		inputView.setVisibility(View.GONE);
    		break;
    	}
    	default: {
    		closeActivity();
    		break;
    	}	
    	}
    	// The whiteboard starts hidden and only gets content when startCourse calls showCourse.
    	inputView.setType(1);
    	whiteboardView.setType(1);
    	whiteboardView.setVisibility(View.GONE);
    }
    
    
    @Override
    public void onClick(View view) {
    	// Dispatches by view id for the back button, the notice bar, its delete button, the
    	// teacher name, the new-message toast and the star view.
    	int id = view.getId();
		if (id == ResourceIds.Id2.home) {
			EventTracker.trackEvent(this, "dian_tuanchat_back");
			closeActivity();
		} else if (id == ResourceIds.Id2.delete_btn) {
				dropdownBar.setVisibility(View.GONE);
		} else if (id == ResourceIds.Id2.title_teacher_name) {
			openUserProfile(contact.pid);
		} else if (id == ResourceIds.Id2.toast_new_msg) {
			view.setVisibility(View.GONE);
        	scrollToBottom();
		} else if (id == ResourceIds.Id2.dropdownbar) {
				Intent intent = new Intent(this, NoticeDetailActivity.class);
		    	intent.putExtra("index", channelIndex);
		    	intent.putExtra("channel_id", channelId2);
		    	intent.putExtra("source", 2);
		    	startActivity(intent);
		    	dropdownBar.setVisibility(View.GONE);
		} else if (id == ResourceIds.Id2.star_view) {
			// Likes only count while canEdit is true, which lies between startCourse and
			// onCourseStarted.
			if (canEdit) {
				if (RequestTask.isThreadPoolAvailable()) {
	    			// The star is added locally right away, without waiting for the request to
	    			// finish. When the thread pool is busy, the user gets a "too frequent" toast
	    			// instead.
	    			new RequestTask(9, ApiEndpoints.chcourseIncDmLikeUrl, 2, this, 0).executeTask("course_id", String.valueOf(liveCourseId));
					starView.addStars(1, true);
	    		} else {
	    			ToastHelper.showToastText("点赞过于频繁,请稍后再试。");
	    		}
			}
		}
    }
    
    
    /**
     * Only for logged-in users. It resolves the timetable screen by class name: the student one
     * for user type 1, the teacher one otherwise. The contact and role are passed on.
     */
    final void initChatManager() {
    	if (MainApplication.userInfo.isLoggedIn()) {
    		Class<?> cls = null;
        	try {
        		if (MainApplication.userType == 1) {
        			cls = Class.forName("com.ixraren.jixue.student.activity.XuetuanTimetableActivity");
        		} else {
        			cls = Class.forName("com.ixraren.jixue.teacher.activity.XuetuanTimetableActivity");
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	Intent intent = new Intent(this, cls);
        	intent.putExtra("contact", contact);
        	intent.putExtra("current_user_role", pageSize);
        	startActivity(intent);
    	}
    }
    
    /**
     * Builds and shows the quit confirmation.
     */
    final void bindViews() {
    	String msg = "确定退出学团";
    	// For xuetuanType 1 with chatInfo, status 1 uses the dialog_quit_mention_payed text and
    	// statuses 2 and 3 use the trial text. Other cases keep the default text.
    	if (1 == xuetuanType && chatInfo != null) {
    		switch(chatInfo.customStatus) {
    		case 1:
    			msg = ResUtils.getString2(ResourceIds.StringIds.dialog_quit_mention_payed);
    			break;
    		case 2:
    		case 3:
    			msg = ResUtils.getString2(ResourceIds.StringIds.dialog_quit_mention_trial);
    			break;
    		default:
    			break;
    		}
    	}
    	// Stored in dialog so that ChannelEnterClickListener and closeActivity can dismiss it.
    	dialog = DialogHelper.getInstance().showDialog(this, "提示", msg, null, null, enterClickListener, null);
    }
    
    /**
     * Logs the card click. With source 4 it just closes. Otherwise it opens ChannelActivity2 for
     * this channel with request code 50.
     */
    final void loadLocalMessages() {
    	EventTracker.trackEvent(this, "dian_tuanchat_card");
    	if (source == 4) {
    	    closeActivity();
    	} else {
        	Intent intent = new Intent(this, ChannelActivity2.class);
        	intent.putExtra("channel_id", channelId);
    		intent.putExtra("source", 2);
        	startActivityForResult(intent, 50);
    	}
    }
    
    /**
     * Only acts in isLatestMode, which handleIntent sets for roleType 3. With the whiteboard
     * enabled, an editor is asked to confirm ending the course and anyone else gets the course
     * list request. Without the whiteboard, loadLocalMessages runs.
     */
    final void onLiveCardClicked() {
    	if (isLatestMode) {
    		if(whiteboardEnabled) {
    			if (canEdit) {
    				confirmEndCourse();
    			} else {
    				requestCourseList();
    			}
    		} else {
    			loadLocalMessages();
    		}
    	}
    }

	/**
	 * Opens the member list with request code 31 and passes roomJid as call_back, so the picked
	 * member can be returned for the mention.
	 */
	@Override
	public void onAtTyped(String roomJid) {		
		Intent intent = new Intent(this, XuetuanMemberListActivity.class);
		intent.putExtra("channel_id", contact.cid);
		intent.putExtra("channel_name", contact.name);
		intent.putExtra("current_user_role", ((XuetuanContact)contact.extra_object).role);
	    intent.putExtra("call_back", roomJid);
	    intent.putExtra("get_xuetuan_member", 31);
	    startActivityForResult(intent, 31);
	}

	/**
	 * Opens the student GiftActivity by class name. Any failure is swallowed and only printed in
	 * debug mode.
	 */
	@Override
	public void onInputFocus() {
		try {
			String name, photo; 
			// In latest mode, the recipient name and photo come from the XuetuanContact's
			// tuanzhang fields, and the channel id is added as well.
			if (isLatestMode) {
				XuetuanContact casted = (XuetuanContact) contact.extra_object;
				name = casted.tuanzhang_name;
				photo = casted.tuanzhang_photo;
			} else {
				name = contact.name;
				photo = contact.photo;
			}
			Class<?> cls = Class.forName("com.ixraren.jixue.student.activity.GiftActivity");
			Intent intent = new Intent(this, cls);
			if (isLatestMode) {
 			    intent.putExtra("cid", contact.cid);
			}
			intent.putExtra("pid", contact.pid);
			intent.putExtra("name", name);
			intent.putExtra("photo", photo);
			startActivity(intent);
		} catch (Exception e) {
			if (MainApplication.debugMode) e.printStackTrace();
		}
	}

	/**
	 * Opens the student SubmitIssueActivity by class name, with issue type 1 and the contact.
	 */
	@Override
	public void onKeyboardToggle() {
        try {
        	Class<?> cls =Class.forName("com.ixraren.jixue.student.activity.SubmitIssueActivity");
			Intent intent = new Intent(this, cls);
			intent.putExtra("issue_type", 1);
			intent.putExtra("contact", contact);
			startActivity(intent);
		} catch (ClassNotFoundException e) {
			if (MainApplication.debugMode) e.printStackTrace();
		}
	}


	/**
	 * Shows the live course. The star count starts at currentLike, and sectionId is stored for
	 * like requests. canEdit is turned on, which enables star clicks, and the title gets the live
	 * suffix.
	 */
	@Override
	protected void startCourse(int sectionId, int currentAnswer, int currentLike) {
		starView.setVisibility(View.VISIBLE);
		starView.setTextStarNum(currentLike);
		whiteboardView.showCourse(sectionId);
		this.liveCourseId = sectionId;
		canEdit = true;
		
		// titleLeftText is set only when chatType is not 0.
		if (titleLeftText != null) titleLeftText.setText(contact.name + "-直播中");
		notifyExtensionsReady();
	}

	/**
	 * Reverses startCourse: the star view is hidden and reset, the whiteboard is reset, canEdit is
	 * cleared and the plain title is restored.
	 */
	@Override
	protected void onCourseStarted() {
		ToastHelper.showToastText("下课啦~");
		
		starView.setVisibility(View.GONE);
		starView.reset();
		whiteboardView.reset();
	
		canEdit = false;
		
		if (titleLeftText != null) titleLeftText.setText(contact.name);
		notifyExtensionsReady();
		
		// Logged-in students also get a widget dialog for the course that just ended.
		if (MainApplication.userInfo.isLoggedIn() && MainApplication.userType == 1) {
			DialogHelper.getInstance().showWidgetDialog(this, liveCourseId, null);	
		}
		
	}

	
	@Override
    protected void onNoticeMessage(Message msg) {
    	// msg.obj is the notice content posted by onNoticeReceived. Empty content is ignored.
    	// Links are made clickable, and only chat types 2 and 12 slide the bar in.
    	if (!TextUtils.isEmpty((CharSequence)msg.obj)) {
    		noticeText.setText(TextLinkParser.getInstance().linkify(this, (CharSequence)msg.obj, 2));
        	noticeText.setMovementMethod(LinkMovementMethod.getInstance());
    		if (contact.chatType == 12 || contact.chatType == 2) {
    		    dropdownBar.setVisibility(View.VISIBLE);
    		    dropdownBar.startAnimation(slideAnimation);
    		}	
    	}
	}
    
    /**
     * Stores the notice's title and count for the dropdown bar's click.
     */
    @Override
    protected void onNoticeReceived(ChatNotice chatNotice) {	
		channelId2 = chatNotice.title;
		channelIndex = chatNotice.count;
		Message msg = new Message();
		msg.what = 11;
		msg.obj = chatNotice.content;
		// The text is posted with what 11 so the view is updated through uiHandler rather than in
		// this callback.
		uiHandler.sendMessage(msg);
	}
    
    @Override
	public void onBackPressed() {
		EventTracker.trackEvent(this, "dian_press_back_xueduan_chat");
		loadNewerMessages();
		super.onBackPressed();
	}
    
    /**
     * 最后一条消息由当前用户发出时，通知会话列表更新
     */
    private void loadNewerMessages() {
		// Needs a non-empty messageMap. The broadcast is only sent when the adapter's last message
		// was sent by the current user.
		if (messageMap != null && messageMap.size() > 0) {
			ChatMessage lastItem = adapter
					.getMessage(adapter.getCount() - 1);
			if (lastItem != null
					&& lastItem.senderId == MainApplication.userInfo.userId) {
				Intent intent = new Intent("com.ixraren.xuetuan.RECEIVE_NEW_CHAT");
				intent.putExtra("chatrecord", lastItem);
				intent.putExtra("cid", channelId);
				MainApplication.helper.sendBroadcast(intent);
			}
		}
	}
    
    @Override
    protected void onStarCountChanged(int currentLike) {
    	// starView is null until initViews runs.
    	if (starView != null) {
        	starView.setVisibility(View.VISIBLE);
        	starView.setTextStarNum(currentLike);	
    	}
    }
    
    /**
     * 弹出试听相关的提示框
     */
    final void loadOlderMessages() {
    	String msg = null,lefttBtnText = null,rightBtnText = null;
		// chatInfo must be non-null, which every caller checks. Status 3 gives the trial-end text
		// with quit and sign-up buttons. Status 2 formats the trial text with expireDay. Any other
		// status leaves all the strings null.
		if (chatInfo.customStatus == 3 ) {
			msg = ResUtils.getString2(ResourceIds.StringIds.dialog_title_trial_end);
			rightBtnText = ResUtils.getString2(ResourceIds.StringIds.dialog_quit_xuetuan);
		    lefttBtnText = ResUtils.getString2(ResourceIds.StringIds.dialog_quit_sign_up);
		} else if (chatInfo.customStatus == 2){
			lefttBtnText =  ResUtils.getString2(ResourceIds.StringIds.dialog_sign_up);
			msg =  getResources().getString(ResourceIds.StringIds.dialog_title_trial, chatInfo.expireDay);
			rightBtnText = ResUtils.getString2(ResourceIds.StringIds.dialog_continue_trial);
		} 
		// Any open confirmation is closed first, so only the trial prompt stays on screen.
		if (dialog != null) {
			dialog.dismiss();
		}			
		dialogSecond = DialogHelper.getInstance().showDialogWithKeyListener(this, msg, null, rightBtnText, lefttBtnText, trialDialogListener, signUpListener, null);
		dialogSecond.setOnCancelListener(backKeyCancelListener);
  
    }

	@Override
	protected void onCourseEnded() {
		if (chatInfo != null) {
			// Prompts only apply to xuetuanType 1 with chatInfo present.
			if (1 == xuetuanType){
				if (chatInfo.customStatus == 3) {
					// 记录试听结束提示框弹出的次数
					int currentCount = XuetuanMentionPrefs.getInstance().getInt(channelId, 0);
					// Counts the prompts per channel in prefs. Counts 1 to 5 are reported as is,
					// and 6 or more as "大于5次".
					currentCount++;
					XuetuanMentionPrefs.getInstance().putInt(channelId, currentCount);
					memberCountText = currentCount > 5 ? "大于5次" : String.valueOf(currentCount);
					
					trackEventName = "dian_tuanchat_standby_dialog_new_version42";
					loadOlderMessages();
				} else if (chatInfo.customStatus == 2) {
					trackEventName = "dian_tuanchat_trial_dialog_version42";
					// The key stores the expireDay of the last prompt, with 4 as the default.
					String key = "channel_id" + channelId;
					// 试听剩余天数少于上次提示时才再次弹出
					if (chatInfo.expireDay < 4) {
						// Shows the prompt only when the days left are under 4 and lower than the
						// stored value. For example, 3 days with nothing stored shows it and
						// stores 3, another 3 does not show it, and 2 shows it again.
						int currentCount = XuetuanMentionPrefs.getInstance().getInt(key, 4);
						if (chatInfo.expireDay < currentCount) {
							loadOlderMessages();
							XuetuanMentionPrefs.getInstance().putInt(key, chatInfo.expireDay);
						}
					}
				} 
			}
		}
	}

	@Override
	protected void onIndexChanged(int index) {
	}

	/**
	 * Only user type 1 opens PaySelectActivity, with request code 23. Other user types do nothing.
	 */
	final void openPaySelect() {
		if (MainApplication.userType == 1) {
			// PaySelect 只在学生端
			try {
				Class<?> cls = Class.forName("com.ixraren.jixue.student.pay.PaySelectActivity");
				Intent intent = new Intent(this, cls);
				intent.putExtra("contact", contact);
				startActivityForResult(intent, 23);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		} 
		
	}

	@Override
	public void closeActivity() {
		// The draft is written under the same key initViews reads, and it is skipped when
		// inputView was never created.
		if (dialog != null) {
			dialog.dismiss();
		}
		
		if (inputView != null) {
			// 保存输入框中上次未发送的内容，以便下次填充
	    	CharSequence seq = inputView.getText();
	    	InputTextPrefs.getInstance().putString(this.channelId + MainApplication.userInfo.userId, seq.toString());
		}
		// The base class close runs last, after the dialog and the draft are handled.
		super.closeActivity();
	}
	
}
