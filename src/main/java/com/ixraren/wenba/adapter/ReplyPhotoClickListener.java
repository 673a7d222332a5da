/*
 * Handles a tap on the reply page's author row: for a user whose userType is non-zero it logs a
 * tracking event and starts the profile screen built from that user's type, id and name.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.model.UserInfo;
import com.ixraren.xuetuan.j.EventTracker;

class ReplyPhotoClickListener implements View.OnClickListener {
    private final UserInfo reply;
    final ReplyAdapter owner;

    ReplyPhotoClickListener(ReplyAdapter owner, UserInfo user) {
        this.owner = owner;
        this.reply = user;
    }

    @Override
    public void onClick(View v) {
        // A user with userType 0 gets no reaction to the tap.
        if (this.reply.userType != 0) {
            EventTracker.trackEvent(this.owner.context, "dian_wenba_reply_photo_version42");
            this.owner.context.startActivity(IntentHelper.createProfileIntent(this.owner.context, this.reply.userType, this.reply.userId, this.reply.userName));
        }
    }
}
