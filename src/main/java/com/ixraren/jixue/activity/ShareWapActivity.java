/*
 * Shows a web page with a title bar and, for wap_type 0, a share button, and prepares social
 * sharing for it. onCreate reads the page URL and the share title, content, link and image from
 * the intent. It sets cookies when the user is logged in and otherwise clears the WebView cache.
 * The share button either requests the user's invitation code, when ad_id is 2 and the user is
 * logged in, or opens the share grid. A successful invitation response rewrites the share content
 * into an invite message and shows a dialog with the code and share targets.
 */
package com.ixraren.jixue.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.ShareAdapter;
import com.ixraren.jixue.adapter.ShareGridAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.CookieUtils;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.jixue.download.Response;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWapActivity extends SwipeBackActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * The invitation code is appended to INVITATION_URL_PREFIX to build the invite link in
	 * onComplete.
	 */
	private static final String INVITATION_URL_PREFIX = "http://www.learning-app.example/activity/invitation?invitation_code=";
	private static final String ARTICLE_URL_PREFIX = "http://www.learning-app.example/m/xueba?pk=detail&article_id=";
	private static final String USER_URL_PREFIX = "http://www.learning-app.example/m/user/";
	private String adId;// 值为2时分享按钮改为邀请好友

	ArrayList<com.umeng.socialize.bean.SHARE_MEDIA> platforms = new ArrayList<com.umeng.socialize.bean.SHARE_MEDIA>();
	int wapType;

	UMSocialService shareService;
	/**
	 * NO_ACTION serves both as the wap_type that shows the share button and as the module id of
	 * the invitation request, which onComplete switches on.
	 */
	private static final int NO_ACTION = 0;
	private WebView webView;
	private TextView inviteCodeView;
	private GridView shareGrid;
	private AlertDialog inviteDialog;
	private String title;
	private String content;
	private String link;
	private String imageUrl;
	/**
	 * Set from the invitation response and read by the invite message and dialog text, so it is
	 * null until that request succeeds.
	 */
	private Object invitationCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_wap);
		Intent intent = getIntent();
		String url = intent.getExtras().getString("href");
		// This local title, from the name extra, labels the title bar; the share title comes from
		// the separate title extra into the field.
		String title = intent.getExtras().getString("name");
		// wap_type defaults to 1 when absent, which leaves the share button hidden.
		wapType = intent.getExtras().getInt("wap_type", 1);

		Bundle b = getIntent().getExtras();
		this.title = b.getString("title");
		this.content = b.getString("content");
		this.link = b.getString("link");
		this.imageUrl = b.getString("img");
		this.adId = b.getString("ad_id");

		findViewById(ResourceIds.Id2.home).setOnClickListener(this);

		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(title);
		findViewById(ResourceIds.Id2.home_left).setVisibility(View.VISIBLE);
		switch (wapType) {
		case NO_ACTION:
			ImageView con = (ImageView) findViewById(ResourceIds.Id2.bt_right);
			con.setVisibility(View.VISIBLE);
			con.setImageResource(ResourceIds.Drawable2.title_share);
			con.setOnClickListener(this);
		}
		webView = (WebView) findViewById(ResourceIds.Id2.webview);
		// Logged-in users get session cookies for the page URL; otherwise cached WebView data is
		// cleared so no earlier session shows through.
		if (MainApplication.userInfo.isLoggedIn()) {
			CookieUtils.setCookies(this, url);
		} else {
			CookieUtils.clearWebViewCache(this, webView);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(webViewClient);
		webView.loadUrl(url);

		shareService = ShareHelper.createService(this);
		// Default share content is registered up front, with a fixed image rather than imageUrl,
		// so the share grid works before any invitation request.
		ShareHelper.shareToAll(this, shareService, this.title, this.content,
				this.link, "http://image.static.learning-cdn.example/doc/"
						+ "f54ad12119dbb30555275694daa3e247b9c16c37_249828.png");
		platforms = ShareHelper.getPlatforms();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();

		} else if (id == ResourceIds.Id2.bt_right) {
			// adId is parsed as an integer: 2 means invite friends, any other value shares the
			// page; a logged-out invite tap does nothing.
			if (Integer.valueOf(adId) == 2) {// 邀请朋友
				// The request uses module NO_ACTION so its response reaches the invitation branch
				// of onComplete.
				if (MainApplication.userInfo.isLoggedIn())
					new RequestTask(NO_ACTION, ApiEndpoints.inviteUrl,
							2, this).executeTask();
			} else {// 分享内容
				showShareDialog();
			}
		}
	}

	private void showShareDialog() {
		// dialog is inherited; onItemClick dismisses it after any choice.
		dialog = DialogHelper.getInstance().showShareGrid(this, this, false);
	}

	void openUserPage(int id_) throws ClassNotFoundException {
		// Opens the teacher detail screen, passing the id as a string extra under user_id.
		Intent intent = new Intent(this, TeacherDetailActivity.class);
		int userId = id_;
		intent.putExtra("user_id", String.valueOf(userId));
		startActivity(intent);
	}

	private WebViewClient webViewClient = new WebUrlClient(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back first walks the WebView's history; only when there is none does the key go to the
		// default handling, which may close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		// Only resultCode 0 is handled; other results fall through silently.
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case NO_ACTION:// 分享
				try {
					// The share fields are replaced with the invite text, link and the student's
					// photo before the dialog opens, so later shares from its grid carry the
					// invitation.
					invitationCode = parseInvitationCode(response.result.resultString);
					title = "【我不是个自私的人哦！】";
					content = "我在超级学团学习，快用邀请码" + invitationCode + "注册，和我一起提升成绩吧！";
					link = INVITATION_URL_PREFIX + invitationCode;// 邀请链接
					imageUrl = MainApplication.userInfo.studentState.photo;
					ShareHelper.shareToAll(this, shareService, title, content, link, imageUrl);
					showInviteDialog(false);
				} catch (JSONException e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
				break;
			}
		}
	}

	private String parseInvitationCode(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		JSONObject detail = jsonObject.getJSONObject("detail");
		return detail.getString("invitation_code");
	}

	private void showInviteDialog(boolean isCopy) {
		// show() comes before setContentView so the custom layout placed on the window replaces
		// the default alert layout instead of being overwritten when the dialog is created.
		inviteDialog = new AlertDialog.Builder(this).create();
		inviteDialog.show();
		Window window = inviteDialog.getWindow();
		window.setContentView(ResourceIds.Layout.dialog_share_invitecode);
		inviteCodeView = (TextView) window
				.findViewById(ResourceIds.Id2.tv_invitecode);
		shareGrid = (GridView) window.findViewById(ResourceIds.Id2.grid_share);
		inviteCodeView.setText("分享邀请码" + invitationCode
				+ "邀请好友注册，成功后你和ta的账户都会增加5元哦~");
		shareGrid.setAdapter(new ShareGridAdapter());
		shareGrid.setOnItemClickListener(new ShareItemClickListener(this,
				isCopy));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		com.umeng.socialize.sso.x ssoHandler = shareService.c().a(resultCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Grid items are drawable resource ids; the in-app and link icons are skipped, and every
		// other icon is mapped to a platform through platformByIcon and posted.
		int icon = (Integer) parent.getAdapter().getItem(position);
		if (icon != ResourceIds.Drawable2.share_icon_xuetuan
				&& icon != ResourceIds.Drawable2.share_icon_link) {
			ShareHelper.postToPlatform(this, shareService,
					ShareAdapter.platformByIcon.get(Integer.valueOf(icon)));
		}
		// The share dialog is dismissed for every choice, including the skipped icons.
		dialog.dismiss();
	}

}
