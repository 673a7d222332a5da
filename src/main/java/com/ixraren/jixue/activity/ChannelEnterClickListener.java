/*
 * Confirm button of the quit confirmation dialog, which both bindViews and
 * TrialDialogClickListener set up. It sends request type 8 to the quit endpoint with the channel
 * id, then dismisses the activity's dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class ChannelEnterClickListener implements View.OnClickListener {

    final XuetuanChatActivity owner;

    ChannelEnterClickListener(XuetuanChatActivity xuetuanChatActivity) {
        owner = xuetuanChatActivity;
    }

    @Override
    public void onClick(View view) {
        new RequestTask(8, ApiEndpoints.xuetuanUserQuitUrl, 2, owner).executeTask(
                "channel_id", owner.channelId);

        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
