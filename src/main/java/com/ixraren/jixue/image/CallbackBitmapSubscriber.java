/*
 * Subscribes to a Fresco decoded-image data source and passes the decoded bitmap, unchanged, to an
 * ImageLoader.BitmapCallback once the source finishes, closing the image reference afterwards.
 */
package com.ixraren.jixue.image;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

class CallbackBitmapSubscriber extends BaseBitmapDataSubscriber {


    final ImageLoader loader;
    private final ImageLoader.BitmapCallback callback;
    CallbackBitmapSubscriber(ImageLoader loader, ImageLoader.BitmapCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        if (callback != null)
        callback.onBitmap(bitmap);
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (dataSource.isFinished()) {
            CloseableReference<CloseableImage> result = dataSource.getResult();
            Bitmap bitmap = null;
            if (result != null) {
                // Get the data
                CloseableImage image = result.get();
                if (image instanceof CloseableBitmap) {
                    bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                }
            }
            // The callback runs before the reference is closed. It must finish with the bitmap
            // before returning, because the bitmap is only guaranteed valid while the reference is
            // open.
            try {
                onNewResultImpl(bitmap);
            } finally {
                CloseableReference.closeSafely(result);
            }
        }
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {

    }
}
