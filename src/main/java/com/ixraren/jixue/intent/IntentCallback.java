package com.ixraren.jixue.intent;

import android.content.Intent;

/**
 * Receives an Intent to act on.
 */
public interface IntentCallback {
	
	public void handleIntent(Intent intent);
}
