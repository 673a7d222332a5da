/*
 * Chat popup action that closes the popup and starts forwarding with type 3, passing the text in
 * the fourth slot of the parameter array with the first three left null.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class ForwardTextClickListener implements View.OnClickListener {
    private final String text;
    final ChatBaseActivity2 activity;

    ForwardTextClickListener(ChatBaseActivity2 activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.launchForward(3,
                new String[] {null, null, null, text});
    }

}
