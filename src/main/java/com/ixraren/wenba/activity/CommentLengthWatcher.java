/*
 * Watches the comment input and shows a toast whenever the text is 140 characters or longer. It
 * only warns and leaves the typed text as it is.
 */
package com.ixraren.wenba.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixraren.jixue.util.ToastHelper;

class CommentLengthWatcher implements TextWatcher {
    final ReplyDetailActivity activity;

    CommentLengthWatcher(ReplyDetailActivity replyDetailActivity) {
        activity = replyDetailActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every change, so each keystroke at or past 140 characters shows the
        // toast again.
        if (null != s && s.length() >= 140) {
            ToastHelper.showToastText("评论字数不能超过140个!");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
