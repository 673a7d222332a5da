package com.ixraren.jixue.activity;

import android.content.Intent;

public class CustomerChatActivity extends XuetuanChatActivity {

	@Override
	protected void onResult(boolean bomb, Intent data) {
		super.onResult(bomb, data);
		// Set after super.onResult, so it overrides whatever the parent left in isHost.
		isHost = true;
	}
}
