/*
 * Runs on the handler's thread when DataReadyReceiver posts MSG_DATA_READY, and calls
 * onDataChanged on the host only when it has a data provider.
 */
package com.ixraren.xuetuan.home;

import android.os.Handler;
import android.os.Message;

class DataReadyHandler extends Handler {

	final BaseLoadingFragment host;

	DataReadyHandler(BaseLoadingFragment host) {
		super();
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case BaseLoadingFragment.MSG_DATA_READY:
			// 子页本身是否有数据provider
			if (host.dataProvider != null) {
				host.onDataChanged();
			}
			break;
		}
	}

}
