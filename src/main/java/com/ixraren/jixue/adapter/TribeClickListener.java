/*
 * Opens the tribe screen for the tribe of the post that the PostDetailAdapter currently shows.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.TribeDetailsActivity;

class TribeClickListener implements android.view.View.OnClickListener
{
    final PostDetailAdapter adapter;

    TribeClickListener(PostDetailAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, TribeDetailsActivity.class);
        // adapter.detail is read at click time, not when the listener is built, so it follows
        // later changes to the adapter's detail.
        intent.putExtra("tribe_id", adapter.detail.tribe.tribeId);
        adapter.context.startActivity(intent);
    }
}
