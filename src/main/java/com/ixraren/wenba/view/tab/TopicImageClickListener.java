/*
 * Opens GalleryActivity on a topic's images, starting at index 0, with the topic's image list as
 * the "image_url" extra. TopicItemView attaches it only when that list is not empty. It always
 * starts the activity directly and ignores any IntentCallback.
 */
package com.ixraren.wenba.view.tab;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.GalleryActivity;
import com.ixraren.wenba.model.FeedEntry;

class TopicImageClickListener implements View.OnClickListener {
    final TopicItemView owner;
    private final FeedEntry item;

    TopicImageClickListener(TopicItemView owner, FeedEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, GalleryActivity.class);
        intent.putExtra("cur_Index",0);
        intent.putStringArrayListExtra("image_url",item.topic.images);
        owner.context.startActivity(intent);
    }
}
