package com.ixraren.jixue.activity;

import android.content.Intent;

public class CustomerChatActivity extends XuetuanChatActivity {

	@Override
	protected void handleIntent(boolean bomb, Intent data) {
		super.handleIntent(bomb, data);
		// Set after super.handleIntent, so it overrides whatever the parent left in isHost.
		isHost = true;
	}
}
