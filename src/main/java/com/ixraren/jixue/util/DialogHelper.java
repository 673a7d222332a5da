/*
 * Builds and shows the app's dialogs from one lazily created shared instance. Most show methods
 * pass texts, listeners and a layout variant to buildAlertDialog, which inflates one shared layout
 * and fills the sections that variant uses. The share, lesson, list, custom and layout-based
 * methods set up their own windows instead. Every method stores the dialog it creates in
 * currentDialog before returning it. Buttons that buildAlertDialog leaves without a listener close
 * currentDialog at click time, so showing a second dialog retargets the first one's default
 * buttons.
 */
package com.ixraren.jixue.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.GenericArrayAdapter;
import com.ixraren.jixue.adapter.LessonAdapter;
import com.ixraren.jixue.adapter.ShareAdapter;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.widget.self.BlockPayDialogView;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.ui.widget.WidgetDialog;

import java.util.ArrayList;

public class DialogHelper {
	/**
	 * Layout variants chosen by the switch in buildAlertDialog; any other value leaves the layout
	 * as inflated once the buttons are set.
	 */
	private static final int TYPE_SIMPLE = 0, TYPE_CARD = 1, TYPE_TIEZI = 2,
			TYPE_SHARE = 3, TYPE_TITLE_CONTENT = 4;
	/**
	 * Alignment selectors used only for TYPE_SIMPLE and distinct from android.view.Gravity values;
	 * GRAVITY_LEFT maps to Gravity.LEFT, anything else keeps the layout's alignment.
	 */
	private static final int GRAVITY_LEFT = 5, GRAVITY_DEFAULT = 6;
	/**
	 * Substituted when a TYPE_SIMPLE, TYPE_CARD or TYPE_TIEZI caller passes a null title, or a
	 * TYPE_SIMPLE caller a null content.
	 */
	private static final String DEFAULT_TITLE = "提示", DEFAULT_CONTENT = "您确定吗？";
	private static final String DEFAULT_OK_TEXT = "确定";
	private static final String DEFAULT_CANCEL_TEXT = "取消";

	private View.OnClickListener dismissListener;
	/**
	 * Last dialog created by any show method; DialogDismissListener reads it, so a method must
	 * update it for default buttons to close its own dialog.
	 */
	Dialog currentDialog;
	private static DialogHelper instance;

	private DialogHelper() {
		dismissListener = new DialogDismissListener(this);
	}

	/**
	 * Creates the instance on first call; the check is not synchronized.
	 */
	public static DialogHelper getInstance() {
		if (instance == null) {
			instance = new DialogHelper();
		}
		return instance;
	}

	public Dialog showUploadAvatarConfirm(Context context,
			View.OnClickListener okListener) {
		// The null title, button texts and cancel listener become the default title, the default
		// labels and a cancel button that just dismisses.
		return showDialog(context, null, "确认上传头像", null, null, okListener, null);
	}
	
	
	public Dialog showUploadPhotoConfirm(Context context,
			View.OnClickListener okListener) {
		return showDialog(context, null, "确认上传图片", null, null, okListener, null);
	}

	public Dialog showSimpleDialog(Context context, String title,
			String content, String okText, String cancelText,
			View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		// TYPE_TITLE_CONTENT hides the title row when the title is empty and skips the content
		// when it is empty, instead of substituting defaults.
		currentDialog = buildAlertDialog(context, title, content, okText,
				cancelText, okListener, cancelListener, null, null, null,
				TYPE_TITLE_CONTENT, GRAVITY_DEFAULT, null);
		return currentDialog;
	}
	
	public Dialog showTwoButtonDialog(Context context, String okText,
			String cancelText,
			View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		// TYPE_SHARE ignores title and content and swaps the normal title row for the share title
		// row.
		currentDialog = buildAlertDialog(context, null, null, okText,
				cancelText, okListener, cancelListener, null, null, null,
				TYPE_SHARE, GRAVITY_DEFAULT, null);
		return currentDialog;
	}
	
	
	public Dialog showPhotoSourceDialog(Context context,
			View.OnClickListener cameraListener,
			View.OnClickListener galleryListener) {
		// The ok button is the camera choice and the cancel button the gallery choice, both under
		// the default title.
		return showDialog(context, null, "选择图片的来源", "拍照", "图库", cameraListener, galleryListener);
	}

	public Dialog showLeftAlignedDialog(Context context, String title,
			String content, String okText, String cancelText,
			View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		// Same as showDialog except that the content text is left-aligned.
		currentDialog = buildAlertDialog(context, title, content, okText,
				cancelText, okListener, cancelListener, null, null, null,
				TYPE_SIMPLE, GRAVITY_LEFT, null);
		return currentDialog;
	}

