/*
 * Opens GalleryActivity at the tapped whiteboard page, passing the page index, the adapter's image
 * URL list and a landscape orientation request.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.ixraren.jixue.activity.GalleryActivity;

class OpenGalleryClickListener implements View.OnClickListener {
    final WhiteboardPagerAdapter host;

    private final int index;

    OpenGalleryClickListener(WhiteboardPagerAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, GalleryActivity.class);
        intent.putExtra("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        intent.putExtra("cur_Index", index);
        // The list is read at tap time, so it reflects the adapter's most recent setData call.
        intent.putStringArrayListExtra("image_url", host.imageUrls);
        host.context.startActivity(intent);
    }

}
