/*
 * Popup action that closes the chat popup and posts a favorite request of type "voice" with the
 * stored id, audio id and length, each sent as a string.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class VoiceCollectListener implements View.OnClickListener {
    final ChatBaseActivity2 activity;
    private final int senderId;
    private final String blobId;
    /**
     * Length from the long-press callback, sent unchanged as "audio_length".
     */
    private final int audioLen;

    VoiceCollectListener(ChatBaseActivity2 chatActivity, int id, String audioId, int len) {
        activity = chatActivity;
        senderId = id;
        blobId = audioId;
        audioLen = len;
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the request is sent.
        activity.dismissPopup();
        new RequestTask(7, ApiEndpoints.favoriteAddUrl, 2, activity).executeTask("sender_id", String.valueOf(senderId), "shoucang_type", "voice", "url", blobId, "audio_length", String.valueOf(audioLen));
    }
}
