/*
 * Collects an SMS code in the password-recovery flow and hands it on. onCreate prepares the next
 * screen's intent, carrying the mobile number it received. Tapping commit adds the trimmed code
 * and opens the password renewal screen without checking the code here. The home button closes the
 * screen.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.xuetuan.ResourceIds;

public class VerifySmsCodeActivity extends SwipeBackActivity {
	private TextView titleView;
	private Intent nextIntent;
	ImageView smsCodeImage;
	private EditText smsCodeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_verify_smscode);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		titleView = (TextView) findViewById(ResourceIds.Id2.home_left);
		titleView.setText(ResourceIds.StringIds.title_activity_find_password);
		smsCodeImage = (ImageView) findViewById(ResourceIds.Id2.sms_code_image);
		smsCodeEdit = (EditText) findViewById(ResourceIds.Id2.input_sms_code);
		smsCodeEdit.setOnFocusChangeListener(new SmsCodeFocusListener(VerifySmsCodeActivity.this));
		findViewById(ResourceIds.Id2.bt_commit).setOnClickListener(this);
		// The intent is built once, so repeated commits reuse it and each one overwrites the
		// previous smscode extra.
		nextIntent = new Intent(this, RenewPasswordActivity.class);
		nextIntent.putExtra("mobile", getIntent().getStringExtra("mobile"));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.bt_commit) {
			// The code is only trimmed and may be empty.
			nextIntent.putExtra("smscode", smsCodeEdit.getText().toString().trim());
			startActivity(nextIntent);
		}
	}
}
