// Stand-in for Fresco's CloseableImage: a decoded image that is released by closing it.
package com.facebook.imagepipeline.image;

import java.io.Closeable;

public abstract class CloseableImage implements Closeable, ImageInfo {
	@Override
	public abstract void close();
}
