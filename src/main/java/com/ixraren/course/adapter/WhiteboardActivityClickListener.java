/*
 * On a tap, starts the chat manager of the adapter's context, which must be a LiveRoomActivity or
 * the cast throws ClassCastException.
 */
package com.ixraren.course.adapter;

import android.view.View;

import com.ixraren.xuetuan.LiveRoomActivity;

class WhiteboardActivityClickListener implements View.OnClickListener
{

    final WhiteboardPagerAdapter adapter;

    WhiteboardActivityClickListener(WhiteboardPagerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View paramView)
    {
        ((LiveRoomActivity)adapter.context).initChatManager();
    }
}
