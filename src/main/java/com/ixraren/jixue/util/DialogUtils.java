/*
 * Builds and shows the app's dialogs and popup windows: most methods inflate a layout, attach the
 * caller's click listeners to views found by id, place the window against an anchor view and
 * return it so the caller can dismiss it later. Every popup method sets an empty background plus
 * the focusable and outside-touchable flags, then turns dp values into pixel offsets that put the
 * popup above, beside or below the anchor. AlertDialogs that get their own layout call show()
 * before setContentView. The package-private listener classes supply tap-to-dismiss behaviour and
 * date/time checks for the windows made here.
 */
package com.ixraren.jixue.util;

import com.ixraren.xuetuan.ResourceIds;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.adapter.BannerPagerAdapter;
import com.ixraren.jixue.adapter.CommonIssueAdapter;
import com.ixraren.jixue.adapter.LessonAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.text.TextLinkParser;
import com.ixraren.jixue.widget.datepicker.DateTimeDialog;
import com.ixraren.jixue.widget.self.MenuTitleView;
import com.ixraren.jixue.widget.self.NumberPickerDialog;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;
import java.util.Date;

public class DialogUtils {
	/**
	 * requestWindowFeature must run before any content is set or the platform throws. Only the
	 * savepwd view gets the caller's listener, and the dialog is returned so the caller can
	 * dismiss it.
	 */
	public static Dialog showNewPwdDialog(Context context, View.OnClickListener savePwdListener) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setContentView(ResourceIds.Layout.dialog_newpwd);
		dialog.getWindow().findViewById(ResourceIds.Id2.savepwd).setOnClickListener(savePwdListener);
		dialog.show();
		return dialog;
	}

	/**
	 * 显示图片对话框
	 * 
	 * @param context
	 * @param uriList ArrayList<String>
	 */
	public static Dialog showPagerDialog(Context context, ArrayList<String> uriList) {
		Dialog dialog = new AlertDialog.Builder(context).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// show() comes before setContentView because AlertDialog installs its own layout the first
		// time it is shown, and that layout would replace a view set earlier.
		dialog.show();
		ViewPager viewPager = new ViewPager(context);
		viewPager.setAdapter(new BannerPagerAdapter(context, uriList));
		// The start position is a multiple of the list size, e.g. 3 URIs give item 300; an empty
		// list gives item 0.
		viewPager.setCurrentItem(uriList.size() * 100);
		dialog.getWindow().setContentView(viewPager);
		return dialog;
	}

	/**
	 * Both listeners write to the same text view; DateTimeDialog decides which one fires, and each
	 * checks the dialog's static calendar and selectedTime against the current time.
	 */
	public static void showDatePicker(Context context, int checked, Date selectDate, TextView textView) {
		DateTimeDialog dateTimeDialog = new DateTimeDialog(context, selectDate, checked);
		dateTimeDialog.setOnDateTimeSetListener(new DatePickListener(textView));
		dateTimeDialog.setOnTimeSetListener(new DateTimePickListener(textView));
		dateTimeDialog.show();
	}

	public static void showNumberPicker(Context context, int minTime, int maxTime, int time, TextView timeView) {
		NumberPickerDialog numberPickerDialog = new NumberPickerDialog(context, minTime, maxTime, time, timeView);
		numberPickerDialog.show();
	}

	/**
	 * Shows a small tip bubble centred above anchorView with one action labelled by itemId. The id
	 * is also stored as the view's tag, so a shared listener can tell which item was tapped.
	 */
	public static PopupWindow showTitleTipsPopup(Context context, View anchorView, int itemId,
			View.OnClickListener listener) {
		// width is the expected popup width (78dp) and is used only for centring, since the window
		// itself wraps its content.
		int width = ResUtils.dpToPx(78);
		int offsetY = ResUtils.dpToPx(33);
		PopupWindow popupWindow = new PopupWindow(View.inflate(context, ResourceIds.Layout.dialog_pop_tips, null),
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// PopupWindow reacts to outside touches and the back key only when it has a background, so
		// an empty drawable is set; the popups below repeat this with the same two flags.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		TextView textView = (TextView) popupWindow.getContentView().findViewById(ResourceIds.Id2.action);
		textView.setTag(itemId);
		// setText(int) treats itemId as a string resource, so it must be a valid string id.
		textView.setText(itemId);
		textView.setOnClickListener(listener);
		// showAsDropDown places the popup below the anchor's bottom edge, so moving up by the
		// anchor height plus 33dp puts it above. x centres it: anchor 200px and width 156px give
		// 100 - 78 = 22.
		popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2 - width / 2, -(anchorView.getHeight() + offsetY));
		return popupWindow;
	}

	/**
	 * Shows the title-bar overflow menu. All state flags and seven listeners go to MenuTitleView,
	 * which decides which rows appear, and the popup is right-aligned under the anchor.
	 */
	public static PopupWindow showMenuTitlePopup(Context context, View anchorView, View.OnClickListener signUpListener,
			View.OnClickListener joinListener, View.OnClickListener enterListener,
			View.OnClickListener enterOldListener, View.OnClickListener enterGuanjiaListener,
			View.OnClickListener courseNameListener, View.OnClickListener quitListener, boolean isJoinXuetuan,
			boolean hasJoinXuetuan, boolean hasSignUp, int joinXuetuanStatus, int quitXueTuanViewVisible,
			int stopXueTuanProcessViewVisible) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		int itemWidth = ResUtils.getDimensionPixelSize2(R.dimen.menu_title_item_width);
		View popView = layoutInflater.inflate(ResourceIds.Layout.dialog_title_menu, null);
		PopupWindow popupWindow = new PopupWindow(popView, itemWidth, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		MenuTitleView menuTitleView = (MenuTitleView) popupWindow.getContentView().findViewById(ResourceIds.Id2.menu_view);
		menuTitleView.setShowTuanZhangOnlyText(isJoinXuetuan);
		menuTitleView.setMenuOptions(hasJoinXuetuan);
		menuTitleView.setClassStatus(hasSignUp);
		menuTitleView.setSignUpStatus(joinXuetuanStatus);
		menuTitleView.updateQuitVisibility(quitXueTuanViewVisible, stopXueTuanProcessViewVisible);
		menuTitleView.setOnClickListeners(signUpListener, joinListener, enterListener, enterOldListener,
				enterGuanjiaListener, courseNameListener, quitListener);
		int marginRight = ResUtils.dpToPx(12);
		// getWidth() returns the fixed itemWidth given to the constructor. With popup 300px,
		// anchor 100px and margin 24px, offsetX = -(300 + 24 - 100) = -224, so the right edge sits
		// at anchor right - 24.
		int offsetX = -(popupWindow.getWidth() + marginRight - anchorView.getWidth());
		int offsetY = ResUtils.dpToPx(3);
		popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
		return popupWindow;
	}

	/**
	 * All six grade rows share gradeListener, so the listener must tell them apart by view id.
	 */
	public static PopupWindow showGradeMenuPopup(View anchorView, View.OnClickListener gradeListener) {
		View popView = ResUtils.getInflater().inflate(ResourceIds.Layout.dialog_grade_title_menu, null);
		int itemWidth = ResUtils.getDimensionPixelSize2(R.dimen.menu_title_item_width);
		PopupWindow popupWindow = new PopupWindow(popView, itemWidth, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.getContentView().findViewById(ResourceIds.Id2.junior_one).setOnClickListener(gradeListener);
		popupWindow.getContentView().findViewById(ResourceIds.Id2.junior_two).setOnClickListener(gradeListener);
		popupWindow.getContentView().findViewById(ResourceIds.Id2.junior_three).setOnClickListener(gradeListener);
		popupWindow.getContentView().findViewById(ResourceIds.Id2.senior_one).setOnClickListener(gradeListener);
		popupWindow.getContentView().findViewById(ResourceIds.Id2.senior_two).setOnClickListener(gradeListener);
		popupWindow.getContentView().findViewById(ResourceIds.Id2.senior_three).setOnClickListener(gradeListener);
		// x = anchorWidth - popupWidth + 6dp, measured from the anchor's left, so the popup's
		// right edge ends 6dp past the anchor's right edge.
		popupWindow.showAsDropDown(anchorView, -popupWindow.getWidth() + anchorView.getWidth() + ResUtils.dpToPx(6), 0);
		return popupWindow;
	}

	/**
	 * Covers the screen below the status bar. Width is the screen width, height leaves out the
	 * status bar, and the top is placed at y = status bar height. Tapping guide_text dismisses it.
	 */
	public static PopupWindow showGuideOverlayPopup(Context context, View parentView, View contentView,
			int drawableResId) {
		PopupWindow popupWindow = new PopupWindow(contentView, MainApplication.screenWidth,
				MainApplication.screenHeight - getStatusBarHeight(), true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setAnimationStyle(ResourceIds.StyleIds.popwindow_anim_style);
		TextView clickView = (TextView) popupWindow.getContentView().findViewById(ResourceIds.Id2.guide_text);
		// The clickable text view gets no background of its own, so it adds nothing visible over
		// the overlay image.
		clickView.setBackgroundDrawable(null);
		clickView.setOnClickListener(new ContentDismissListener(popupWindow));
		// A drawableResId of 0 or less keeps the image already in the layout; showLayoutPopup
		// depends on this by passing 0.
		if (drawableResId > 0) {
			ImageView imageView = (ImageView) popupWindow.getContentView().findViewById(ResourceIds.Id2.guide_content);
			imageView.setImageResource(drawableResId);
		}
		// showAtLocation uses parentView only for its window token; the position comes from the x
		// and y given here.
		popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, getStatusBarHeight());
		return popupWindow;
	}

	public static PopupWindow showLayoutPopup(Context context, View anchorView, int layoutResId) {
		return showInflatedPopup(context, anchorView, layoutResId, 0);
	}

	/**
	 * The inflated layout goes to showGuideOverlayPopup, so it must contain a TextView guide_text
	 * and, when drawableResId > 0, an ImageView guide_content.
	 */
	public static PopupWindow showInflatedPopup(Context context, View anchorView, int layoutResId, int drawableResId) {
		View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
		return showGuideOverlayPopup(context, anchorView, contentView, drawableResId);
	}

	/**
	 * Listeners are given as alternating view id and listener pairs, e.g. (idA, l1, idB, l2) wires
	 * two views in any layout.
	 */
	public static PopupWindow showMultiActionPopup(Context context, View anchorView, int layoutResId,
			Object... bindings) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		int itemWidth = ResUtils.getDimensionPixelSize2(R.dimen.menu_title_item_width);
		View popView = layoutInflater.inflate(layoutResId, null);
		PopupWindow popupWindow = new PopupWindow(popView, itemWidth, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		// bindings 依次为 视图ID, 点击监听
		for (int i = 0; i < bindings.length; i = i + 2) {
			int viewId = (Integer) bindings[i];
			View.OnClickListener listener = (View.OnClickListener) bindings[i + 1];
			popupWindow.getContentView().findViewById(viewId).setOnClickListener(listener);
		}
		int marginRight = ResUtils.dpToPx(13);
		int offsetX = -(popupWindow.getWidth() + marginRight - anchorView.getWidth());
		// A negative y lifts the popup 10dp over the anchor's lower edge, while x right-aligns it
		// 13dp inside the anchor as in showMenuTitlePopup.
		int offsetY = ResUtils.dpToPx(-10);
		popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
		return popupWindow;
	}

	/**
	 * Pay-method menu with a fixed 125dp width, one listener per payment row, right-aligned 12dp
	 * inside the anchor and 3dp below it.
	 */
	public static PopupWindow showPayMenuPopup(Context context, View anchorView, View.OnClickListener zhifubaoListener,
			View.OnClickListener xuezhifuListener) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		int itemWidth = ResUtils.dpToPx(125);
		View popView = layoutInflater.inflate(ResourceIds.Layout.dialog_pay_menu, null);
		PopupWindow popupWindow = new PopupWindow(popView, itemWidth, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();

		popupWindow.getContentView().findViewById(ResourceIds.Id2.menu_pay_zhi).setOnClickListener(zhifubaoListener);
		popupWindow.getContentView().findViewById(ResourceIds.Id2.menu_pay_card).setOnClickListener(xuezhifuListener);
		int marginRight = ResUtils.dpToPx(12);
		int offsetX = -(popupWindow.getWidth() + marginRight - anchorView.getWidth());
		int offsetY = ResUtils.dpToPx(3);

		popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
		return popupWindow;
	}

	/**
	 * The welcome layout root must be a RelativeLayout or the cast throws. The confirm view closes
	 * the dialog through DismissDialogListener.
	 */
	public static AlertDialog showWelcomeDialog(Context context, String str) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
				.inflate(ResourceIds.Layout.welcome_dialog, null);
		TextView mention = (TextView) layout.findViewById(ResourceIds.Id2.dialog_text);

		TextLinkParser textLinkParser = TextLinkParser.getInstance();
		mention.setText(textLinkParser.linkify(context, str, 2));
		// Without LinkMovementMethod the link spans from linkify would show but would not respond
		// to taps.
		mention.setMovementMethod(LinkMovementMethod.getInstance());

		TextView confirm = (TextView) layout.findViewById(ResourceIds.Id2.dismiss_text);
		confirm.setOnClickListener(new DismissDialogListener(dialog));
		// Same show-then-setContentView order as showPagerDialog.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		return dialog;
	}

	/**
	 * The caller's layout must have a RelativeLayout root containing menu_pay_zhi and
	 * menu_pay_card. Nothing here dismisses the dialog, so callers close the returned instance.
	 */
	public static AlertDialog showPayDialog(Context context, View.OnClickListener zhifubaoListener,
			View.OnClickListener xuezhifuListener, int layoutResId) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutResId, null);
		layout.findViewById(ResourceIds.Id2.menu_pay_zhi).setOnClickListener(zhifubaoListener);
		layout.findViewById(ResourceIds.Id2.menu_pay_card).setOnClickListener(xuezhifuListener);
		// An empty BitmapDrawable draws nothing, so the default dialog frame is replaced and only
		// the layout's own background shows.
		Drawable drawable = new BitmapDrawable();
		dialog.getWindow().setBackgroundDrawable(drawable);
		dialog.show();
		dialog.getWindow().setContentView(layout);
		return dialog;
	}

	/**
	 * htmlText is rendered through Html.fromHtml. As in showPayDialog, the ok and cancel listeners
	 * are attached as given and nothing here dismisses the dialog.
	 */
	public static AlertDialog showHtmlConfirmDialog(Context context, String htmlText, View.OnClickListener okListener,
			View.OnClickListener cancelListener, int layoutResId) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutResId, null);
		TextView mention = (TextView) layout.findViewById(ResourceIds.Id2.mention_text);
		mention.setText(Html.fromHtml(htmlText));
		layout.findViewById(ResourceIds.Id2.dialog_ok).setOnClickListener(okListener);
		layout.findViewById(ResourceIds.Id2.dialog_cancel).setOnClickListener(cancelListener);
		Drawable drawable = new BitmapDrawable();
		dialog.getWindow().setBackgroundDrawable(drawable);
		dialog.show();
		dialog.getWindow().setContentView(layout);
		return dialog;
	}

	/**
	 * Full-width course list at the bottom of the screen: fewer than five courses wrap their
	 * content, while five or more get a fixed 242dp height so the list scrolls.
	 */
	public static PopupWindow showLessonUnstartPopup(Context context, View anchorView,
			ArrayList<Course> optionalCourseList, AdapterView.OnItemClickListener itemClickListener) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		int itemHeight = optionalCourseList.size() < 5 ? LayoutParams.WRAP_CONTENT : ResUtils.dpToPx(242);
		View popView = layoutInflater.inflate(ResourceIds.Layout.dialog_lesson_unstart, null);
		PopupWindow popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, itemHeight, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		ListView listView = (ListView) popupWindow.getContentView().findViewById(ResourceIds.Id2.list);
		listView.setAdapter(new LessonAdapter(optionalCourseList));
		listView.setOnItemClickListener(itemClickListener);

		// Here update() comes after showAtLocation, so it acts on the window that is already
		// showing.
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popupWindow.update();
		return popupWindow;
	}

	/**
	 * Offers ten labelled backends, preselects the one that matches ApiEndpoints.baseUrl and
	 * reports the tapped index to the listener.
	 */
	public static final void showServerSwitchDialog(Context context, DialogInterface.OnClickListener listener) {
		int selectItem = 0;
		String serverUrl = ApiEndpoints.baseUrl;
		// Each index must match the position of its label in the array below; a base URL that
		// matches none keeps index 0.
		if (serverUrl.equals("http://172.16.1.21/api/v1.2"))// 测试环境
		{
			selectItem = 0;
		} else if (serverUrl.equals("http://203.0.113.87/api/v1.2"))// 测试环境
		{
			selectItem = 1;
		} else if (serverUrl.equals("http://www.service.example/api/v1.2"))// 正式环境
		{
			selectItem = 2;
		} else if (serverUrl.equals("http://172.16.1.11/api/v1.2"))
		{
			selectItem = 3;
		} else if (serverUrl.equals("http://172.16.2.21/api/v1.2"))
		{
			selectItem = 4;
		} else if (serverUrl.equals("http://172.16.11.21/api/v1.2"))
		{
			selectItem = 5;
		} else if (serverUrl.equals("http://172.16.2.23/api/v1.2"))
		{
			selectItem = 6;
		} else if (serverUrl.equals("http://172.16.2.24/api/v1.2"))
		{
			selectItem = 7;
		} else if (serverUrl.equals("http://172.16.2.25/api/v1.2"))
		{
			selectItem = 8;
		} else if (serverUrl.equals("http://172.16.11.10/api/v1.2"))
		{
			selectItem = 9;
		}

		// The cancel button has a null listener, so it only closes the dialog.
		new android.app.AlertDialog.Builder(context)
				.setTitle("切换服务器ip环境")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(
						new String[] { "测试环境21", "测试环境87", "正式环境86", "测试员甲1.11", "测试员乙2.21", "测试员丙2.22", "测试员丁2.23",
								"测试员戊2.24", "测试员己2.25", "问吧11.10" }, selectItem, listener)
				.setNegativeButton("取消", null).show();
	}

	// anchorView：pop的弹出按钮；width、height：pop弹框的宽高(dp)，用于把弹框显示在弹出按钮上方；textResId:文本资源ID
	public static PopupWindow showSingleActionPopup(Context context, View anchorView, int textResId,
			View.OnClickListener listener, int width, int height) {
		// Same popup with no extra upward offset.
		return showSingleActionPopupWithOffset(context, anchorView, textResId, listener, width, height, 0);
	}

	/**
	 * width (dp) is the expected popup width, used to centre it; height (dp) plus offsetTop lifts
	 * it, and offsetTop is added as raw pixels. E.g. anchor 120px, height 40dp at 2x (80px) and
	 * offsetTop 10 give y = -210.
	 */
	public static PopupWindow showSingleActionPopupWithOffset(Context context, View anchorView, int textResId,
			View.OnClickListener listener, int width, int height, int offsetTop) {
		int anchorOffsetX = ResUtils.dpToPx(width);
		int offsetY = ResUtils.dpToPx(height);
		PopupWindow popupWindow = new PopupWindow(
				LayoutInflater.from(context).inflate(ResourceIds.Layout.dialog_pop_tips1, null), LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		TextView textView = (TextView) popupWindow.getContentView().findViewById(ResourceIds.Id2.action_single);
		textView.setTag(textResId);
		textView.setText(textResId);
		textView.setOnClickListener(listener);
		popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2 - anchorOffsetX / 2, -(anchorView.getHeight()
				+ offsetY + offsetTop));
		return popupWindow;
	}

	// anchorView：pop的弹出按钮；width、height：pop弹框的宽高(dp)，用于把弹框显示在弹出按钮上方；textResId:文本资源ID
	public static PopupWindow showTriActionPopup(LayoutInflater inflater, View anchorView, int leftTextResId,
			int centerTextResId, int rightTextResId, View.OnClickListener leftListener,
			View.OnClickListener centerListener, View.OnClickListener rightListener, int width, int height) {
		int anchorOffsetX = ResUtils.dpToPx(width);
		int offsetY = ResUtils.dpToPx(height);
		PopupWindow popupWindow = new PopupWindow(inflater.inflate(ResourceIds.Layout.dialog_pop_tips3, null),
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		TextView textView = (TextView) popupWindow.getContentView().findViewById(ResourceIds.Id2.action_tri_left);
		textView.setTag(leftTextResId);
		textView.setText(leftTextResId);
		textView.setOnClickListener(leftListener);

		TextView textView2 = (TextView) popupWindow.getContentView().findViewById(ResourceIds.Id2.action_tri_center);
		textView2.setTag(centerTextResId);
		textView2.setText(centerTextResId);
		textView2.setOnClickListener(centerListener);

		TextView textView3 = (TextView) popupWindow.getContentView().findViewById(ResourceIds.Id2.action_tri_right);
		textView3.setTag(rightTextResId);
		textView3.setText(rightTextResId);
		textView3.setOnClickListener(rightListener);

		popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2 - anchorOffsetX / 2, -(anchorView.getHeight()
				+ offsetY));
		return popupWindow;
	}

	// anchorView：pop的弹出按钮；width、height：pop弹框的宽高(dp)，用于把弹框显示在弹出按钮上方；textResId:文本资源ID
	public static PopupWindow showDualActionPopup(LayoutInflater inflater, View anchorView, int leftTextResId,
			int rightTextResId, View.OnClickListener leftListener, View.OnClickListener rightListener, int width,
			int height) {
		return showDualActionPopupWithOffset(inflater, anchorView, leftTextResId, rightTextResId, leftListener,
				rightListener, width, height, 0);
	}

	/**
	 * Two-action version; dialog_pop_tips2 must contain action_left and action_right, and
	 * placement matches showSingleActionPopupWithOffset.
	 */
	public static PopupWindow showDualActionPopupWithOffset(LayoutInflater inflater, View anchorView,
			int leftTextResId, int rightTextResId, View.OnClickListener leftListener,
			View.OnClickListener rightListener, int width, int height, int offsetTop) {
		int anchorOffsetX = ResUtils.dpToPx(width);
		int offsetY = ResUtils.dpToPx(height);
		PopupWindow popupWindow = new PopupWindow(inflater.inflate(ResourceIds.Layout.dialog_pop_tips2, null),
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		TextView textView = (TextView) popupWindow.getContentView().findViewById(ResourceIds.Id2.action_left);
		textView.setTag(leftTextResId);
		textView.setText(leftTextResId);
		textView.setOnClickListener(leftListener);
		TextView textView2 = (TextView) popupWindow.getContentView().findViewById(ResourceIds.Id2.action_right);
		textView2.setTag(rightTextResId);
		textView2.setText(rightTextResId);
		textView2.setOnClickListener(rightListener);
		popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2 - anchorOffsetX / 2, -(anchorView.getHeight()
				+ offsetY + offsetTop));
		return popupWindow;
	}

	// imageId: 背景图片
	public static PopupWindow showGuidePopup(Context context, View anchorView, int imageId, int textResId, int xOffset,
			int yOffset) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View popView = layoutInflater.inflate(ResourceIds.Layout.dialog_guide, null);
		PopupWindow popupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setAnimationStyle(ResourceIds.StyleIds.popwindow_anim_style);
		TextView textView = (TextView) popupWindow.getContentView().findViewById(ResourceIds.Id2.guide_text);
		textView.setText(textResId);
		textView.setBackgroundResource(imageId);
		textView.setOnClickListener(new GuideDismissListener(popupWindow));
		popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
		return popupWindow;
	}

	public interface Callback {
		public void onConfirm();

		public void onCancel();
	}

	/**
	 * 弹出Listview对话框
	 * 
	 * @param context
	 * @param title
	 * @param contentLst
	 *            展示内容集合key->value
	 * @param listener
	 *            Listview点击事件
	 * @return AlertDialog
	 */
	public static AlertDialog showListDialog(Context context, String title, ArrayList<Pair<String, String>> contentLst,
			OnPairSelectedListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// show() comes first so the custom layout replaces the dialog's default one.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(ResourceIds.Layout.dialog_list);
		LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		// More than six entries cap the height at 400dp so the list scrolls; six or fewer keep the
		// default height.
		if (contentLst.size() > 6) {
			lp.height = ResUtils.dpToPx(400);
		}
		// The gravity and height changes take effect only once the attributes are set back on the
		// window.
		window.setAttributes(lp);
		TextView titleView = (TextView) window.findViewById(ResourceIds.Id2.title);
		titleView.setText(title);
		ListView listView = (ListView) window.findViewById(ResourceIds.Id2.list);
		// Selection is handled through the adapter, which receives the listener; the ListView gets
		// no item-click listener here.
		listView.setAdapter(new CommonIssueAdapter(contentLst, listener));
		return dialog;
	}

	public interface OnPairSelectedListener {
		public void onSelected(String key, String value);
	}

	/**
	 * getIdentifier returns 0 when the platform has no status_bar_height dimension, so the result
	 * stays 0 and the guide overlay then uses the full screen height from the top.
	 */
	public static int getStatusBarHeight() {
		int result = 0;
		int resourceId = ResUtils.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = ResUtils.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
}
