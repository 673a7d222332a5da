/*
 * Maps web links on the site's own host to Intents for matching app screens, returning null when
 * nothing fits. intentFromUri picks a builder by path and accepts each path with or without a
 * leading /m. Each builder copies the first id-like query parameter, or for user pages a digit run
 * from the path, into a Bundle. newIntent then resolves the Activity class by name and adds
 * NEW_TASK.
 */
package com.ixraren.jixue.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.TeacherDetailActivity;
import com.ixraren.jixue.activity.TieziDetailActivity;
import com.ixraren.jixue.activity.TribeDetailsActivity;
import com.ixraren.jixue.activity.XuebaMijiDetailActivity;
import com.ixraren.jixue.activity.XuebaMijiListActivity;
import com.ixraren.jixue.activity.ChannelActivity2;
import com.ixraren.wenba.activity.ReplyDetailActivity;
import com.ixraren.wenba.activity.TopicDetailActivity;
import com.ixraren.wenba.activity.WenbaMainActivity;
import com.ixraren.xuetuan.LiveRoomActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlIntentRouter {

	/**
	 * Parses the string with Uri.parse and routes it. Any host other than the one checked below
	 * yields null.
	 */
	public static Intent intentFromUrlString(Context context, String urlString) {
		Uri uri = Uri.parse(urlString);
		return intentFromUri(context, uri);
	}

	public static Intent intentFromUri(Context context, Uri uri) {
		Intent intent = null;
		String host = uri.getHost();
		if ("www.app-site.example".equals(host)) {
			String path = uri.getPath();
			String query = uri.getQuery() == null ? "" : uri.getQuery();
			if ("/m/buluo/post".equals(path) || "/buluo/post".equals(path)) {
				intent = buluoPostIntent(context, query);
			} else if ("/m/buluo".equals(path) || "/buluo".equals(path)) {
				intent = buluoTribeIntent(context, query);
			} else if ("/m/xuetuan/detail".equals(path) || "/xuetuan/detail".equals(path)) {
				intent = xuetuanDetailIntent(context, query);
			} else if (path != null && (path.startsWith("/m/user/") || path.startsWith("/user/"))) {
				intent = userProfileIntent(context, path);
			} else if ("/m/xueba".equals(path) || "/xueba".equals(path)) {
				intent = xuebaIntent(context, query);
			} else if ("/m/live/hall".equals(path) || "/live/hall".equals(path)) {
				intent = liveHallIntent(context, query);
			} else if ("/m/wenba/main".equals(path) || "/wenba/main".equals(path)) {
				intent = wenbaMainIntent(context, query);
			} else if ("/m/wenba/reply".equals(path) || "/wenba/reply".equals(path)) {
				intent = wenbaReplyIntent(context, query);
			} else if ("/m/wenba/topic".equals(path) || "/wenba/topic".equals(path)) {
				intent = wenbaTopicIntent(context, query);
			}
		}
		return intent;
	}

	/**
	 * Takes the first "id=" followed by word characters; "id=55&x=1" gives "55" because \w stops
	 * at '&'. The pattern is not anchored, so "uid=9" also yields "9". A query with no match gives
	 * null.
	 */
	public static Intent wenbaTopicIntent(Context context, String query) {
		Intent intent = null;
		String pattern = "id=\\w+";
		Pattern p = Pattern.compile(pattern);
		// The callers pass "" for a URL without a query, as matcher(null) throws.
		Matcher m = p.matcher(query);
		if (m.find()) {
			String matchedString = m.group();
			Bundle bundle = new Bundle();
			bundle.putString("id", matchedString.substring("id=".length()));
			intent = newIntent(context, TopicDetailActivity.class.getName(), bundle);
		}
		return intent;
	}

	/**
	 * Uses the same id extraction as wenbaTopicIntent, targeting the reply detail screen.
	 */
	public static Intent wenbaReplyIntent(Context context, String query) {
		Intent intent = null;
		String pattern = "id=\\w+";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(query);
		if (m.find()) {
			String matchedString = m.group();
			Bundle bundle = new Bundle();
			bundle.putString("id", matchedString.substring("id=".length()));
			intent = newIntent(context, ReplyDetailActivity.class.getName(), bundle);
		}
		return intent;
	}

	/**
	 * Uses the same id extraction, targeting the main screen.
	 */
	public static Intent wenbaMainIntent(Context context, String query) {
		Intent intent = null;
		String pattern = "id=\\w+";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(query);
		if (m.find()) {
			String matchedString = m.group();
			Bundle bundle = new Bundle();
			bundle.putString("id", matchedString.substring("id=".length()));
			intent = newIntent(context, WenbaMainActivity.class.getName(), bundle);
		}
		return intent;
	}

	/**
	 * Needs two word parts joined by a colon, so "channel_id=4:10003" gives cid "4:10003". A value
	 * without a colon matches nothing and the method returns null.
	 */
	public static Intent liveHallIntent(Context context, String query) {
		Intent intent = null;
		String pattern = "channel_id=\\w+:\\w+";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(query);
		if (m.find()) {
			String matchedString = m.group();
			Bundle bundle = new Bundle();
			String channelId = matchedString.substring("channel_id=".length());
			bundle.putString("cid", channelId);

			// The channel matching the stored first room id (default "4:10003") gets index 1 and
			// its name. Any other channel gets index 0 and the second room's name.
			if (channelId.equals(PreferenceStore.getInstance().getString("liveroom1_id", "4:10003"))) {
				bundle.putString("name", PreferenceStore.getInstance().getString("liveroom1_name", "学霸大讲堂"));
				bundle.putInt("index", 1);
			} else {
				bundle.putString("name", PreferenceStore.getInstance().getString("liveroom2_name", "每日刷题党"));
				bundle.putInt("index", 0);
			}
			// A fixed label, not read from the link.
			bundle.putString("channel_name", "示例频道");
			intent = newIntent(context, LiveRoomActivity.class.getName(), bundle);
		}
		return intent;
	}

	/**
	 * When the query has pk=detail, its doc_id opens the detail screen, and a missing doc_id gives
	 * null. Any other query, including "", opens the list with no extras.
	 */
	public static Intent xuebaIntent(Context context, String query) {
		Intent intent = null;
		Bundle bundle = new Bundle();
		if (query != null && query.contains("pk=detail")) {
			String pattern = "doc_id=\\w+";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(query);
			if (m.find()) {
				String matchedString = m.group();
				bundle.putString("doc_id", matchedString.substring("doc_id=".length()));
				intent = newIntent(context, XuebaMijiDetailActivity.class.getName(), bundle);
			}
		} else {
			intent = newIntent(context, XuebaMijiListActivity.class.getName(), bundle);
		}
		return intent;
	}

	/**
	 * The parameter holds the path, so "/m/user/88" gives user_id "88", and a path without digits
	 * gives null.
	 */
	public static Intent userProfileIntent(Context context, String query) {
		Intent intent = null;
		// Takes the first digit run in the path ("/m/user/<id>") as the user id.
		String pattern = "\\d+";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(query);
		if (m.find()) {
			String userId = m.group();
			Bundle bundle = new Bundle();
			bundle.putString("user_id", userId);
			intent = newIntent(context, TeacherDetailActivity.class.getName(), bundle);
		}
		return intent;
	}

	/**
	 * Reads the same colon form as liveHallIntent but stores it under channel_id for the channel
	 * screen.
	 */
	public static Intent xuetuanDetailIntent(Context context, String query) {
		Intent intent = null;
		String pattern = "channel_id=\\w+:\\w+";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(query);
		if (m.find()) {
			String matchedString = m.group();
			Bundle bundle = new Bundle();
			bundle.putString("channel_id", matchedString.substring("channel_id=".length()));
			bundle.putString("channel_name", "示例频道");
			intent = newIntent(context, ChannelActivity2.class.getName(), bundle);
		}
		return intent;
	}

	/**
	 * The first id= value becomes tribe_id.
	 */
	public static Intent buluoTribeIntent(Context context, String query) {
		Intent intent = null;
		String pattern = "id=\\w+";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(query);
		if (m.find()) {
			String matchedString = m.group();
			Bundle bundle = new Bundle();
			bundle.putString("tribe_id", matchedString.substring("id=".length()));
			intent = newIntent(context, TribeDetailsActivity.class.getName(), bundle);
		}
		return intent;
	}

	/**
	 * The first id= value becomes tiezi_id.
	 */
	public static Intent buluoPostIntent(Context context, String query) {
		Intent intent = null;
		String pattern = "id=\\w+";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(query);
		if (m.find()) {
			String matchedString = m.group();
			Bundle bundle = new Bundle();
			bundle.putString("tiezi_id", matchedString.substring("id=".length()));
			intent = newIntent(context, TieziDetailActivity.class.getName(), bundle);
		}
		return intent;
	}

	/**
	 * Loads the class by name. A missing class is printed and gives null instead of throwing.
	 */
	private static Intent newIntent(Context context, String clsName, Bundle bundle) {
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(clsName));
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return intent;
	}
}
