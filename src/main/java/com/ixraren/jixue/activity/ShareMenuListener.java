/*
 * Popup action that closes the chat popup and forwards a tribe post with share code 2, passing
 * icon, summary, tribe name, post id and title in that order.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ChatMessage;

class ShareMenuListener implements View.OnClickListener {
    final ChatBaseActivity2 activity;
    private final ChatMessage.TribePostContent shareInfo;

    ShareMenuListener(ChatBaseActivity2 a, ChatMessage.TribePostContent c) {
        activity = a;
        shareInfo = c;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        // launchForward passes these values to the share intent builder in this order.
        activity.launchForward(2, shareInfo.tribeIcon, shareInfo.summary, shareInfo.tribeName, shareInfo.postId,
                shareInfo.title);
    }
}
