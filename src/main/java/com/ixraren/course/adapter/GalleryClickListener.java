/*
 * Opens GalleryActivity at the tapped page with the adapter's image URL list. The list is read
 * from the adapter when the tap happens, so it reflects the latest setData rather than the data at
 * construction.
 */
package com.ixraren.course.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.GalleryActivity;

class GalleryClickListener implements View.OnClickListener {

    final WhiteboardPagerAdapter adapter;
    private final int position;

    GalleryClickListener(WhiteboardPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(adapter.context, GalleryActivity.class);
        intent.putExtra("screen_orientation", 0x0);
        intent.putExtra("cur_Index", this.position);
        intent.putStringArrayListExtra("image_url", adapter.imageUrls);
        intent.putExtra("show_type", 3);
        adapter.context.startActivity(intent);

    }
}
