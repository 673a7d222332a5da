/*
 * Builds a social SDK service and fills it with share content. createService chooses WeChat
 * credentials by MainApplication.userType and hands them, along with the QQ keys, to initService.
 * initService creates the WeChat, WeChat moments, QQ and QZone handlers, calls i() on each, and
 * adds two more handlers to the service. shareToAll sets one length-limited message and an image
 * on the service, then separate WeChat, moments, QQ and QZone content objects. getPlatforms caches
 * a fixed list of six platforms, and postToPlatform and fetchPlatformInfo both pass the one static
 * ShareListener.
 */
package com.ixraren.jixue.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.ResourceIds;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

public class ShareHelper {

	public final static String SHARE_TAG = "－分享自@示例应用";

	/**
	 * Built lazily by getPlatforms, then returned as the same mutable list on every call.
	 */
	private static ArrayList<com.umeng.socialize.bean.SHARE_MEDIA> platforms;
	/**
	 * One listener instance is shared by every post and fetch call.
	 */
	static SocializeListeners.SnsPostListener postListener = new ShareListener();

	public static UMSocialService createService(Context context) {
		// userType 1 selects the student credentials, and any other value selects the teacher
		// ones.
		String appId = MainApplication.userType == 1 ? ResUtils.getString2(ResourceIds.StringIds.APP_ID_WECHAT_STUDENT)
				: ResUtils.getString2(ResourceIds.StringIds.APP_ID_WECHAT_TEACHER);
		String appSecret = MainApplication.userType == 1 ? ResUtils.getString2(ResourceIds.StringIds.APP_SECRET_WECHAT_STUDENT)
				: ResUtils.getString2(ResourceIds.StringIds.APP_SECRET_WECHAT_TEACHER);
		return initService(context, ResUtils.getString2(ResourceIds.StringIds.APP_ID_QQ), ResUtils.getString2(ResourceIds.StringIds.APP_KEY_QQ), appId, appSecret);
	}

	public static UMSocialService initService(Context context, String qqAppId, String qqAppKey, String appId, String appSecret) {
		final UMSocialService service = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share", com.umeng.socialize.bean.l.SOCIAL);
		com.umeng.socialize.weixin.a.a_2 wxHandler = new com.umeng.socialize.weixin.a.a_2(context, appId, appSecret);
		wxHandler.i();

		com.umeng.socialize.weixin.a.a_2 wxCircleHandler = new com.umeng.socialize.weixin.a.a_2(context, appId, appSecret);
		// This second WeChat handler uses the same credentials and differs from wxHandler only by
		// the d(true) call.
		wxCircleHandler.d(true);
		wxCircleHandler.i();

		// The context is cast to Activity here and below, so initService needs an Activity
		// context.
		com.umeng.socialize.sso.n qqSsoHandler = new com.umeng.socialize.sso.n((Activity) context, qqAppId, qqAppKey);
		qqSsoHandler.i();

		com.umeng.socialize.sso.c_2 qZoneSsoHandler = new com.umeng.socialize.sso.c_2((Activity) context, qqAppId, qqAppKey);
		qZoneSsoHandler.i();

		com.umeng.socialize.sso.j sinaSsoHandler = new com.umeng.socialize.sso.j();
		service.c().a(sinaSsoHandler);

		com.umeng.socialize.sso.l tencentWBSsoHandler = new com.umeng.socialize.sso.l();
		service.c().a(tencentWBSsoHandler);

		service.c().p();

		return service;
	}

	public static void shareToAll(Context context, UMSocialService service, String title, String summary, String text, String picUrl) {
		// An empty or null text leaves the service untouched.
		if (!TextUtils.isEmpty(text)) {
			// The text is treated as a URL here and gains a share_from parameter before the length
			// check.
			text = ShareHelper.appendShareFrom(text);
			String finalMessage = "【" + title + "】\n" + summary + text;
			String shortSummary = summary;
			// 如果超出140个字，则截短摘要
			if (finalMessage.length() >= 141) {
				try {
					// The room left for the summary is 141 minus the title length, the text length
					// and 3. For example, a 10-char title and 30-char text allow 98 summary
					// characters plus "...". A negative size, or one beyond the summary's length,
					// makes substring throw, and the catch then keeps the full summary.
					int desmmarySize = 141 - title.length() - text.length() - 3;
					shortSummary = summary.substring(0, desmmarySize) + "...";
				} catch (Exception e) {
					shortSummary = summary;
				}
			}
			finalMessage = "【" + title + "】\n" + shortSummary + text;
			service.a(finalMessage);
			service.a((UMediaObject) new UMImage(context, picUrl));

			// The per-platform objects get the full summary, not the shortened one.
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.d(summary);
			weixinContent.a(title);
			weixinContent.b(text);
			weixinContent.a(new UMImage(context, picUrl));
			service.a(weixinContent);

			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.d(summary);
			circleMedia.a(title);
			circleMedia.b(text);
			circleMedia.a(new UMImage(context, picUrl));
			service.a(circleMedia);

			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.d(summary);
			qqShareContent.a(title);
			qqShareContent.b(text);
			qqShareContent.a(new UMImage(context, picUrl));
			service.a(qqShareContent);

			QZoneShareContent qzone = new QZoneShareContent();
			qzone.d(summary);
			qzone.b(text);
			qzone.a(title);
			qzone.a(new UMImage(context, picUrl));
			service.a(qzone);

		}
	}

	public static ArrayList<com.umeng.socialize.bean.SHARE_MEDIA> getPlatforms() {
		if (platforms != null) {
			return platforms;
		}

		// There are six entries, in this order: WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE and
		// TENCENT.
		platforms = new ArrayList<com.umeng.socialize.bean.SHARE_MEDIA>(6);
		platforms.add(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
		platforms.add(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
		platforms.add(com.umeng.socialize.bean.SHARE_MEDIA.SINA);
		platforms.add(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
		platforms.add(com.umeng.socialize.bean.SHARE_MEDIA.QZONE);
		platforms.add(com.umeng.socialize.bean.SHARE_MEDIA.TENCENT);
		return platforms;
	}

	public static void postToPlatform(Context context, UMSocialService service, com.umeng.socialize.bean.SHARE_MEDIA platform) {
		service.b(context, platform, postListener);
	}

	public static void fetchPlatformInfo(Context context, UMSocialService service, com.umeng.socialize.bean.SHARE_MEDIA platform) {
		service.a(context, platform, postListener);
	}

	public static String appendShareFrom(String url) {
		StringBuilder sb = new StringBuilder(url);
		// For example, "/p" becomes "/p?share_from=android_app", while "/p?x=1" becomes
		// "/p?x=1&share_from=android_app".
		if (url.indexOf("?") != -1) {
			sb.append("&share_from=android_app");
		}
		else {
			sb.append("?share_from=android_app");
		}
		return sb.toString();
	}
}
