/*
 * Title-bar widget that inflates a layout holding three image buttons, caches them in fields and
 * lets the caller wire their clicks and switch them on or off. Every constructor calls initViews
 * after super, so the fields are set before any public method can run. Visibility is changed per
 * button: showRightButtonOnly hides the other two, while setRightBtnImageResource only ever
 * reveals the right one.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixraren.xuetuan.ResourceIds;

public class ChatTitleButtons extends FrameLayout {

	private ImageView timetableButton;
	private ImageView wenbaButton;
	private ImageView rightButton;
	public ChatTitleButtons(Context context, AttributeSet attrs, int defStyle,
			int styleRes) {
		super(context, attrs, defStyle, styleRes);
		this.initViews(context);
	}

	public ChatTitleButtons(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	public ChatTitleButtons(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}
	
	public ChatTitleButtons(Context context)
	{
		super(context);
		this.initViews(context);
	}
	
	private void initViews(Context context)
	{
		// inflate attaches the layout's children to this frame, so the lookups below search them;
		// an id absent from the layout leaves its field null and later calls throw.
		inflate(context, ResourceIds.Layout.xuetuan_chat_title_buttons, this);
		timetableButton = (ImageView) findViewById(ResourceIds.Id2.btn_timetable);
		wenbaButton = (ImageView) findViewById(ResourceIds.Id2.btn_wenba);
		rightButton = (ImageView) findViewById(ResourceIds.Id2.bt_right);
	}
	
	/**
	 * A null listener removes the handler from that button.
	 */
	public void setOnClickListeners(OnClickListener timetableClickListener, OnClickListener wenbaClickListener, 
			OnClickListener rightClickListener)
	{
		timetableButton.setOnClickListener(timetableClickListener);
		wenbaButton.setOnClickListener(wenbaClickListener);
		rightButton.setOnClickListener(rightClickListener);
	}
	
	/**
	 * Only the container is made visible; buttons hidden by showRightButtonOnly stay hidden.
	 */
	public void show()
	{
		this.setVisibility(VISIBLE);
	}
	
	public void showRightButtonOnly() {
		setVisibility(View.VISIBLE);
		wenbaButton.setVisibility(View.GONE);
		timetableButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Also forces the right button visible, even after showRightButtonOnly.
	 */
	public void setRightBtnImageResource(int resId){
		rightButton.setVisibility(VISIBLE);
		rightButton.setImageResource(resId);
	}
}
