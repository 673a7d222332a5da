/*
 * Popup action that closes the chat popup and forwards a user card with share code 7, passing
 * photo, name and school joined as "name | school", education, and the user id as text.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ChatMessage;

class ShareEventListener implements View.OnClickListener {
    final ChatBaseActivity2 activity;
    private final ChatMessage.UserContent eventInfo;

    ShareEventListener(ChatBaseActivity2 a, ChatMessage.UserContent e) {
        activity = a;
        eventInfo = e;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        // For a name A and school B the second value is "A | B".
        activity.launchForward(7, eventInfo.photo, eventInfo.name + " | " + eventInfo.school, eventInfo.education, eventInfo.userId + "");
    }

}
