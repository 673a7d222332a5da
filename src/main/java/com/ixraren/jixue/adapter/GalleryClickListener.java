/*
 * Opens the gallery screen for an image in a comment. It passes the whole post's image list and
 * starts at that comment's first image.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.GalleryActivity;
import com.ixraren.jixue.data.json.TribePost;

class GalleryClickListener implements android.view.View.OnClickListener
{
    private final TribePost.Comment item;
    final PostDetailAdapter adapter;

    GalleryClickListener(PostDetailAdapter adapter, TribePost.Comment c)
    {
        this.adapter = adapter;
        item = c;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, GalleryActivity.class);
        // The start index is where the comment's first image sits in the post's full list, so in
        // [a, b, c] an image b opens at 1. indexOf gives -1 when the image is absent, and get(0)
        // throws if the comment has no images.
        intent.putExtra("cur_Index", adapter.detail.images.indexOf(item.images.get(0)));
        intent.putStringArrayListExtra("image_url", adapter.detail.images);
        adapter.context.startActivity(intent);
    }
}
