package com.ixraren.course.adapter;

import android.view.View;

import com.ixraren.course.activity.TupoCoursePlaybackActivity;

/**
 * Used in mode 2. The adapter's context must be a TupoCoursePlaybackActivity or the cast throws.
 */
class ImagePreviewClickListener implements View.OnClickListener {

    final WhiteboardPagerAdapter adapter;
    private final int position;

    ImagePreviewClickListener(WhiteboardPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((TupoCoursePlaybackActivity)adapter.context).openGallery(position, adapter.imageUrls);
    }
}
