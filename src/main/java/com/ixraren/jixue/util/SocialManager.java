/*
 * Holds static state for QQ and WeChat login. initSdk must run first with an Activity context; it
 * stores that context, a login service, the QQ and WeChat handlers and the saved grade. loginQQ
 * and loginWeChat start authorization with QQAuthListener or WeChatAuthListener, whose follow-up
 * listeners read context, socialService and grade from here. WeChatUserInfoListener fills
 * nickName, which openProfileActivity later passes to CreateSelfInfoActivity as nick_name.
 */
package com.ixraren.jixue.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybetor.data.prefs.PreferenceStore;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;
import com.ixraren.jixue.activity.CreateSelfInfoActivity;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.xuetuan.ResourceIds;
import com.umeng.socialize.controller.UMSocialService;

public class SocialManager {

	public static final int TYPE_TEACHER = 0;
	public static final int TYPE_STUDENT = 1;
	/**
	 * The listeners cast this to Callback and BaseActivity, so the context passed to initSdk must
	 * be an Activity that is both.
	 */
	public static Context context;
	public static UMSocialService socialService;
	public static com.umeng.socialize.sso.n qqSsoHandler;
	/**
	 * WX SSO
	 */
	public static com.umeng.socialize.weixin.a.a_2 wxSsoHandler;
	public static QQAuth qqAuth;
	public static Tencent tencent;
	static String nickName;
	public static String grade;

	public static void init(Context context) {
		// init always uses the student WeChat credentials, whatever MainApplication.userType is.
		initSdk(context, ResUtils.getString2(ResourceIds.StringIds.APP_ID_QQ), ResUtils.getString2(ResourceIds.StringIds.APP_KEY_QQ),
				ResUtils.getString2(ResourceIds.StringIds.APP_ID_WECHAT_STUDENT), ResUtils.getString2(ResourceIds.StringIds.APP_SECRET_WECHAT_STUDENT));
	}

	public static void initSdk(Context context, String qqAppId, String qqAppKey, String wxAppId, String wxAppSecret) {
		SocialManager.context = context;
		socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login");
		qqSsoHandler = new com.umeng.socialize.sso.n((Activity) context, qqAppId, qqAppKey);
		qqSsoHandler.i();
		wxSsoHandler = new com.umeng.socialize.weixin.a.a_2(context, wxAppId, wxAppSecret);
		wxSsoHandler.i();
		// The grade falls back to GradeConfig.defaultGrade when nothing is saved.
		grade = PreferenceStore.getInstance().getString("grade", GradeConfig.defaultGrade);
	}

	public static void loginQQ() {
		socialService.a(context, com.umeng.socialize.bean.SHARE_MEDIA.QQ, new QQAuthListener());
	}

	public static void loginWeChat() {
		socialService.a(context, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, new WeChatAuthListener());
	}

	public static void openProfileActivity() {
		Intent intent = new Intent(context, CreateSelfInfoActivity.class);
		intent.putExtra("nick_name", nickName);
		context.startActivity(intent);
	}
}
