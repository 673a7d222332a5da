/*
 * TextView that, when a left compound drawable is set, shifts the canvas before the normal drawing
 * so that icon, padding and text are centred together as one block. Without a left drawable it
 * draws as a plain TextView.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * [设置drawableLeft与文字整体水平居中]
 */
public class DrawableCenterTextView extends TextView {
	public DrawableCenterTextView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
 
	public DrawableCenterTextView(Context context) {
		super(context);
	} 
	
	@Override
	protected void onDraw(Canvas canvas) { 
	    Drawable[] drawables = getCompoundDrawables();//取得上下左右图片数组
	    if (drawables != null) { 
	    	Drawable drawableLeft = drawables[0];
	    	if (drawableLeft != null) {  
	    		// Width of the whole text measured on one line: view 300, text 100, icon 40,
	    		// padding 10 give a body of 150 and a shift of (300-150)/2 = 75.
	    		float textWidth = getPaint().measureText(getText().toString());
	    		int drawablePadding = getCompoundDrawablePadding();
	    		int drawableWidth = drawableLeft.getIntrinsicWidth(); 
	    		float bodyWidth = textWidth + drawableWidth + drawablePadding;
	    		// A body wider than the view gives a negative shift, moving the content left.
	    		canvas.translate((getWidth() - bodyWidth) / 2, 0); // 平移使图片和文字整体居中
	    	} 
	    }
	    super.onDraw(canvas);
	}
}
