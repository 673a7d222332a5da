/*
 * Handles a click on the timetable entry. It records a tracking event and calls initChatManager on
 * the chat activity, without dismissing any popup.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

/**
 * 学段课表点击监听器
 * 
 */
class KebiaoClickListener implements View.OnClickListener {
	final XuetuanChatActivity activity;

	KebiaoClickListener(XuetuanChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(activity, "dian_xueduan_chat_kebiao");
		activity.initChatManager();
	}
}
