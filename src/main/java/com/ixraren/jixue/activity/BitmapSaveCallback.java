/*
 * Image-loader callback that passes each bitmap it receives straight to BitmapUtil.saveToGallery,
 * with no processing or checks of its own.
 */
package com.ixraren.jixue.activity;

import android.graphics.Bitmap;

import com.ixraren.jixue.image.ImageLoader.BitmapCallback;
import com.ixraren.jixue.util.BitmapUtil;

class BitmapSaveCallback implements BitmapCallback {
    final ChatBaseActivity2 activity;

    BitmapSaveCallback(ChatBaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        BitmapUtil.saveToGallery(bitmap);
    }

}
