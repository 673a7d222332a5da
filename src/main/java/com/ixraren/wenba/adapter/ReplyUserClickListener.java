/*
 * Handles a tap on a reply's avatar by opening the replying user's profile, only when that user's
 * userType is non-zero; unlike the author row, no tracking event is logged.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.model.Reply;

class ReplyUserClickListener implements View.OnClickListener{
    private final Reply user;
    final ReplyAdapter owner;

    ReplyUserClickListener(ReplyAdapter owner, Reply user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (this.user.user.userType != 0) {
            this.owner.context.startActivity(IntentHelper.createProfileIntent(this.owner.context, this.user.user.userType, this.user.user.userId, this.user.user.userName));
        }
    }

}
