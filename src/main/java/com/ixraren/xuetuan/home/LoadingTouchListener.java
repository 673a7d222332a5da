/*
 * Touch handler for the loading overlay. Returning true consumes the event so views beneath never
 * see it, and false lets it pass through.
 */
package com.ixraren.xuetuan.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class LoadingTouchListener implements OnTouchListener {

	final BaseLoadingFragment host;

	LoadingTouchListener(BaseLoadingFragment host) {
		this.host = host;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 状态为 2 时拦截加载层下方的点击事件
		return host.state == 2;
	}
}
