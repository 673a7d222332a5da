package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

/**
 * 仅显示老师发言图标点击监听
 * 
 */
class OnlyTeaToggleListener implements View.OnClickListener {
	final XuetuanChatActivity activity;

	OnlyTeaToggleListener(XuetuanChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(activity, "dian_tuanchat_more_onlytea");
		// Toggles the teacher-only view. The negated flag is passed on, so setFilter receives
		// false while the mode is on.
		activity.fullHistory = !activity.fullHistory;
		activity.adapter.setFilter(activity.xuetuanType,
				!activity.fullHistory);
		// The messages are rebuilt from the full map so the new filter takes effect.
		activity.adapter.setMessages(activity.messageMap, 0);
		activity.uiHandler.sendEmptyMessage(1);
		activity.dismissPopup();
	}
}
