/*
 * Reloads ContactSelectActivity's full contact list when a "contact.changed" broadcast arrives.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactChangeReceiver extends BroadcastReceiver {
	final ContactSelectActivity owner;

	ContactChangeReceiver(ContactSelectActivity activity) {
		owner = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction(); // 得到action
		if (action.equals("contact.changed")) {
			// In select mode the map holds only the recent-contact subset, and reloadContacts
			// would replace it with every contact, so the reload is skipped there.
			if (!owner.selectMode) {
				owner.reloadContacts();
				owner.contactAdapter.refresh(false);
			}
		}
	}
}