	public Dialog showDialogWithKeyListener(Context context, String title,
			String content, String okText, String cancelText,
			View.OnClickListener okListener,
			View.OnClickListener cancelListener, DialogInterface.OnKeyListener keyListener) {
		currentDialog = buildAlertDialog(context, title, content, okText,
				cancelText, okListener, cancelListener, null, null, null,
				TYPE_SIMPLE, GRAVITY_DEFAULT, keyListener);
		return currentDialog;
	}

	public Dialog showDialog(Context context, String title, String content,
			String okText, String cancelText, View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		currentDialog = buildAlertDialog(context, title, content, okText,
				cancelText, okListener, cancelListener, null, null, null,
				TYPE_SIMPLE, GRAVITY_DEFAULT, null);
		return currentDialog;
	}

	public Dialog showCardDialog(Context context, String title, String okText,
			String cancelText, View.OnClickListener okListener,
			View.OnClickListener cancelListener, String cardImage,
			String cardTitle, String cardContent) {
		currentDialog = buildAlertDialog(context, title, null, okText,
				cancelText, okListener, cancelListener, cardImage, cardTitle,
				cardContent, TYPE_CARD, GRAVITY_DEFAULT, null);
		return currentDialog;
	}

	public Dialog showTieziDialog(Context context, String title,
			String okText, String cancelText,
			View.OnClickListener okListener,
			View.OnClickListener cancelListener, String cardImage,
			String cardTitle, String cardContent) {
		currentDialog = buildAlertDialog(context, title, null, okText,
				cancelText, okListener, cancelListener, cardImage, cardTitle,
				cardContent, TYPE_TIEZI, GRAVITY_DEFAULT, null);
		return currentDialog;
	}

	/**
	 * Every variant shares dialog_simple_alert, so type only decides which sections are shown and
	 * filled, and gravity matters only for TYPE_SIMPLE.
	 */
	private Dialog buildAlertDialog(Context context, String title,
			String content, String okText, String cancelText,
			View.OnClickListener okListener,
			View.OnClickListener cancelListener, String cardImage,
			String cardTitle, String cardContent, int type, int gravity,
			DialogInterface.OnKeyListener keyListener) {
		currentDialog = new AlertDialog.Builder(context).create();
		View root = ResUtils.getInflater().inflate(
				ResourceIds.Layout.dialog_simple_alert, null);
		// show() must come before setContentView: showing runs the AlertDialog's onCreate, which
		// installs its own layout into the window and would replace a content view set earlier.
		currentDialog.show();
		currentDialog.getWindow().setContentView(root);
		if (null != keyListener) {
			currentDialog.setOnKeyListener(keyListener);
		}
		Button btnOk = (Button) root.findViewById(ResourceIds.Id2.ok);
		btnOk.setText(okText == null ? DEFAULT_OK_TEXT : okText);
		// A null listener makes the button just close currentDialog.
		btnOk.setOnClickListener(okListener == null ? dismissListener
				: okListener);
		Button btnCancel = (Button) root.findViewById(ResourceIds.Id2.cancel);
		btnCancel.setText(cancelText == null ? DEFAULT_CANCEL_TEXT
				: cancelText);
		btnCancel.setOnClickListener(cancelListener == null ? dismissListener
				: cancelListener);
		switch (type) {
		case TYPE_SIMPLE:
			((TextView) root.findViewById(ResourceIds.Id2.title))
					.setText(title == null ? DEFAULT_TITLE : title);
			// The content view is made visible unconditionally here, whereas TYPE_TITLE_CONTENT
			// does so only for non-empty content.
			root.findViewById(ResourceIds.Id2.simple_content).setVisibility( View.VISIBLE );
			switch (gravity) {
			case GRAVITY_LEFT:
				((TextView) root.findViewById(ResourceIds.Id2.simple_content))
						.setGravity(Gravity.LEFT);
				break;
			default:
				break;
			}
			((TextView) root.findViewById(ResourceIds.Id2.simple_content))
					.setText(content == null ? DEFAULT_CONTENT : content);
			break;
		case TYPE_CARD:
			((TextView) root.findViewById(ResourceIds.Id2.title))
					.setText(title == null ? DEFAULT_TITLE : title);
			root.findViewById(ResourceIds.Id2.content_card).setVisibility( View.VISIBLE );
			// Card and tiezi variants fill different view ids but otherwise match; their card
			// title and text get no null defaults.
			ImageLoader.getInstance().loadUrl( cardImage, (ImageView)root.findViewById(ResourceIds.Id2.card_photo) );
			((TextView) root.findViewById(ResourceIds.Id2.card_title)).setText(cardTitle);
			((TextView) root.findViewById(ResourceIds.Id2.card_desc)).setText(cardContent);
			break;
		case TYPE_TIEZI:
			((TextView) root.findViewById(ResourceIds.Id2.title))
					.setText(title == null ? DEFAULT_TITLE : title);
			root.findViewById(ResourceIds.Id2.content_tiezi).setVisibility( View.VISIBLE );
			ImageLoader.getInstance().loadUrl( cardImage, (ImageView)root.findViewById(ResourceIds.Id2.tiezi_photo) );
			((TextView) root.findViewById(ResourceIds.Id2.tiezi_title)).setText(cardTitle);
			((TextView) root.findViewById(ResourceIds.Id2.tiezi_desc)).setText(cardContent);
			break;
		case TYPE_SHARE:
			root.findViewById(ResourceIds.Id2.dialog_title).setVisibility(View.GONE);
			root.findViewById(ResourceIds.Id2.dialog_title_share).setVisibility(View.VISIBLE);		
			break;
		case TYPE_TITLE_CONTENT:
			if (!TextUtils.isEmpty(title)) {
				((TextView)root.findViewById(ResourceIds.Id2.title)).setText(title);
			} else {
				root.findViewById(ResourceIds.Id2.dialog_title).setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(content)) {
				root.findViewById(ResourceIds.Id2.simple_content).setVisibility(View.VISIBLE);
				((TextView)root.findViewById(ResourceIds.Id2.simple_content)).setText(content);
			}
			break;
		default:
			break;
		}
		// The returned dialog is already showing, since show() ran before its views were filled.
		return currentDialog;
	}
	
	
	public Dialog showShareDialog(Context c, AdapterView.OnItemClickListener l) {
		return showShareGrid(c, l, true);
	}

