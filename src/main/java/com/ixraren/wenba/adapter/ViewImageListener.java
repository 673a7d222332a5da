/*
 * Opens GalleryActivity over all images of the TopicAdapter's current topic, starting at the image
 * that was tapped.
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.GalleryActivity;

class ViewImageListener implements View.OnClickListener {
	final TopicAdapter owner;
	private final String url;

	ViewImageListener(TopicAdapter owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, GalleryActivity.class);
		// indexOf returns -1 for a URL not in the list; the gallery then opens at index 0.
		int cur = owner.topicData.topic.images.indexOf(url);
		intent.putExtra("cur_Index", cur == -1 ? 0 : cur);
		intent.putStringArrayListExtra("image_url", owner.topicData.topic.images);
		owner.context.startActivity(intent);
	}
}
