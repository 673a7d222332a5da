/*
 * Re-runs the contact search after every edit of the search box, including edits made by the
 * delete button, so the list follows the text; the other two callbacks are empty.
 */
package com.ixraren.jixue.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final ContactSelectActivity owner;

	SearchTextWatcher(ContactSelectActivity activity) {
		owner = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.searchContacts();
	}
}
