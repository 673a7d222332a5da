package com.ixraren.xuetuan.ui.widget;

import android.view.View;

/**
 * Selects the notice tab (index 1) of the living room tab bar.
 */
class NoticeTabClickListener implements View.OnClickListener {

	final LivingRoomTabView tabView;

	NoticeTabClickListener(LivingRoomTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		tabView.setSelect(1);
	}
}
