package com.ixraren.xuetuan.ui.widget;

import android.view.View;

/**
 * Selects the live tab (index 0) of the living room tab bar.
 */
class LiveTabClickListener implements View.OnClickListener {

	final LivingRoomTabView tabView;

	LiveTabClickListener(LivingRoomTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		tabView.setSelect(0);
	}
}
