/*
 * Handler that repaints an IndicatorHost's tabs whenever any message arrives, on the looper of the
 * thread that created it.
 */
package com.ixraren.jixue.widget.indicator;

import android.os.Handler;
import android.os.Message;

class IndicatorHandler extends Handler {

	private IndicatorHost indicator;

	public IndicatorHandler(IndicatorHost ind) {
		indicator = ind;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (indicator != null) {
			indicator.refreshTabs();
		}
	}

}
