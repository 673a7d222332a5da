// Stand-in for Fresco's BaseBitmapDataSubscriber: takes the bitmap out of a finished fetch.
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class BaseBitmapDataSubscriber implements DataSubscriber<CloseableReference<CloseableImage>> {
	@Override
	public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
		onNewResultImpl(dataSource);
	}

	@Override
	public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
		onFailureImpl(dataSource);
	}

	/**
	 * Hands on the bitmap (null when the result is not one) and closes the result afterwards.
	 */
	protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
		if (!dataSource.isFinished())
			return;
		CloseableReference<CloseableImage> result = dataSource.getResult();
		Bitmap bitmap = null;
		if (result != null && result.get() instanceof CloseableBitmap)
			bitmap = ((CloseableBitmap) result.get()).getUnderlyingBitmap();
		try {
			onNewResultImpl(bitmap);
		} finally {
			CloseableReference.closeSafely(result);
		}
	}

	protected abstract void onNewResultImpl(Bitmap bitmap);

	protected abstract void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource);
}
