// Stand-in for Fresco's ImageRequestBuilder.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
	private final Uri sourceUri;
	private ResizeOptions resizeOptions;

	private ImageRequestBuilder(Uri sourceUri) {
		this.sourceUri = sourceUri;
	}

	public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
		return new ImageRequestBuilder(uri);
	}

	/**
	 * A drawable or raw resource of the app, as res:///<id>.
	 */
	public static ImageRequestBuilder newBuilderWithResourceId(int resId) {
		return new ImageRequestBuilder(Uri.parse("res:///" + resId));
	}

	public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
		this.resizeOptions = resizeOptions;
		return this;
	}

	/**
	 * Images are shown once fully decoded, never progressively.
	 */
	public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
		return this;
	}

	public ImageRequest build() {
		return new ImageRequest(sourceUri, resizeOptions);
	}
}
