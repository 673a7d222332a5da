// Stand-in for Fresco's controller builder: collects the requests and the listener for a
// PipelineDraweeController.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
	private ImageRequest[] requests;
	private ControllerListener<? super ImageInfo> listener;

	PipelineDraweeControllerBuilder() {
	}

	public PipelineDraweeControllerBuilder setUri(Uri uri) {
		return setImageRequest(uri == null ? null : ImageRequest.fromUri(uri));
	}

	public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
		requests = request == null ? null : new ImageRequest[]{request};
		return this;
	}

	/**
	 * The requests are tried in order and the first one that decodes is shown.
	 */
	public PipelineDraweeControllerBuilder setFirstAvailableImageRequests(ImageRequest[] requests) {
		this.requests = requests;
		return this;
	}

	/**
	 * Nothing is reused: each build makes a fresh controller.
	 */
	public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
		return this;
	}

	public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Animated images show their first frame only, so there is nothing to play.
	 */
	public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
		return this;
	}

	/**
	 * There is no retry image to tap; a failed load stays failed.
	 */
	public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean enabled) {
		return this;
	}

	public PipelineDraweeController build() {
		return new PipelineDraweeController(requests, listener);
	}
}
