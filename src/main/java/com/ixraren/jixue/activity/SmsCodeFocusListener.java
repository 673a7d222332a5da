/*
 * Swaps the owning activity's SMS code icon between the "on" and "off" password drawables as the
 * watched view gains or loses focus.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.ResourceIds;

class SmsCodeFocusListener implements View.OnFocusChangeListener {
	/**
	 * The activity whose smsCodeImage is updated on each focus change.
	 */
	final VerifySmsCodeActivity owner;

	SmsCodeFocusListener(VerifySmsCodeActivity verifySmsCodeActivity) {
		owner = verifySmsCodeActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.smsCodeImage.setImageResource(ResourceIds.Drawable2.icon_password_on);
		} else {
			owner.smsCodeImage.setImageResource(ResourceIds.Drawable2.icon_password_off);
		}
	}
}
