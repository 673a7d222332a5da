package com.ixraren.course.adapter;

import android.view.View;

import com.ixraren.jixue.activity.LessonPlaybackActivity;

/**
 * Used in mode 2. The adapter's context must be a LessonPlaybackActivity or the cast throws.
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
        ((LessonPlaybackActivity)adapter.context).openGallery(position, adapter.imageUrls);
    }
}
