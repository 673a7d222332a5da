/*
 * Handles the quit item of the more menu by logging an event, handing off to owner.onQuitClick,
 * and then closing the menu.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

/*
 * 退出学团
 */
class MoreQuitClickListener implements View.OnClickListener {
    final XuetuanDetailActivity owner;

    MoreQuitClickListener(XuetuanDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(owner, "dian_xuetuan_more_quit");
        owner.onQuitClick();
        owner.dismissMenu();
    }

}
