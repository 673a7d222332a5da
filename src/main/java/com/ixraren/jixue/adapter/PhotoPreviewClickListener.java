package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.course.activity.TupoCoursePlaybackActivity;

/**
 * Hands the index and URLs to the host context, which must be a TupoCoursePlaybackActivity.
 */
class PhotoPreviewClickListener implements View.OnClickListener {
    final WhiteboardPagerAdapter host;

    private final int index;

    PhotoPreviewClickListener(WhiteboardPagerAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ((TupoCoursePlaybackActivity) host.context).openGallery(index, host.imageUrls);
    }

}
