/*
 * Static helpers shared across the app: clipboard copy, touch hit tests, subject labels,
 * user-scoped keys, Chinese duration and date text, dp-to-pixel conversion, cache clearing,
 * resource shortcuts, pressed-state drawables, view measurement and screen size. Most of them read
 * static MainApplication state (instance, density, userInfo), so the application and, where used,
 * the user info must already be set up. formatTimestamp and parseTimestamp share one unit,
 * milliseconds times 1000, while the other date formatters take plain milliseconds. The only state
 * kept here is the lazily created inflater.
 */
package com.ixraren.jixue.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.cybetor.util.Md5Utils;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.ComponentManager;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.db.ContactDao;
import com.ixraren.jixue.db.ConversationStore;
import com.ixraren.jixue.model2.SubjectPairs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 封装资源引用，提供资源的快捷访问。
 */
public class ResUtils {
	private static LayoutInflater inflater;

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void copyToClipboard(Context context, CharSequence text) {
		// Above API 11 the content clipboard is used; API 11 and below fall back to the older text
		// clipboard, and both just set plain text.
		if (android.os.Build.VERSION.SDK_INT > 11) {
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
	}

	/**
	 * Tests only the first pointer: its coordinates are truncated to int and compared inclusively
	 * with the view's bounds, so the event must share the coordinate space of those bounds.
	 */
	public static boolean isTouchInside(View view, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		return x >= view.getLeft() && x <= view.getRight()
				&& y >= view.getTop() && y <= view.getBottom();
	}

	/**
	 * topOffset stretches the hit area upward, e.g. with top 100 and offset 20 a pointer at y 85
	 * counts; the first pointer found inside ends the loop.
	 */
	public static boolean isAnyPointerInside(View view, MotionEvent event,
			int topOffset) {
		int pointerCount = event.getPointerCount();
		boolean inside = false;
		for (int i = 0; i < pointerCount; ++i) {
			int x = (int) event.getX(i);
			int y = (int) event.getY(i);
			if (x >= view.getLeft() && x <= view.getRight()
					&& y >= view.getTop() - topOffset && y <= view.getBottom()) {
				inside = true;
				break;
			}
		}
		return inside;
	}

	/**
	 * 根据科目名转中文返回
	 */
	public static String getSubjectLabel(String world) {
		// Returns the label of the first pair whose key equals the argument; an unknown key gets
		// the first pair's label, so the "subject" list must not be empty.
		SubjectPairs subject = (SubjectPairs) ComponentManager.getInstance()
				.getData("subject");
		for (int i = 0; i < subject.aSubjects.size(); i++) {
			if (subject.aSubjects.get(i).first.equals(world)) {
				return subject.aSubjects.get(i).second;
			}
		}
		return subject.aSubjects.get(0).second;
	}

	/**
	 * Null or empty gives null. A leading "P" is added before hashing when missing, so "abc" and
	 * "Pabc" give the same "P" + userId + MD5 result.
	 */
	public static String buildPrefixedKey(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}

		if (!key.startsWith("P")) {
			key = "P" + key;
		}

		return "P" + MainApplication.userInfo.userId + Md5Utils.stringMd5(key);
	}

	/**
	 * Takes milliseconds; integer division drops the sub-second part and zero units are left out,
	 * e.g. 3725000 ms gives 1小时2分5 ″ and anything under 1000 ms gives an empty string.
	 */
	public static String formatDuration(int duration) {
		String umi = Long.toString((duration / 1000) % 60);
		String umf = Long.toString((duration / 1000) / 60 % 60);
		String umt = Long.toString((duration / 1000) / 60 / 60);

		StringBuilder sb = new StringBuilder();
		if (!umt.equals("0")) {
			sb.append(umt);
			sb.append("小时");
		}
		if (!umf.equals("0")) {
			sb.append(umf);
			sb.append("分");
		}
		if (!umi.equals("0")) {
			sb.append(umi);
			sb.append(" ″");
		}
		return sb.toString();
	}

