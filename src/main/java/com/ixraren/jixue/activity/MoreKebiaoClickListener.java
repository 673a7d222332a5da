/*
 * Handles the timetable item in the more menu. It records a tracking event, dismisses the popup,
 * then calls initChatManager on the chat activity.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

/**
 * 更多项目课表卡点击监听
 * 
 */
class MoreKebiaoClickListener implements View.OnClickListener {
	final XuetuanChatActivity activity;

	MoreKebiaoClickListener(XuetuanChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(activity, "dian_tuanchat_more_kebiao");
		activity.dismissPopup();
		activity.initChatManager();
	}
}
