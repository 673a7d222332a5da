/*
 * Chat popup action that closes the popup and passes its stored image path to the chat activity's
 * saveImage.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class SharePathClickListener implements View.OnClickListener {
    private final String path;
    final ChatBaseActivity2 activity;

    SharePathClickListener(ChatBaseActivity2 activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.saveImage(path);
    }

}
