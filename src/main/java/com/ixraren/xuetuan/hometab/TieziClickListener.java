/*
 * Opens the post detail activity for a feed row's post, passing only its id as tiezi_id; it is
 * started through the fragment, with the application object as the intent's context.
 */
package com.ixraren.xuetuan.hometab;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.TieziDetailActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.ForumPost;

class TieziClickListener implements View.OnClickListener {
	final DongtaiAdapter adapter;
	private final ForumPost item;

	TieziClickListener(DongtaiAdapter adapter, ForumPost item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MainApplication.instance, TieziDetailActivity.class);
		intent.putExtra("tiezi_id", item.id);
		adapter.owner.startActivity(intent);
	}

}
