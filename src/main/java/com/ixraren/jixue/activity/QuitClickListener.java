/*
 * Quit item of the title menu popup. It logs the click, shows the quit confirmation dialog through
 * bindViews and then closes the popup.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

class QuitClickListener implements View.OnClickListener {

    final XuetuanChatActivity owner;

    QuitClickListener(XuetuanChatActivity xuetuanChatActivity) {
        owner = xuetuanChatActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent(owner, "dian_tuanchat_more_quit");
        owner.bindViews();
        owner.dismissPopup();
    }
}
