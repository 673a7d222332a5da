/*
 * Settings screen built from CommonListWidget rows that all route clicks to onClick, which opens
 * sub-screens, logs tracking events or shows a confirm dialog. Clearing the cache, clearing chat
 * history and logging out are offered only through a confirm dialog whose confirm listener is one
 * of the listener fields; after LogoutListener's request succeeds, onComplete ends any QQ or
 * WeChat session and closes the screen. Version info is cached in MainApplication.currentUser:
 * onResume and showNewVersion read it to label the new-version row and toggle its red dot, and
 * onClick fetches it when absent.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.connect.auth.QQAuth;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.AppUpdater;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.widget.self.CommonListWidget;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 设置页面
 */
public class SystemSettingActivity extends SwipeBackActivity {

	/**
	 * LogoutListener sends module 0 literally, so REQUEST_LOGOUT must stay 0 for onComplete to
	 * recognise the reply.
	 */
	private static final int REQUEST_LOGOUT = 0;
	private static final int REQUEST_VERSION = 1;

	private UMSocialService shareService;
	private QQAuth qqAuth;

	
	private CommonListWidget newVersionItem;
	private ImageView newVersionDot;
	CommonListWidget clearCacheItem;
	private CommonListWidget clearChatItem;
	
	/**
	 * Confirm actions passed to the dialogs that onClick opens; each is bound to this activity.
	 */
	private View.OnClickListener logoutListener = new LogoutListener(this);
	private View.OnClickListener clearChatListener = new ClearDataClickListener(this);
	private View.OnClickListener clearCacheListener = new ClearCacheClickListener(this);
	private View.OnLongClickListener debugLongClickListener = new StartActivityLongClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inflateInto(this, ResourceIds.Layout.activity_system_setting);
		TextView titleText = (TextView) findViewById(ResourceIds.Id2.home_left);
		titleText.setText(ResourceIds.StringIds.title_activity_system_setting);//设置
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		findViewById(ResourceIds.Id2.home_left).setOnLongClickListener(debugLongClickListener);
		
