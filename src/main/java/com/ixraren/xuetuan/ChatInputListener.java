/*
 * Hides the live room's chat controls while the chat input reports state 3, and shows them again
 * on any later state change. The activity's inputHidden flag makes sure only controls that this
 * listener hid are restored.
 */
package com.ixraren.xuetuan;

import android.view.View;

import com.ixraren.xuetuan.chat.ChatInputView;

class ChatInputListener implements ChatInputView.InputStateListener {
    ChatInputListener(LiveRoomActivity act) {
        activity = act;
    }

    @Override
    public void onInputStateChanged(int states) {
        if (activity.chatControl != null) {
            if (states == 3
                    && activity.chatControl.getVisibility() == View.VISIBLE) {
                activity.chatControl.setVisibility(View.GONE);
                activity.inputHidden = true;
            } else if (activity.inputHidden) {
                activity.chatControl.setVisible(View.VISIBLE);
                activity.inputHidden = false;
            }
        }
    }

    final LiveRoomActivity activity;
}
