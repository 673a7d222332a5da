/*
 * Sends a follow or unfollow request for the tribe the adapter shows, as a RequestTask to the
 * buluo endpoint, with the adapter's context cast to BaseActivity. Users who are not logged in are
 * sent to the login screen instead.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.base.BaseActivity;

class FollowTribeClickListener implements View.OnClickListener {
    final TribeDetailAdapter host;

    FollowTribeClickListener(TribeDetailAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (MainApplication.userInfo.isLoggedIn()) {
            // The current follow flag picks the request. When it is false, code 101 is sent with
            // only the tribe id. When it is true, code 102 is sent with the same id plus
            // _method=delete.
            if (!host.tribeDetail.follow) {
                new RequestTask(101, ApiEndpoints.buluoUrl, 2, (BaseActivity) host.context).executeTask("id",
                        host.tribeDetail.tribe.tribeId);
            } else {
                new RequestTask(102, ApiEndpoints.buluoUrl, 2, (BaseActivity) host.context).executeTask("id",
                        host.tribeDetail.tribe.tribeId, "_method", "delete");
            }
        } else {
            host.context.startActivity(IntentHelper.createLoginIntent(host.context, true, "部落"));
        }
    }

}
