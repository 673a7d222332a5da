/*
 * Handles the cancel button of the join-group dialog. It logs a tracking event, then dismisses the
 * owner's dialog if one is open, and sends no request.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

/**
 * 取消加入学团
 */
class AddCancelClickListener implements View.OnClickListener {
    final XuetuanDetailActivity    owner;

    AddCancelClickListener(XuetuanDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(owner, "dian_xuetuan_add_cancel");
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
