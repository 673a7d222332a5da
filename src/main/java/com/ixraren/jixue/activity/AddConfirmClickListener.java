/*
 * Handles the confirm button of the join-group dialog. It logs an event, starts a join request
 * carrying the owner's channelId, then dismisses the dialog if one is shown.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.xuetuan.j.EventTracker;

/**
 * 加入学团
 */
class AddConfirmClickListener implements View.OnClickListener {
    final XuetuanDetailActivity    owner;

    AddConfirmClickListener(XuetuanDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(owner, "dian_xuetuan_add_comfirm");
        // The first argument here is 1, where the quit request uses 2, and the owner is passed as
        // the last argument.
        new RequestTask(1, ApiEndpoints.xuetuanUserJoinUrl,
                2, owner).executeTask("channel_id", owner.channelId);
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
