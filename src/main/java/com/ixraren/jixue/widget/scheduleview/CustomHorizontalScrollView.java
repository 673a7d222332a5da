/*
 * Horizontal scroll view that takes over a touch gesture once it has travelled further sideways
 * than vertically, and copies each scroll change onto an optional linked view. Distances are
 * summed from the down event onward, so the decision reflects the whole drag rather than one step.
 * In debug mode, touch actions and per-move deltas are logged under the "schedule" tag.
 */
package com.ixraren.jixue.widget.scheduleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ixraren.jixue.activity.MainApplication;

public class CustomHorizontalScrollView extends HorizontalScrollView{
	/**
	 * Path lengths summed since the last ACTION_DOWN, plus the previous pointer position used to
	 * measure each step.
	 */
	float xDistance, yDistance, lastX, lastY;
	private View syncScrollView;
	
	public CustomHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@SuppressLint("NewApi")
	public CustomHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomHorizontalScrollView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(MainApplication.debugMode) 
			Log.i("schedule", "CustomHorizontalScrollView --- onInterceptTouchEvent : " + ev.getAction()) ;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			// Reset on each new gesture so that an earlier drag cannot bias the next decision.
			xDistance = yDistance = 0f;
			break ;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			// Steps are absolute, so back-and-forth motion adds up instead of cancelling: moves of
			// +10 then -10 px give an xDistance of 20.
			float dx = Math.abs(curX - lastX);
			float dy = Math.abs(curY - lastY);
			xDistance += dx;
			yDistance += dy;
			lastX = curX;
			lastY = curY;
			if(MainApplication.debugMode) {
				Log.i("schedule", "CustomHorizontalScrollView --- dx : " + dx + "    dy : " + dy) ;
				Log.i("schedule", "CustomHorizontalScrollView --- xDistance : " + xDistance + "    yDistance : " + yDistance) ;
			}
			// Take over mostly horizontal drags
			if (dx > 5f && xDistance > yDistance) 
				return true ;
			break ;
		default :
			break ;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(MainApplication.debugMode) Log.i("schedule", "CustomHorizontalScrollView --- onTouchEvent : " + ev.getAction()) ;
		return super.onTouchEvent(ev);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt) ;
		// Keep the linked view at the same scroll offset
		if(syncScrollView != null) {
			syncScrollView.scrollTo(l, t) ;
		}
	}

	/**
	 * Passing null stops syncing; the linked view receives both the x and the y offset.
	 */
	public void setSyncScrollView(View syncScrollView) {
		this.syncScrollView = syncScrollView;
	}
	
}
