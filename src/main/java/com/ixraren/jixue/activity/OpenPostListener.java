/*
 * Popup action that closes the chat popup and opens the post detail screen with the post id under
 * "tiezi_id", the same extra onError uses.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.model.ChatMessage;

class OpenPostListener implements View.OnClickListener {
    final ChatBaseActivity2 activity;
    private final ChatMessage.TribePostContent shareInfo;

    OpenPostListener(ChatBaseActivity2 chatActivity, ChatMessage.TribePostContent c) {
        activity = chatActivity;
        shareInfo = c;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        // The post id is passed as a string.
        Intent intent = new Intent(activity, TieziDetailActivity.class);
        intent.putExtra("tiezi_id", shareInfo.postId);
        activity.startActivity(intent);
    }
}
