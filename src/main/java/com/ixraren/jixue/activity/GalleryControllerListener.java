package com.ixraren.jixue.activity;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ixraren.jixue.widget.fresco.ImageSizeListener;

/**
 * Watches a gallery page's image: one larger than the texture limit (DEFAULT_LIMIT on its longer
 * side) is loaded again, scaled down to fit the limit.
 */
class GalleryControllerListener extends BaseControllerListener<ImageInfo> {
	final GalleryActivity.ImagePagerAdapter adapter;
	private final int index;
	private final ImageSizeListener view;

	GalleryControllerListener(GalleryActivity.ImagePagerAdapter adapter, int index, ImageSizeListener view) {
		this.adapter = adapter;
		this.index = index;
		this.view = view;
	}

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
		if (imageInfo == null) {
			return;
		}
		int longer = Math.max(imageInfo.getWidth(), imageInfo.getHeight());
		if (longer > GalleryActivity.DEFAULT_LIMIT) {
			float scale = (float) GalleryActivity.DEFAULT_LIMIT / longer;
			adapter.loadImage(index, view, new ResizeOptions((int) (imageInfo.getWidth() * scale),
					(int) (imageInfo.getHeight() * scale)));
		}
	}
}
