package com.ixraren.wenba.view;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.activity.PublishActivity;
import com.ixraren.xuetuan.j.EventTracker;

/**
 * "发布话题" in the forum header: opens the topic editor (source 16) for the shown forum, or the
 * login screen when nobody is logged in.
 */
class PushTopicClickListener implements View.OnClickListener {
	final TopicHeaderView owner;

	PushTopicClickListener(TopicHeaderView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.forum == null)
			return;
		if (MainApplication.userInfo.isLoggedIn()) {
			EventTracker.trackEvent(owner.context, EventTracker.DIAN_WENBA_MAIN_PUBLISH_VERSION42);
			Intent intent = new Intent(owner.context, PublishActivity.class);
			intent.putExtra("source", 16);
			intent.putExtra("forum_id", owner.forum.id);
			owner.context.startActivity(intent);
		} else {
			owner.context.startActivity(IntentHelper.createLoginIntent(owner.context, true, "问吧主页"));
		}
	}
}
