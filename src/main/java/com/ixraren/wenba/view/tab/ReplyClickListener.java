/*
 * Opens ReplyDetailActivity for a reply row, with the topic id passed as the string extra "id".
 * When the owning ReplyItemView has an IntentCallback, the intent goes to that callback instead of
 * being started here.
 */
package com.ixraren.wenba.view.tab;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.ReplyDetailActivity;
import com.ixraren.wenba.model.FeedEntry;

class ReplyClickListener implements View.OnClickListener {
    final ReplyItemView owner;
    private final FeedEntry item;

    ReplyClickListener(ReplyItemView owner, FeedEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ReplyDetailActivity.class);
        intent.putExtra("id",String.valueOf(item.topic.topicId));
        // The owner's listener is read at click time, so a later setActivityStartListener call
        // also applies to rows that are already bound.
        if (owner.listener !=null){
            owner.listener.handleIntent(intent);
        }else {
            owner.context.startActivity(intent);
        }
    }
}
