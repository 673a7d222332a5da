/*
 * Drawee controller listener that resizes a SimpleDraweeView to fit the final loaded image. It
 * picks a BitmapUtil fit method by the ImageLoader mode it was built with.
 */
package com.ixraren.jixue.image;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ixraren.jixue.util.BitmapUtil;

class ImageSizeListener extends BaseControllerListener {
	
	private final int mode;
	
	private final SimpleDraweeView view;

	final ImageLoader imageLoader;

	ImageSizeListener(ImageLoader imageLoader, int mode,SimpleDraweeView view) {
		super();
		this.imageLoader = imageLoader;
		this.mode = mode;
		this.view = view;
	}

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Only the final image triggers resizing. Intermediate images go to onImageInfo, which
        // does nothing.
        adjustSize(id, (ImageInfo) imageInfo, animatable);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        onImageInfo(id, (ImageInfo) imageInfo);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    public void adjustSize(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        if (imageInfo != null) {
        	// A null imageInfo or a mode outside the four constants leaves the view untouched.
        	// Each fit call gets the image's pixel width and height.
        	switch(mode){
        	case ImageLoader.MODE_NONE:
        		break;
        	case ImageLoader.MODE_FIT_HEIGHT:
        		BitmapUtil.fitListImage(view, imageInfo.getWidth(), imageInfo.getHeight());
        		break;
        	case ImageLoader.MODE_FIT_WIDTH:
        		BitmapUtil.fitChatImage(view, imageInfo.getWidth(), imageInfo.getHeight());
        		break;
        	case ImageLoader.MODE_FIT_BOTH:
        		BitmapUtil.fitRelativeImage(view, imageInfo.getWidth(), imageInfo.getHeight());
        		break;
        	}
        }
    }

    public void onImageInfo(String id, @Nullable ImageInfo imageInfo) {
    }
}
