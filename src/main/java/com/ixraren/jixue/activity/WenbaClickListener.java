/*
 * Opens the forum screen for the chat's contact after recording a tracking event.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.j.EventTracker;

/**
 * 学段问吧点击监听器
 * 
 */
class WenbaClickListener implements View.OnClickListener {
	final XuetuanChatActivity activity;

	WenbaClickListener(XuetuanChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(activity, "dian_xueduan_chat_wenba");
		// extra_object is cast to Contact.XuetuanContact, so a contact carrying another type fails
		// here. The int forum_id becomes a string by concatenation.
		activity.startActivity(IntentHelper.createWenbaIntent(activity,
				((Contact.XuetuanContact) activity.contact.extra_object).forum_id + ""));
	}
}
