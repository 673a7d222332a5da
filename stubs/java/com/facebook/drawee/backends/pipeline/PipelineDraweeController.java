// Stand-in for Fresco's pipeline controller: loads its requests off the main thread and shows the
// first bitmap that decodes in the view it is set on.
package com.facebook.drawee.backends.pipeline;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.atomic.AtomicInteger;

public class PipelineDraweeController implements DraweeController {
	private static final AtomicInteger ids = new AtomicInteger();

	private final String id = "controller_" + ids.incrementAndGet();
	private final ImageRequest[] requests;
	private final ControllerListener<? super ImageInfo> listener;
	private ImageView view;

	PipelineDraweeController(ImageRequest[] requests, ControllerListener<? super ImageInfo> listener) {
		this.requests = requests;
		this.listener = listener;
	}

	/**
	 * Never animated: only the first frame of an image is decoded.
	 */
	@Override
	public Animatable getAnimatable() {
		return null;
	}

	/**
	 * Called by the view that shows this controller; a null view detaches it, and a result that
	 * arrives after that is dropped.
	 */
	@Override
	public void setView(final ImageView target) {
		view = target;
		if (target == null || requests == null)
			return;
		ImagePipeline.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				Throwable error = null;
				for (ImageRequest request : requests) {
					if (request == null)
						continue;
					try {
						bitmap = ImagePipeline.decode(target.getContext(), request);
					} catch (Exception e) {
						error = e;
					}
					if (bitmap != null)
						break;
				}
				final Bitmap result = bitmap;
				final Throwable failure = error != null ? error : new IllegalStateException("no image decoded");
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (view != target)
							return;
						if (result != null) {
							target.setImageBitmap(result);
							if (listener != null)
								listener.onFinalImageSet(id, new CloseableBitmap(result), null);
						} else if (listener != null) {
							listener.onFailure(id, failure);
						}
					}
				});
			}
		});
	}
}
