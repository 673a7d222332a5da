package com.ixraren.xuetuan.ui.widget;

import android.view.View;

/**
 * Selects the playback tab (index 2) of the living room tab bar.
 */
class PlaybackTabClickListener implements View.OnClickListener {

	final LivingRoomTabView tabView;

	PlaybackTabClickListener(LivingRoomTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		tabView.setSelect(2);
	}
}
