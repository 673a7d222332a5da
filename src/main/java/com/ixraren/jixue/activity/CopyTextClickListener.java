/*
 * Chat popup action that closes the popup, copies the text given at construction to the clipboard
 * through ResUtils, and shows a toast confirming the copy.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds.StringIds;

class CopyTextClickListener implements View.OnClickListener {
    private final String text;
    final ChatBaseActivity2 activity;

    CopyTextClickListener(ChatBaseActivity2 activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        ResUtils.copyToClipboard(activity, text);
        ToastHelper.showToast(StringIds.toast_copy_text);
    }

}
