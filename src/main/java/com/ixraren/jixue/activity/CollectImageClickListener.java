/*
 * Chat popup action that saves an image message as a favorite: it posts the sender id, type
 * "image" and the image URL to the favorite-add endpoint as module 7, then closes the popup if one
 * is open.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class CollectImageClickListener implements View.OnClickListener {
    private final String url;
    private final int senderId;
    final ChatBaseActivity2 activity;

    CollectImageClickListener(ChatBaseActivity2 activity, int senderId, String url) {
        this.activity = activity;
        this.senderId = senderId;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        RequestTask task =
                new RequestTask(7, ApiEndpoints.favoriteAddUrl, 2,
                        activity);
        // Arguments alternate key, value.
        task.executeTask("sender_id", String.valueOf(senderId),
                "shoucang_type", "image", "url", url);
        if (activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }

}
