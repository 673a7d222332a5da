/*
 * Handles clicks on a topic row's avatar. For a user whose userType is not 0, it opens that user's
 * profile, built by IntentHelper from the type, id and name. The activity is always started
 * directly, never through the row's IntentCallback.
 */
package com.ixraren.wenba.view.tab;

import android.view.View;

import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.model.FeedEntry;

class TopicTagClickListener implements View.OnClickListener {
    final TopicItemView owner;
    private final FeedEntry item;

    TopicTagClickListener(TopicItemView owner, FeedEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A userType of 0 means no profile to open, so the click is ignored.
        if (item.user.userType != 0){
            owner.context.startActivity(IntentHelper.createProfileIntent(owner.context, item.user.userType, item.user.userId, item.user.userName));
        }
    }
}
