/*
 * Chat popup action that closes the popup and launches forwarding with type 8, the text sitting in
 * the fourth array slot after three nulls.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class ShareTextClickListener implements View.OnClickListener {
    private final String text;
    final ChatBaseActivity2 activity;

    ShareTextClickListener(ChatBaseActivity2 activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.launchForward(8, new String[] {null, null, null, text});
    }

}
