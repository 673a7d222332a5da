/*
 * Vertical scroll view that stays out of gestures that have travelled further sideways than
 * vertically, and copies its scroll onto an optional linked view. dispatchTouchEvent sums
 * distances from ACTION_DOWN onward. Once horizontal travel leads, it returns false for move
 * events without dispatching them. onInterceptTouchEvent reads the same fields, so it relies on
 * dispatch having updated them for the current move.
 */
package com.ixraren.jixue.widget.scheduleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.ixraren.jixue.activity.MainApplication;

public class CustomScrollView extends ScrollView{
	float xDistance, yDistance, lastX, lastY;
	/**
	 * Vertical step of the latest move, which onInterceptTouchEvent compares with 5 px.
	 */
	private float lastDeltaY;
	private View syncScrollView ;
	
	@SuppressLint("NewApi")
	public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomScrollView(Context context) {
		super(context) ;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final float curX, curY, dx ;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX() ;
			lastY = ev.getY() ;
			xDistance = yDistance = 0f ;
			return super.dispatchTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
			curX = ev.getX() ;
			curY = ev.getY() ;
			dx = Math.abs(curX - lastX) ;
			lastDeltaY = Math.abs(curY - lastY) ;
			xDistance += dx ;
			yDistance += lastDeltaY ;
			lastX = ev.getX() ;
			lastY = ev.getY() ;
			// Mostly horizontal drags are not handled here
			if(xDistance > yDistance) {
				if(MainApplication.debugMode) Log.d("schedule", "CustomScrollView --- dispatchTouchEvent : false");
				// Returning false without calling super means neither this view nor its children
				// see the move. For example, steps of (8,2) and then (6,3) give an x total of 14
				// against a y total of 5.
				return false ;
			}
			if(MainApplication.debugMode) Log.d("schedule", "CustomScrollView --- dispatchTouchEvent : super.dispatch");
			return super.dispatchTouchEvent(ev);
		default :
			return super.dispatchTouchEvent(ev);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(MainApplication.debugMode) 
			Log.d("schedule", "CustomScrollView --- onInterceptTouchEvent : " + ev.getAction()) ;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// When horizontal travel leads, default handling applies. Otherwise a move whose last
			// vertical step exceeds 5 px is intercepted and taken from the children.
			if(xDistance > yDistance) {
				return super.onInterceptTouchEvent(ev);
			} else if(lastDeltaY > 5f) {
				return true ;
			}
		// The ACTION_MOVE case falls through to here when the last vertical step is 5 px or less.
		default :
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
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

	public void setSyncScrollView(View syncScrollView) {
		this.syncScrollView = syncScrollView;
	}
	
}
