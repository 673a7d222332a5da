/*
 * Runs ContactSelectActivity's UI work by message code: 0 shows the empty logout page, 1 shows the
 * contact list, 2 applies the search box text as a filter, and 3 hides the soft keyboard.
 */
package com.ixraren.jixue.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ContactUiHandler extends Handler {
	final ContactSelectActivity owner;

	ContactUiHandler(ContactSelectActivity activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.showEmptyView();
			break;
		case 1:
			owner.showContactList();
			break;
		case 2:
			String keyString = owner.searchEdit.getText().toString();
			// An empty query brings back the search icon and the unfiltered list; any other text
			// hides the icon and filters the adapter by that text.
			if (TextUtils.isEmpty(keyString)) {
				owner.searchImage.setVisibility(View.VISIBLE);
				owner.contactAdapter.resetFilter();
			} else {
				owner.searchImage.setVisibility(View.GONE);
				owner.contactAdapter.filter(keyString);
			}
			break;
		case 3:
			((InputMethodManager) owner
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(owner.searchEdit.getWindowToken(),
							0);
		}
	}
}
