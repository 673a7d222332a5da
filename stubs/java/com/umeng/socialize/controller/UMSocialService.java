// Stand-in for the Umeng social SDK's service (UMSocialService): share, QQ/WeChat sign-in, the
// signed-in user's profile and sign-out. Nothing leaves the device. Sign-in hands over the identity
// that a run or test sets in system properties:
//   signin.qq.openid, signin.qq.nickname, signin.qq.gender, signin.qq.photo
//   signin.wechat.openid, signin.wechat.unionid, signin.wechat.nickname, signin.wechat.sex (a number),
//   signin.wechat.photo
// Without an openid for the platform the sign-in reports as cancelled. A share reports as done when
// a platform is given and there is text or media to share, else as failed; a done share is kept in
// shares with the text and the platform's own content (WeChat, Moments, QQ, QZone), else the image.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.ay;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.EnumSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	static final int OK = 200;
	static final int FAILED = -1;

	private final SocializeConfig config = new SocializeConfig();
	private final ay entity;
	private final EnumSet<SHARE_MEDIA> signedIn = EnumSet.noneOf(SHARE_MEDIA.class);
	private String text;
	/** The media given, by its class: the image and each platform's content. */
	private final Map<Class<?>, UMediaObject> media = new HashMap<Class<?>, UMediaObject>();

	/** A share that was made: the platform, the text and the media the platform got. */
	public static class Share {
		public final SHARE_MEDIA platform;
		public final String text;
		public final UMediaObject media;

		Share(SHARE_MEDIA platform, String text, UMediaObject media) {
			this.platform = platform;
			this.text = text;
			this.media = media;
		}
	}

	/** The shares made, oldest first. */
	public static final List<Share> shares = new ArrayList<Share>();

	UMSocialService(String descriptor) {
		entity = new ay(descriptor);
	}

	public SocializeConfig c() {
		return config;
	}

	/** Sets the text to share. */
	public void a(String text) {
		this.text = text;
	}

	/** Sets the image or a platform's content to share. */
	public void a(UMediaObject media) {
		this.media.put(media.getClass(), media);
	}

	/** Shares to the platform. */
	public void b(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		share(platform, listener);
	}

	/** Shares straight to the platform. */
	public void a(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		share(platform, listener);
	}

	private void share(SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.a();
		UMediaObject content = media.get(contentClass(platform));
		if (content == null) {
			content = media.get(UMImage.class);
		}
		boolean done = platform != null && (!TextUtils.isEmpty(text) || content != null);
		if (done) {
			shares.add(new Share(platform, text, content));
		}
		listener.a(platform, done ? OK : FAILED, entity);
	}

	/** Signs in with QQ or WeChat; the bundle carries the openid. */
	public void a(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.a(platform);
		String prefix = prefix(platform);
		if (prefix == null) {
			listener.a(new com.umeng.socialize.a.a_2("no sign-in with " + platform), platform);
			return;
		}
		String openId = System.getProperty(prefix + "openid");
		if (TextUtils.isEmpty(openId)) {
			listener.b(platform);
			return;
		}
		signedIn.add(platform);
		Bundle values = new Bundle();
		values.putString("openid", openId);
		listener.a(values, platform);
	}

	/** Hands over the signed-in user's profile, under the keys each platform uses. */
	public void a(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.a();
		if (!signedIn.contains(platform)) {
			listener.a(FAILED, null);
			return;
		}
		Map<String, Object> info = new HashMap<String, Object>();
		if (platform == SHARE_MEDIA.QQ) {
			info.put("nickname", System.getProperty("signin.qq.nickname"));
			info.put("gender", System.getProperty("signin.qq.gender"));
			info.put("figureurl_qq_1", System.getProperty("signin.qq.photo"));
		} else {
			info.put("openid", System.getProperty("signin.wechat.openid"));
			info.put("unionid", System.getProperty("signin.wechat.unionid"));
			info.put("nickname", System.getProperty("signin.wechat.nickname"));
			info.put("headimgurl", System.getProperty("signin.wechat.photo"));
			String sex = System.getProperty("signin.wechat.sex");
			if (sex != null) {
				info.put("sex", Integer.valueOf(sex));
			}
		}
		listener.a(OK, info);
	}

	/** Signs out of the platform. */
	public void a(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
		listener.a();
		signedIn.remove(platform);
		listener.a(OK, entity);
	}

	/** The class of the platform's own content. */
	private static Class<?> contentClass(SHARE_MEDIA platform) {
		if (platform == SHARE_MEDIA.WEIXIN) {
			return WeiXinShareContent.class;
		}
		if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			return CircleShareContent.class;
		}
		if (platform == SHARE_MEDIA.QQ) {
			return QQShareContent.class;
		}
		return platform == SHARE_MEDIA.QZONE ? QZoneShareContent.class : UMImage.class;
	}

	private static String prefix(SHARE_MEDIA platform) {
		if (platform == SHARE_MEDIA.QQ) {
			return "signin.qq.";
		}
		if (platform == SHARE_MEDIA.WEIXIN) {
			return "signin.wechat.";
		}
		return null;
	}
}