	public Dialog showShareGrid(Context c, AdapterView.OnItemClickListener l, boolean includeJixueShare) {
		// The window becomes full width and bottom aligned and gets dialog_share only after
		// show(), for the same reason as in buildAlertDialog; its cancel button closes
		// currentDialog.
		currentDialog = new AlertDialog.Builder(c).create();
		currentDialog.show();
		Window window = currentDialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(ResourceIds.Layout.dialog_share);
		GridView grid = (GridView) window.findViewById(ResourceIds.Id2.grid);
		// includeJixueShare goes straight to ShareAdapter; showShareDialog always passes true.
		grid.setAdapter(new ShareAdapter(includeJixueShare));
		grid.setOnItemClickListener(l);
		window.findViewById(ResourceIds.Id2.cancel).setOnClickListener(
				dismissListener);
		return currentDialog;
	}
	
	public Dialog showShareGridWithText(Context c, AdapterView.OnItemClickListener l, String titleString, String contentString) {
		currentDialog = new AlertDialog.Builder(c).create();
		currentDialog.show();
		Window window = currentDialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(ResourceIds.Layout.dialog_share);
		GridView grid = (GridView) window.findViewById(ResourceIds.Id2.grid);
		// Same window setup as showShareGrid, but the title and content strings go to ShareAdapter
		// instead of the flag.
		grid.setAdapter( new ShareAdapter(titleString, contentString));
		grid.setOnItemClickListener(l);
		window.findViewById(ResourceIds.Id2.cancel).setOnClickListener(
				dismissListener);
		return currentDialog;
	}

