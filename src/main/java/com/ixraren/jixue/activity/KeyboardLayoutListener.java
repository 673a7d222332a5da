package com.ixraren.jixue.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final ChatBaseActivity host;

	KeyboardLayoutListener(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void onGlobalLayout() {
		// 软键盘弹出时滚动到底部
		// The content frame holds the root view the chat layout was put in.
		View root = host.findViewById(android.R.id.content);
		if (root.getRootView().getHeight() - root.getHeight() > 100) {
			// Message 1 on the UI handler is the scroll-to-bottom case.
			host.uiHandler.sendEmptyMessage(1);
		}
	}
}
