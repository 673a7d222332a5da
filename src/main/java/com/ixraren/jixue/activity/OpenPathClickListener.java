/*
 * Chat popup action that closes the popup, then asks the chat activity to save the image at the
 * path given at construction.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class OpenPathClickListener implements View.OnClickListener {
    private final String path;
    final ChatBaseActivity2 activity;

    OpenPathClickListener(ChatBaseActivity2 activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.saveImage(path);
    }

}
