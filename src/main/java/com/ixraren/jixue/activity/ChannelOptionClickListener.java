/*
 * Sends a quit request for the owner's current channelId, then dismisses the owner's dialog if one
 * is shown. Unlike the join listeners, it logs no tracking event.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class ChannelOptionClickListener implements View.OnClickListener {

    final XuetuanDetailActivity owner;

    ChannelOptionClickListener(XuetuanDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        new RequestTask(2, ApiEndpoints.xuetuanUserQuitUrl, 2, owner)
                .executeTask("channel_id", owner.channelId);
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
