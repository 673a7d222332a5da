// Stand-in for the Fresco image pipeline entry point: no native code, images are decoded with
// BitmapFactory by ImagePipeline.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
	private static ImagePipeline imagePipeline;

	/**
	 * Keeps the application context for resource lookups made by the pipeline.
	 */
	public static synchronized void initialize(Context context) {
		imagePipeline = new ImagePipeline(context.getApplicationContext());
	}

	public static synchronized ImagePipeline getImagePipeline() {
		if (imagePipeline == null)
			throw new IllegalStateException("Fresco was not initialized");
		return imagePipeline;
	}

	public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
		return new PipelineDraweeControllerBuilder();
	}
}
