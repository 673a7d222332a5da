/*
 * Handles a tap on the star row by logging an event and asking the hosting ReplyDetailActivity to
 * toggle the star; under any other context the tap does nothing.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

import com.ixraren.wenba.activity.ReplyDetailActivity;
import com.ixraren.xuetuan.j.EventTracker;

class ReplyStarClickListener implements View.OnClickListener {

    final ReplyAdapter owner;

    ReplyStarClickListener(ReplyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.context instanceof ReplyDetailActivity) {
            EventTracker.trackEvent(owner.context, "dian_wenba_reply_top_star_version42");
            ((ReplyDetailActivity) owner.context).toggleStar();
        }
    }
}
