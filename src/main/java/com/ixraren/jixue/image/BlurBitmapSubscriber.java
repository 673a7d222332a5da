/*
 * Subscribes to a Fresco decoded-image data source, blurs the decoded bitmap and hands it to an
 * ImageLoader.BitmapCallback. When a result arrives, the DataSource overload takes the bitmap out
 * of the CloseableReference, blurs it and passes it to the Bitmap overload, then closes the
 * reference.
 */
package com.ixraren.jixue.image;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.ixraren.wenba.util.BlurUtils;

class BlurBitmapSubscriber extends BaseBitmapDataSubscriber {


    final ImageLoader loader;
    private final ImageLoader.BitmapCallback callback;
    BlurBitmapSubscriber(ImageLoader loader, ImageLoader.BitmapCallback callback) {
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
                    if (bitmap != null)
                        bitmap = BlurUtils.blur(bitmap, 20, false);
                }
            }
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
