/*
 * Opens the gallery for an image tapped on a reply page, passing the header's full image list and
 * the tapped url's position in it.
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.GalleryActivity;

class ReplyImageClickListener implements View.OnClickListener{
    private final String url;
    final ReplyAdapter owner;
    ReplyImageClickListener(ReplyAdapter owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, GalleryActivity.class);
        // An image from rich content may be absent from header.images; indexOf then gives -1 and
        // the gallery starts at 0.
        int index = this.owner.data.header.images.indexOf(url);
        intent.putExtra("cur_Index", index == -1 ? 0 : index);
        intent.putStringArrayListExtra("image_url", this.owner.data.header.images);
        this.owner.context.startActivity(intent);
    }

}
