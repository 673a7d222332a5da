/*
 * Chat popup action that saves a text message as a favorite: the popup is closed first, then a
 * request tagged module 7 posts the sender id, type "text" and the text itself to the favorite-add
 * endpoint.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class CollectImageTextClickListener implements View.OnClickListener {
    private final String content;
    private final int senderId;
    final ChatBaseActivity2 activity;

    CollectImageTextClickListener(ChatBaseActivity2 activity, int senderId, String content) {
        this.activity = activity;
        this.senderId = senderId;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        RequestTask task =
                new RequestTask(7, ApiEndpoints.favoriteAddUrl, 2,
                        activity);
        task.executeTask("sender_id", String.valueOf(senderId),
                "shoucang_type", "text", "text", content);
    }

}
