// Stand-in for Fresco's ImageRequest: the source URI of an image and the size to decode it at.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {
	private final Uri sourceUri;
	private final ResizeOptions resizeOptions;

	ImageRequest(Uri sourceUri, ResizeOptions resizeOptions) {
		this.sourceUri = sourceUri;
		this.resizeOptions = resizeOptions;
	}

	public static ImageRequest fromUri(Uri uri) {
		return uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).build();
	}

	public Uri getSourceUri() {
		return sourceUri;
	}

	/**
	 * Null decodes at full size.
	 */
	public ResizeOptions getResizeOptions() {
		return resizeOptions;
	}
}
