/*
 * Handles the sign-up click. It dismisses the popup, records a tracking event, then opens the
 * payment selection on the chat activity.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

/**
 * 学习端报名点击监听器
 * 
 */
class SignupClickListener implements View.OnClickListener {
	final XuetuanChatActivity activity;

	SignupClickListener(XuetuanChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopup();
		EventTracker.trackEvent(activity, "dian_tuanchat_signup_version42");
		activity.openPaySelect();
	}
}