	/**
	 * Expects the milliseconds-times-1000 unit that parseTimestamp returns; dividing by 1000 gives
	 * the milliseconds formatRelativeDate uses, and 0 gives an empty string.
	 */
	public static String formatTimestamp(long timestamp) {
		if (timestamp == 0) {
			return "";
		}

		return formatRelativeDate(timestamp / 1000);
	}

	/**
	 * This and the next three formatters take epoch milliseconds and build a fresh
	 * SimpleDateFormat on each call, using the default time zone.
	 */
	public static String formatTime(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(new Date(timestamp));
	}

	public static String formatMonthDay(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		return format.format(new Date(timestamp));
	}

	public static String formatMonthDayTime(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
		return format.format(new Date(timestamp));
	}

	public static String formatFullDateTime(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return format.format(new Date(timestamp));
	}

	/**
	 * Same day gives a period word and the time; one or two days back in the same year gives 昨天 or
	 * 前天; the same week gives the weekday; other days of the year give month, day and time; other
	 * years put the year in front. A yesterday that falls in the previous year takes the
	 * other-year branch.
	 */
	public static String formatRelativeDate(long timestamp) {
		String[] weekDays = new String[] { "星期日", "星期一", "星期二", "星期三",
				"星期四", "星期五", "星期六" };
		Calendar current = Calendar.getInstance();
		Calendar target = Calendar.getInstance();
		target.setTimeInMillis(timestamp);

		StringBuilder builder = new StringBuilder();
		String time = formatTime(timestamp);
		String defaultDate = formatMonthDayTime(timestamp);
		if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR)
				&& current.get(Calendar.DAY_OF_YEAR) == target
						.get(Calendar.DAY_OF_YEAR)) { // 同年同日
			// Buckets: 0 to 5 凌晨, 6 to 11 早上, exactly 12 中午, 13 to 18 下午, 19 to 23 晚上; e.g. 18:40
			// gives 下午 18:40.
			int hourOfDay = target.get(Calendar.HOUR_OF_DAY);
			if (hourOfDay < 6) {
				builder.append("凌晨");
			} else if (hourOfDay < 12) {
				builder.append("早上");
			} else if (hourOfDay == 12) {
				builder.append("中午");
			} else if (hourOfDay <= 18) {
				builder.append("下午");
			} else {
				builder.append("晚上");
			}
			return builder.append(" ").append(time).toString();
		} else if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR)) { // 同年不同日
			int offset = current.get(Calendar.DAY_OF_YEAR)
					- target.get(Calendar.DAY_OF_YEAR);
			if (offset == 1) { // 1天前
				return builder.append("昨天").append(" ").append(time).toString();
			} else if (offset == 2) { // 2天前
				return builder.append("前天").append(" ").append(time).toString();
			} else {
				// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 lines it up with
				// weekDays.
				int index = target.get(Calendar.DAY_OF_WEEK) - 1;
				if (index < 0) {
					index = 0;
				}
				if (current.get(Calendar.WEEK_OF_YEAR) == target
						.get(Calendar.WEEK_OF_YEAR)) { // 本周
					return builder.append(weekDays[index]).append(" ")
							.append(time).toString();
				}
			}
			return defaultDate;
		} else { // 不同年
			return builder.append(target.get(Calendar.YEAR)).append("年 ")
					.append(defaultDate).toString();
		}
	}

	public static int dpToPx(int dp) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 9 dp at
		// density 1.5 is 13.5 + 0.5, which gives 14.
		return (int) (dp * MainApplication.density + 0.5f);
	}

	public static int dpToPx(float dp) {
		return (int) (dp * MainApplication.density + 0.5f);
	}

	/**
	 * Whether the signed-in student has a mobile number on record.
	 */
	public static boolean isMobileBound() {
		return !TextUtils.isEmpty(MainApplication.userInfo.studentState.mobile);
	}

	/**
	 * Removes the conversation and the contact stored under id; with clearDetail it also writes an
	 * empty string to the xuetuan_detail + id cache file.
	 */
	public static void clearXuetuanCache(boolean clearDetail, String id) {
		ConversationStore.getInstance().removeConversation(id);
		ContactDao.getInstance().deleteContact(id);
		// 额外的文件缓存
		if (clearDetail) {
			FileCache.getInstance().writeCacheFile(
					"xuetuan_detail" + id, "");
		}
	}

	/**
	 * 获取资源。
	 * 
	 * @return 管理的 {@link Resources} 实例。
	 */
	public static Resources getResources() {
		// Every resource shortcut below routes through here, so they all use the application's
		// resources and need MainApplication.instance to be set.
		return MainApplication.instance.getResources();
	}

	/**
	 * 获取字符串。
	 * 
	 * @param id
	 *            资源 id.
	 * @return 由id指定的字符串资源。
	 */
	public static String getString2(int id) {
		return getResources().getString(id);
	}

	/**
	 * 获取字符串数组。
	 * 
	 * @param id
	 *            资源 id.
	 * @return 由id指定的字符串资源数组。
	 */
	public static String[] getStringArray2(int id) {
		return getResources().getStringArray(id);
	}

	/**
	 * 获取图像或者颜色资源。
	 * 
	 * @param id
	 *            资源 id.
	 * @return 由id指定的图像或者颜色。
	 */
	public static Drawable getDrawable2(int id) {
		return getResources().getDrawable(id);
	}

	/**
	 * 获取颜色资源。
	 * 
	 * @param id
	 *            资源 id.
	 * @return 由id指定的颜色资源。
	 */
	public static int getColor2(int id) {
		return getResources().getColor(id);
	}

	/**
	 * 获取以像素为单位的dimension资源。
	 * 
	 * @param id
	 *            资源 id.
	 * @return 由id指定的dimension资源。
	 */
	public static float getDimension2(int id) {
		return getResources().getDimension(id);
	}

	/**
	 * 获取并转换为整型像素单位的dimension资源。
	 * 
	 * @param id
	 *            资源 id.
	 * @return 由id指定的dimension资源。
	 */
	public static int getDimensionPixelSize2(int id) {
		return getResources().getDimensionPixelSize(id);
	}

	/**
	 * 获取并转换为偏移量整型像素的dimension资源。
	 * 
	 * @param id
	 *            资源 id.
	 * @return 由id指定的dimension资源。
	 */
	public static int getDimensionPixelOffset2(int id) {
		return getResources().getDimensionPixelOffset(id);
	}

	/**
	 * 获取封装在应用包main assets/目录里面的asset manager。
	 * 
	 * @return 管理的 {@link AssetManager} 实例。
	 */
	public static AssetManager getAssets2() {
		return getResources().getAssets();
	}

	public static DisplayMetrics getDisplayMetrics2() {
		return getResources().getDisplayMetrics();
	}

	/**
	 * 根据对象在列表中确定索引
	 */
	public static int indexOfItem(List list, Object item) {
		// Null or empty lists give -1; null elements match a null item, and with duplicates the
		// first index wins.
		if (list == null || list.size() == 0) {
			return -1;
		}

		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			if (obj == null ? item == null : obj.equals(item)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 解析时间戳
	 */
	public static long parseTimestamp(String time) {
		// Multiplies the parsed milliseconds by 1000 to give formatTimestamp's unit; a string that
		// fails to parse is logged and gives 0, which formatTimestamp shows as empty.
		long timestamp = 0L;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			timestamp = format.parse(time).getTime() * 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timestamp;
	}

	public static Drawable createBackgroundDrawable(String normalColor) {
		return createPressStateDrawable(normalColor, null);
	}

	public static Drawable createCornerDrawable(String normalColor,
			float cornerRadius) {
		// The radius arrives in dp and becomes whole pixels; the eight entries are the x and y
		// radii of the four corners, so all corners are rounded alike.
		cornerRadius = dpToPx(cornerRadius);
		float[] radius = new float[] { cornerRadius, cornerRadius,
				cornerRadius, cornerRadius, cornerRadius, cornerRadius,
				cornerRadius, cornerRadius };
		return createPressStateDrawable(normalColor, radius);
	}

	/**
	 * The pressed state uses a color about 20% darker than normalColor. A blank color falls back
	 * to the default; when darkenColor returns empty, as for any color not starting with '#', both
	 * states share one color. Any exception, e.g. a null or unparsable color, makes the result
	 * null.
	 */
	public static Drawable createPressStateDrawable(String normalColor,
			float[] cornerRadii) {
		StateListDrawable drawable = null;
		try {
			if (TextUtils.isEmpty(normalColor.replaceAll(" ", ""))) {
				normalColor = "#dfdfa9";
			}
			int colorN = Color.parseColor(normalColor);
			String darkColor = darkenColor(normalColor);
			int colorP = !TextUtils.isEmpty(darkColor) ? Color
					.parseColor(darkColor) : colorN;
			drawable = new StateListDrawable();

			GradientDrawable normalDrawable = new GradientDrawable();
			GradientDrawable pressDrawable = new GradientDrawable();
			normalDrawable.setColor(colorN);
			pressDrawable.setColor(colorP);

			normalDrawable.setShape(GradientDrawable.RECTANGLE);
			pressDrawable.setShape(GradientDrawable.RECTANGLE);
			if (cornerRadii != null) {
				normalDrawable.setCornerRadii(cornerRadii);
				pressDrawable.setCornerRadii(cornerRadii);
			} else {
				normalDrawable.setCornerRadius(ResUtils.dpToPx(9));
				pressDrawable.setCornerRadius(ResUtils.dpToPx(9));
			}

			// StateListDrawable picks the first matching entry; the first one matches any state
			// without pressed, so the second is used only while pressed.
			drawable.addState(new int[] { -android.R.attr.state_pressed },
					normalDrawable);
			drawable.addState(new int[] { android.R.attr.state_pressed },
					pressDrawable);
		} catch (Exception e) {
			e.printStackTrace();
			drawable = null;
		}
		return drawable;
	}

	/**
	 * Reads red, green and blue from the three digit pairs after '#', scales each parsed value by
	 * 0.8 and truncates, e.g. 255 becomes 204 and 64 becomes 51; input not starting with '#', or
	 * too short to cut, gives an empty string.
	 */
	private static String darkenColor(String color) {
		String darkColor = "";
		try {
			if (color.charAt(0) == '#') {
				String r = color.substring(1, 3);
				String g = color.substring(3, 5);
				String b = color.substring(5, 7);
				int ir = ParseUtils.parseHex(r);
				int ig = ParseUtils.parseHex(g);
				int ib = ParseUtils.parseHex(b);
				darkColor = String.format("#%02x%02x%02x", (int) (ir * 0.8),
						(int) (ig * 0.8), (int) (ib * 0.8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return darkColor;
	}

	public static int measureHeight(View view) {
		measureView(view);
		return view.getMeasuredHeight();
	}

	/**
	 * Width is left unspecified and height is capped at 536870911 px with AT_MOST, so the view
	 * reports the height its content needs, which measureHeight then reads.
	 */
	public static void measureView(View view) {
		view.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec((1 << 29) - 1,
						View.MeasureSpec.AT_MOST));
	}

	public static boolean isLoggedIn() {
		return MainApplication.userInfo.isLoggedIn();
	}

	public static LayoutInflater getInflater() {
		if (inflater == null) {
			inflater = LayoutInflater.from(MainApplication.instance);
		}
		return inflater;
	}

	/**
	 * A non-Activity context gives a 0 by 0 point; API 14 and up use getSize, older versions the
	 * deprecated width and height getters.
	 */
	public static Point getScreenSize(Context context) {
		Point screensize = new Point();
		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			if (Build.VERSION.SDK_INT > 13) {
				display.getSize(screensize);
			} else {
				screensize.x = display.getWidth();
				screensize.y = display.getHeight();
			}
		}
		return screensize;
	}
}
