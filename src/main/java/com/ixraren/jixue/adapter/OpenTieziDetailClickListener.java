/*
 * Opens TieziDetailActivity for a tapped ForumPost, passing its id as tiezi_id. Unlike
 * OpenCommentClickListener, it checks no login and sets no is_comment flag.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.TieziDetailActivity;
import com.ixraren.jixue.data.json.ForumPost;

class OpenTieziDetailClickListener implements View.OnClickListener {
    final TribeDetailAdapter host;
    private final ForumPost item;

    OpenTieziDetailClickListener(TribeDetailAdapter host, ForumPost item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, TieziDetailActivity.class);
        intent.putExtra("tiezi_id", item.id);
        host.context.startActivity(intent);
    }

}
