/*
 * Reports the outcome of a social SDK logout from the settings screen as a toast.
 */
package com.ixraren.jixue.activity;

import com.ixraren.jixue.util.ToastHelper;
import com.umeng.socialize.bean.ay;
import com.umeng.socialize.controller.listener.SocializeListeners;

class LogoutResultListener implements SocializeListeners.SocializeClientListener {
	final SystemSettingActivity owner;

	LogoutResultListener(SystemSettingActivity activity) {
		owner = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(int status, ay response) {
		// Only status 200 counts as success, and every other status shows the failure toast; the
		// no-argument callback above is empty.
		if (status == 200) {
			ToastHelper.showToastText("注销成功");
		} else {
			ToastHelper.showToastText("注销失败");
		}
	}
}
