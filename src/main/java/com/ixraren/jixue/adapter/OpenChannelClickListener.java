/*
 * Opens XuetuanDetailActivity for the tapped ClassGroup, passing its id as channel_id. Unlike the
 * tribe listeners, it does not check whether the user is logged in.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.XuetuanDetailActivity;
import com.ixraren.jixue.data.json.ClassGroup;

class OpenChannelClickListener implements View.OnClickListener {
    final TribeDetailAdapter host;

    private final ClassGroup item;

    OpenChannelClickListener(TribeDetailAdapter host, ClassGroup item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The host adapter's context is used to launch the activity.
        Intent intent = new Intent(host.context, XuetuanDetailActivity.class);
        intent.putExtra("channel_id", item.id);
        host.context.startActivity(intent);
    }

}
