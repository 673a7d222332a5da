/*
 * List row widget that inflates a layout with icon, title, a text view or arrow, and a right-side
 * text, then picks a background shape. The shorter setItem overloads fill in a normal background
 * and no right text, then hand off to the five-argument version. The text views are looked up on
 * first use and kept in fields, so the setters can be called in any order after construction.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

public class CommonListWidget extends FrameLayout {
	
	/**
	 * setItem maps these codes to background drawables; any other value leaves the current
	 * background unchanged.
	 */
	public static final int BACKGROUND_NO_CORNER = 0;
	public static final int BACKGROUND_NORMAL = 1;

	public static final int BACKGROUND_TOP_CORNER = 2;
	public static final int BACKGROUND_BOTTOM_CORNER = 3;
	
	private TextView textView;
	private TextView rightTextView;
	public CommonListWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, ResourceIds.Layout.widget_common_list, this);
	}
	
	public void setItem(int iconResId, int titleResId, boolean showText)
	{
		setItem(iconResId, titleResId, showText, BACKGROUND_NORMAL);
	}
	
	public void setItem(int iconResId, int titleResId, boolean showText, int backgroundType)
	{
		setItem(iconResId, titleResId, showText, backgroundType, null);
	}
	
	
	/**
	 * Views are only hidden here, never shown again, so a later call cannot bring back a view that
	 * an earlier call hid.
	 */
	public void setItem(int iconResId, int titleResId, boolean showText, int backgroundType, String text)
	{
		((ImageView)findViewById(ResourceIds.Id2.image)).setImageResource(iconResId);
		SpannableStringBuilder ssb = new SpannableStringBuilder(ResUtils.getString2(titleResId));
		// For this title, characters from index 4 to the end are drawn red; EXCLUSIVE_INCLUSIVE
		// also colours text appended at the end, and a title shorter than 4 characters makes
		// setSpan throw.
		if (ResourceIds.StringIds.more_invit == titleResId){
			ssb.setSpan(new ForegroundColorSpan(Color.RED),4,ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		((TextView)findViewById(ResourceIds.Id2.name)).setText(ssb);
		// showText true hides the text view and keeps the arrow; false hides the arrow and keeps
		// the text view.
		if (showText)
		{
			findViewById(ResourceIds.Id2.text).setVisibility(View.GONE);
		}else{
			findViewById(ResourceIds.Id2.arraw).setVisibility(View.GONE);
		}
		switch (backgroundType) {
		case BACKGROUND_NO_CORNER:
			setBackgroundResource(ResourceIds.Drawable2.list_item_back_no_corner);
			break;
		case BACKGROUND_NORMAL:
			setBackgroundResource(ResourceIds.Drawable2.list_item_back);
			break;
		case BACKGROUND_TOP_CORNER:
			setBackgroundResource(ResourceIds.Drawable2.list_item_back_top_corner);
			break;
		case BACKGROUND_BOTTOM_CORNER:
			setBackgroundResource(ResourceIds.Drawable2.list_item_back_bottom_corner);
			break;
		default:
			break;
		}
		// Null or empty text skips the update, so right text set earlier stays shown.
		if(!TextUtils.isEmpty(text)) {
			setRightText(text);
		}
	}
	
	/**
	 * Changes only the colour; visibility stays as it is until setRightText makes the view
	 * visible.
	 */
	public void setRightTextColor(int color){
		if (null==rightTextView){
			rightTextView = (TextView)findViewById(ResourceIds.Id2.txt_mention);
		}
		rightTextView.setTextColor(color);
		
	}
	
	public void setRightText(String text){
		if (null==rightTextView){
			rightTextView = (TextView)findViewById(ResourceIds.Id2.txt_mention);
		}
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(text);
	}
	
	/**
	 * Updates the same view that setItem hides when showText is true, so the text does not appear
	 * in that case.
	 */
	public void setText(String text){
		if (null==textView){
			textView = (TextView)findViewById(ResourceIds.Id2.text);
		}
		textView.setText(text);
	}
	
	public void setTextColor(int color){
		if (null==textView){
			textView = (TextView)findViewById(ResourceIds.Id2.text);
		}
		textView.setTextColor(color);
	}
}