	public Dialog showLessonUnstartDialog(Context c, View locateView,
			ArrayList<Course> courses, AdapterView.OnItemClickListener l) {
		currentDialog = new AlertDialog.Builder(c).create();
		currentDialog.show();
		Window window = currentDialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(ResourceIds.Layout.dialog_lesson_unstart);
		// Up to four courses the list wraps its items; from five on its height is capped at 200dp,
		// e.g. 4 courses wrap while 5 or 12 get a 200dp scrolling list. A null courses list throws
		// here.
		int normHeight = LayoutParams.WRAP_CONTENT;
		if (courses.size() >= 5) {
			normHeight = ResUtils.dpToPx(200);
		}
		ListView list = (ListView) window.findViewById(ResourceIds.Id2.list);
		list.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, normHeight));
		list.setAdapter(new LessonAdapter(courses));
		list.setOnItemClickListener(l);
		return currentDialog;
	}

	public Dialog showWidgetDialog(Context context, int layoutId,
			WidgetDialog.Callback clickListener) {
		// Only records the WidgetDialog result so that dismissListener targets it.
		currentDialog = WidgetDialog.with(context).create(clickListener, layoutId);
		return currentDialog;
	}

	public Dialog showListDialog(Context context, Object[] objs,
			AdapterView.OnItemClickListener itemListener) {
		currentDialog = new AlertDialog.Builder(context).create();
		View root = ResUtils.getInflater().inflate(
				ResourceIds.Layout.dialog_simple_list, null);
		currentDialog.show();
		currentDialog.getWindow().setContentView(root);
		ListView list = (ListView) currentDialog.getWindow().findViewById(
				ResourceIds.Id2.list);
		// Items come from objs through GenericArrayAdapter, using dialog_simple_list_item rows and
		// the text1 id inside them.
		list.setAdapter(new GenericArrayAdapter(context,
				ResourceIds.Layout.dialog_simple_list_item,
				android.R.id.text1, objs));
		list.setOnItemClickListener(itemListener);
		return currentDialog;
	}

	public Dialog showCustomDialog(Context context, CharSequence title,
			CharSequence content, CharSequence positiveText,
			CharSequence negativeText, View.OnClickListener dfop,
			View.OnClickListener dfon, DialogInterface.OnCancelListener cancelListener) {
		currentDialog = new AlertDialog.Builder(context).create();
		// BlockPayDialogView receives the title, content and both button texts, then dfop and dfon
		// as its two click listeners in that order.
		BlockPayDialogView customDialog = new BlockPayDialogView(context);
		customDialog.setTexts(title, content, positiveText, negativeText);
		customDialog.setClickListeners(dfop, dfon);
		// Touching outside does not dismiss this dialog; a back-press cancel still reaches
		// cancelListener.
		currentDialog.setCanceledOnTouchOutside( false );
		currentDialog.setOnCancelListener(cancelListener);
		currentDialog.show();
		Window window = currentDialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		// The BlockPayDialogView becomes the window content after show(), with its texts and
		// listeners already set.
		window.setContentView(customDialog);
		return currentDialog;
	}
	
	
	public Dialog showLayoutTipDialog(Context context, int layoutId, CharSequence title, 
			CharSequence okText, View.OnClickListener okListener) {
		currentDialog = new AlertDialog.Builder(context).create();
		// layoutId must contain TextViews with ids title and ok_btn. The ok button gets a
		// ShapeDrawables background and okListener as given, so a null okListener leaves it doing
		// nothing on click.
		View root = LayoutInflater.from(context).inflate( layoutId, null );
		((TextView)root.findViewById(ResourceIds.Id2.title)).setText( title);
		TextView ok = ((TextView)root.findViewById(ResourceIds.Id2.ok_btn));
		ok.setBackgroundDrawable( ShapeDrawables.createBackButtonDrawable() );
		ok.setText( okText );
		ok.setOnClickListener( okListener );
		currentDialog.show();
		currentDialog.setCanceledOnTouchOutside(false);
		currentDialog.getWindow().setContentView(root);
		return currentDialog;
	}
	
	public Dialog showContentDialog(Context context, int layoutId, CharSequence content, 
			CharSequence okText, View.OnClickListener okListener) {
		currentDialog = new AlertDialog.Builder(context).create();
		// layoutId must contain content and ok ids; no default text or automatic dismissal is
		// applied.
		View root = LayoutInflater.from(context).inflate( layoutId, null );
		((TextView)root.findViewById(ResourceIds.Id2.content)).setText( content);
		TextView ok = ((TextView)root.findViewById(ResourceIds.Id2.ok));
		ok.setText( okText );
		ok.setOnClickListener( okListener );
		currentDialog.show();
		currentDialog.getWindow().setContentView(root);
		return currentDialog;
	}
	
	public Dialog showTwoButtonLayoutDialog(Context context, int layoutId, CharSequence content, 
			CharSequence cancelText,CharSequence okText, 
			View.OnClickListener cancelListener, View.OnClickListener okListener) {
		currentDialog = new AlertDialog.Builder(context).create();
		// layoutId must contain content, ok and cancel ids; cancelText and cancelListener come
		// before okText and okListener in the parameters.
		View root = LayoutInflater.from(context).inflate( layoutId, null );
		((TextView)root.findViewById(ResourceIds.Id2.content)).setText( content);
		TextView ok = ((TextView)root.findViewById(ResourceIds.Id2.ok));
		ok.setText( okText );
		ok.setOnClickListener( okListener );
		((TextView)root.findViewById(ResourceIds.Id2.content)).setText( content);
		TextView cancel = ((TextView)root.findViewById(ResourceIds.Id2.cancel));
		cancel.setText( cancelText );
		cancel.setOnClickListener( cancelListener );
		currentDialog.show();
		currentDialog.getWindow().setContentView(root);
		return currentDialog;
	}
	
	
}