		initItems();
		shareService = UMServiceFactory.getUMSocialService("com.umeng.login");
		// shareService and qqAuth are used in onComplete to end a WeChat or QQ session on logout.
		qqAuth = QQAuth.createInstance(ResUtils.getString2(ResourceIds.StringIds.APP_ID_QQ), getApplicationContext());
	}

	private void initItems() {
		CommonListWidget msgItem = (CommonListWidget) findViewById(ResourceIds.Id2.account_setting_msg);
		msgItem.setItem(ResourceIds.Drawable2.account_setting_msg, ResourceIds.StringIds.account_setting_msg, true);
		msgItem.setOnClickListener(this);

		CommonListWidget commonIssueItem = (CommonListWidget) findViewById(ResourceIds.Id2.account_setting_common_issue);
		commonIssueItem.setItem(ResourceIds.Drawable2.account_setting_common_issue, ResourceIds.StringIds.account_setting_common_issue, true,
				2);
		commonIssueItem.setOnClickListener(this);

		CommonListWidget xieyiItem = (CommonListWidget) findViewById(ResourceIds.Id2.account_setting_xieyi);
		xieyiItem.setItem(ResourceIds.Drawable2.account_setting_xieyi, ResourceIds.StringIds.account_setting_xieyi, true,
				3);
		xieyiItem.setOnClickListener(this);

		newVersionItem = (CommonListWidget) findViewById(ResourceIds.Id2.account_setting_new_version);
		newVersionItem.setItem(ResourceIds.Drawable2.account_setting_new_version, ResourceIds.StringIds.account_setting_new_version, false,
				2);
		newVersionItem.setTextColor(ResourceIds.Color2.text_light_gray);
		newVersionItem.setOnClickListener(this);
		// The red dot sits inside the new-version row; onResume and showNewVersion toggle it.
		newVersionDot = (ImageView) newVersionItem.findViewById(ResourceIds.Id2.new_version);//拿到小红点
		
		clearCacheItem = (CommonListWidget) findViewById(ResourceIds.Id2.account_setting_clear_cache);
		clearCacheItem.setItem(ResourceIds.Drawable2.account_setting_clear_cache, ResourceIds.StringIds.account_setting_clear_cache, false,
				0);
		clearCacheItem.setTextColor(ResourceIds.Color2.text_light_gray);
		clearCacheItem.setOnClickListener(this);
		// Shows the current cache size; onResume recomputes it so clearing done while the screen
		// is open is reflected.
		clearCacheItem.setText(FileUtils.formatSize(FileUtils.getCacheSize()));
		
		clearChatItem = (CommonListWidget) findViewById(ResourceIds.Id2.account_setting_clear_chatrecord);
		clearChatItem.setItem(ResourceIds.Drawable2.account_setting_clear_cache, ResourceIds.StringIds.account_setting_clear_chatrecord, false, 3);
		clearChatItem.setOnClickListener(this);
		
		CommonListWidget aboutItem = (CommonListWidget) findViewById(ResourceIds.Id2.account_setting_about);
		aboutItem.setItem(ResourceIds.Drawable2.account_setting_about, ResourceIds.StringIds.account_setting_about, true,
				2);
		aboutItem.setOnClickListener(this);

		CommonListWidget feedbackItem = (CommonListWidget) findViewById(ResourceIds.Id2.account_setting_feedback);
		feedbackItem.setItem(ResourceIds.Drawable2.account_setting_feedback, ResourceIds.StringIds.account_setting_feedback, true,
				0);
		feedbackItem.setOnClickListener(this);

		CommonListWidget exitItem = (CommonListWidget) findViewById(ResourceIds.Id2.account_setting_exit);
		exitItem.setItem(ResourceIds.Drawable2.account_setting_exit, ResourceIds.StringIds.account_setting_exit, true,
				3);
		exitItem.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		clearCacheItem.setText(FileUtils.formatSize(FileUtils.getCacheSize()));
		// Without cached version info the row shows the installed version as latest; otherwise
		// versionCode is compared with currentUser.pageSize, and a smaller code shows "发现新版本" with
		// currentUser.sortOrder and the red dot.
		if (MainApplication.currentUser!=null) {
			if (MainApplication.versionCode >= MainApplication.currentUser.pageSize) {
				newVersionItem.setText(MainApplication.versionName + " 最新版本");
				newVersionDot.setVisibility(View.GONE);
			} else {
				newVersionItem.setText("发现新版本 "+MainApplication.currentUser.sortOrder);
				newVersionDot.setVisibility(View.VISIBLE);
			}
		}else {
			newVersionItem.setText(MainApplication.versionName + " 最新版本");
			newVersionDot.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.account_setting_about) {
			EventTracker.trackEvent(this, "dian_system_setting_about");
			startActivity(new Intent(this, AboutActivity.class));
		} else if (id == ResourceIds.Id2.account_setting_clear_cache) {
			// Stored in dialog so the confirm listener can dismiss it; the cache is cleared only
			// on confirm.
			dialog = DialogHelper.getInstance().showDialog(this,null, "你确定要清除缓存吗？",null, null, clearCacheListener, null);
		} else if (id == ResourceIds.Id2.account_setting_common_issue) {
			EventTracker.trackEvent(this, "dian_system_setting_common_issue");
			startActivity(new Intent(this, CommonIssueActivity.class));	// 帮助中心
		} else if (id == ResourceIds.Id2.account_setting_exit) {
			EventTracker.trackEvent(this, "dian_system_setting_exit");
			// Logout and clearing chat history need a logged-in user; otherwise a toast appears
			// and no dialog opens.
			if (MainApplication.userInfo.isLoggedIn()) {
				dialog = DialogHelper.getInstance().showDialog(this,null, "你确定要退出登录吗？",null, null, logoutListener, null);
			} else {
				ToastHelper.showToastText("您尚未登录~");
			}
		} else if (id == ResourceIds.Id2.account_setting_feedback) {
			EventTracker.trackEvent(this, "dian_system_setting_feedback");
			startActivity(new Intent(this, FeedbackActivity.class));
		} else if (id == ResourceIds.Id2.account_setting_msg) {	// 通知提醒
			EventTracker.trackEvent(this, "dian_system_setting_message_remind");
			startActivity(new Intent(this, MessageRemindActivity.class));
		} else if (id == ResourceIds.Id2.account_setting_new_version) {
			// Cached version info is reused; only without it is the version endpoint called with
			// this build's versionCode and package name, the reply returning in onComplete as
			// REQUEST_VERSION.
			if (MainApplication.currentUser!=null) {
				showNewVersion();
			}else {
				new RequestTask(REQUEST_VERSION, ApiEndpoints.appVersionUrl, 2, this).executeTask(new String[]{"version", String.valueOf(MainApplication.versionCode), "app", MainApplication.packageName});
			}
		} else if (id == ResourceIds.Id2.account_setting_xieyi) {
			EventTracker.trackEvent(this, "dian_system_setting_xieyi");
			startActivity(new Intent(this, ProtocolActivity.class)); // 协议
		} else if (id == ResourceIds.Id2.account_setting_clear_chatrecord) {
			if (MainApplication.userInfo.isLoggedIn()) {
				dialog = DialogHelper.getInstance().showDialog(this,null, "你确定要清除消息记录吗？",null, null, clearChatListener, null);
			} else {
				ToastHelper.showToastText("您尚未登录~");
			}
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		// Only resultCode 0 replies act; a failed logout leaves the user on this screen.
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case REQUEST_LOGOUT:
				// Result code 0 is handed back before closing, whatever the login type.
				setResult(0);
				// loginType 1 logs out of QQ only while its session is still valid; 2 calls the
				// share service with a LogoutResultListener; any other type just closes the
				// screen.
				if (MainApplication.loginType==1) {//QQ 登录
					if (qqAuth!=null&&qqAuth.isSessionValid()) {
						qqAuth.logout(this);
					}
				}else if (MainApplication.loginType==2) {//微信登录
					shareService.a(this,SHARE_MEDIA.WEIXIN, new LogoutResultListener(this));
				}
				closeActivity();
				break;
			case REQUEST_VERSION:
				try {
					// Stored globally so later clicks and onResume reuse it without another
					// request; a parse failure is printed only in debug mode and shows nothing.
					MainApplication.currentUser = ApiJsonParser.parseVersionInfo(response.result.resultString);
					showNewVersion();
					
				} catch (Exception e) {
					if (MainApplication.debugMode) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
		
	}

	/**
	 * Requires MainApplication.currentUser to be non-null; both callers ensure that.
	 */
	private void showNewVersion() {
		// enabledFlag decides whether an update is offered; when set, the row and red dot are
		// updated before the update dialog opens.
		if (MainApplication.currentUser.enabledFlag) {
			newVersionItem.setText("发现新版本 "+MainApplication.currentUser.sortOrder);
			newVersionDot.setVisibility(View.VISIBLE);
			try {
				AppUpdater au = new AppUpdater(this);
				au.showUpdateDialog();
			} catch (Exception e) {
				Intent intent = new Intent("new.version");
				MainApplication.helper.sendBroadcast(intent);
			}
		} else {
			ToastHelper.showToastText("已经是最新版本");
			newVersionDot.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Records leaving the settings screen after the superclass teardown.
		EventTracker.trackEvent(this, "dian_system_setting_back");
	}
	
}
