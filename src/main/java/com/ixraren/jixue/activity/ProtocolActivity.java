package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.xuetuan.ResourceIds;

/**
 * 用户协议: the user agreement (string "protocol").
 */
public class ProtocolActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_protocol);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_protocol);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		((TextView) findViewById(ResourceIds.Id2.text)).setText(ResourceIds.StringIds.protocol);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.Id2.home) {
			closeActivity();
		}
	}
}
