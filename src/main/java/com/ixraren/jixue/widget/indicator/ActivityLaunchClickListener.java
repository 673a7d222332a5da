/*
 * Click handler that opens EmojiListActivity using the context of the IndicatorHost given at
 * construction; each click launches it again.
 */
package com.ixraren.jixue.widget.indicator;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.EmojiListActivity;

class ActivityLaunchClickListener implements View.OnClickListener {
	final IndicatorHost host;
	ActivityLaunchClickListener(IndicatorHost host) {
		this.host = host;
	}
	@Override
	public void onClick(View view) {
		host.context.startActivity(new Intent(host.context, EmojiListActivity.class));
	}
}
