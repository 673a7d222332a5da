/*
 * Opens TieziDetailActivity for the tapped ForumPost with both tiezi_id and is_comment set. Users
 * who are not logged in are sent to the login screen instead.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.TieziDetailActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.ForumPost;
import com.ixraren.jixue.util.IntentHelper;

class OpenCommentClickListener implements View.OnClickListener {
    final TribeDetailAdapter host;
    private final ForumPost item;

    OpenCommentClickListener(TribeDetailAdapter host, ForumPost item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (MainApplication.userInfo.isLoggedIn()) {
            Intent intent = new Intent(host.context, TieziDetailActivity.class);
            intent.putExtra("tiezi_id", item.id);
            // This flag and the login check are what set it apart from
            // OpenTieziDetailClickListener, which opens the same screen without either.
            intent.putExtra("is_comment", true);
            host.context.startActivity(intent);
        } else {
            host.context.startActivity(IntentHelper.createLoginIntent(host.context, true, "部落"));
        }
    }

}
