/*
 * Click handler for a feed row's comment count. It starts the post detail activity for the row's
 * post and adds is_comment=true, which is what sets this launch apart from a plain row tap.
 */
package com.ixraren.xuetuan.hometab;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.TieziDetailActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.ForumPost;

class CommentClickListener implements View.OnClickListener {
	final DongtaiAdapter adapter;
	private final ForumPost item;

	CommentClickListener(DongtaiAdapter adapter, ForumPost item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MainApplication.instance, TieziDetailActivity.class);
		intent.putExtra("tiezi_id", item.id);
		intent.putExtra("is_comment", true);
		adapter.owner.startActivity(intent);
	}

}
