/*
 * Watches the comment input on the post detail screen and shows the max-comment toast on each text
 * change while the input holds 200 or more characters; the before and after callbacks do nothing.
 */
package com.ixraren.jixue.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

class CommentLengthWatcher implements TextWatcher {
	final TieziDetailActivity owner;

	CommentLengthWatcher(TieziDetailActivity tieziDetailActivity) {
		owner = tieziDetailActivity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the owner's inputEdit rather than the s argument, so the check sees the field's
		// full current text.
		if (owner.inputEdit.getText().length() >= 200) {
			ToastHelper.showToast(ResourceIds.StringIds.max_comment);
		}
	}

	public void afterTextChanged(Editable s) {

	}

}
