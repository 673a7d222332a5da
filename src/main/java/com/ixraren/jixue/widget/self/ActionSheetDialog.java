package com.ixraren.jixue.widget.self;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS style action sheet at the bottom of the screen: a column of option buttons and, apart from
 * them, a cancel button. Options report their index (from 0) to the OnItemSelectListener; every
 * button closes the sheet.
 */
public class ActionSheetDialog extends Dialog implements View.OnClickListener {
	private final LinearLayout optionsLayout;
	private final LinearLayout rootLayout;
	private TextView cancelButton;
	private OnItemSelectListener listener;
	private final float density;

	public interface OnItemSelectListener {
		void onItemSelected(int position);
	}

	public ActionSheetDialog(Context context) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = dp(8);
		rootLayout.setPadding(padding, padding, padding, padding);
		optionsLayout = new LinearLayout(context);
		optionsLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.addView(optionsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(rootLayout);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);
	}

	/** Sets the cancel button's text; it stands below the options. */
	public void addButton(String text) {
		if (cancelButton == null) {
			cancelButton = createButton(0xff007aff, true);
			cancelButton.setOnClickListener(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
			lp.topMargin = dp(8);
			rootLayout.addView(cancelButton, lp);
		}
		cancelButton.setText(text);
	}

	public void addOptions(String... options) {
		for (String option : options) {
			TextView button = createButton(0xff007aff, false);
			button.setText(option);
			button.setTag(optionsLayout.getChildCount());
			button.setOnClickListener(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
			if (optionsLayout.getChildCount() > 0) {
				lp.topMargin = 1;
			}
			optionsLayout.addView(button, lp);
		}
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v != cancelButton && listener != null) {
			listener.onItemSelected((Integer) v.getTag());
		}
	}

	private TextView createButton(int textColor, boolean bold) {
		TextView button = new TextView(getContext());
		button.setGravity(Gravity.CENTER);
		button.setTextSize(17);
		button.setTextColor(textColor);
		if (bold) {
			button.getPaint().setFakeBoldText(true);
		}
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, roundRect(0xffdddddd));
		background.addState(new int[0], roundRect(0xfff8f8f8));
		button.setBackgroundDrawable(background);
		return button;
	}

	private GradientDrawable roundRect(int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(dp(6));
		return drawable;
	}

	private int dp(int value) {
		return (int) (value * density + 0.5f);
	}
}
