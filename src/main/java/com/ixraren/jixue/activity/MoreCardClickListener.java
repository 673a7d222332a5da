/*
 * Handles the card item in the more menu. It dismisses the popup, records a tracking event, then
 * has the activity load local messages.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

/**
 * 更多项目聊天卡片点击监听
 * 
 */
class MoreCardClickListener implements View.OnClickListener {
	final XuetuanChatActivity activity;

	MoreCardClickListener(XuetuanChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopup();
		EventTracker.trackEvent(activity, "dian_tuanchat_more_card");
		activity.loadLocalMessages();
	}
}
