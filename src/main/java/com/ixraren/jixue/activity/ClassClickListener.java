/*
 * Handles a click on the class icon: it logs a tracking event, dismisses the activity's popup,
 * then calls onLiveCardClicked on the chat activity.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

/**
 * 课表图标点击监听器
 * 
 */
class ClassClickListener implements View.OnClickListener {

	final XuetuanChatActivity activity;
	ClassClickListener(XuetuanChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(activity, "dian_tuanchat_class_version42");
		activity.dismissPopup();
		activity.onLiveCardClicked();
	}
}
