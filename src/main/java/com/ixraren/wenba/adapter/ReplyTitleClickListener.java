/*
 * Handles a tap on the topic title row by logging an event and opening the topic detail screen,
 * with the topic id passed as a string extra named "id".
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.TopicDetailActivity;
import com.ixraren.wenba.model.TopicInfo;
import com.ixraren.xuetuan.j.EventTracker;

class ReplyTitleClickListener implements View.OnClickListener{
    private final TopicInfo title;
    final ReplyAdapter owner;

    ReplyTitleClickListener(ReplyAdapter owner, TopicInfo title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(this.owner.context, "dian_wenba_reply_title_version42");
        Intent intent = new Intent(this.owner.context, TopicDetailActivity.class);
        intent.putExtra("id", String.valueOf(this.title.topicId));
        // An adapter built with an IntentCallback hands the intent to it and does not start the
        // activity itself.
        if (this.owner.callback != null) {
            this.owner.callback.handleIntent(intent);
        } else {
            this.owner.context.startActivity(intent);
        }
    }
}
