/*
 * Popup action bound to one chat message's user content: a click closes the activity's popup
 * first, then passes that content to the activity's onAction handler.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ChatMessage.UserContent;

class ChatItemClickListener implements View.OnClickListener {
    private final UserContent message;
    final ChatBaseActivity2 activity;

    ChatItemClickListener(ChatBaseActivity2 activity, UserContent message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.onAction(message);
    }

}
