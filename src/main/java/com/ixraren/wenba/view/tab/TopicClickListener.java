/*
 * Opens TopicDetailActivity for a topic row, with the topic id passed as the string extra "id".
 * When the owning TopicItemView has an IntentCallback, the intent goes to that callback instead of
 * being started here.
 */
package com.ixraren.wenba.view.tab;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.TopicDetailActivity;
import com.ixraren.wenba.model.FeedEntry;

class TopicClickListener implements View.OnClickListener {
    final TopicItemView owner;
    private final FeedEntry item;

    TopicClickListener(TopicItemView owner, FeedEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, TopicDetailActivity.class);
        intent.putExtra("id",String.valueOf(item.topic.topicId));
        // The owner's listener is read at click time, so setting it after binding still takes
        // effect.
        if (owner.listener !=null){
            owner.listener.handleIntent(intent);
        }else {
            owner.context.startActivity(intent);
        }
    }
}
