// Stand-in for Fresco's ImagePipeline: fetches and decodes images with BitmapFactory on a small
// thread pool (res:///<id> resources, file:// paths, http(s):// URLs).
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImagePipeline {
	/**
	 * Runs every fetch and decode, off the main thread.
	 */
	public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "image-pipeline");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final Context context;

	public ImagePipeline(Context context) {
		this.context = context;
	}

	/**
	 * Decodes in the background; subscribers hear of the result on the executor they give.
	 */
	public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(final ImageRequest request, Object callerContext) {
		final ImageDataSource dataSource = new ImageDataSource();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Bitmap bitmap = decode(context, request);
					dataSource.finish(bitmap == null ? null : CloseableReference.<CloseableImage>of(new CloseableBitmap(bitmap)), bitmap == null);
				} catch (Exception e) {
					dataSource.finish(null, true);
				}
			}
		});
		return dataSource;
	}

	/**
	 * Reads the request's source and decodes it, scaled down by a power of two to about its resize
	 * options when it has them. Returns null when the bytes are not an image.
	 */
	public static Bitmap decode(Context context, ImageRequest request) throws IOException {
		byte[] data = read(context, request.getSourceUri());
		BitmapFactory.Options options = new BitmapFactory.Options();
		ResizeOptions resize = request.getResizeOptions();
		if (resize != null && resize.width > 0 && resize.height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= resize.width && options.outHeight / (sample * 2) >= resize.height)
				sample *= 2;
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private static byte[] read(Context context, Uri uri) throws IOException {
		String scheme = uri.getScheme();
		InputStream in;
		if ("res".equals(scheme)) {
			in = context.getResources().openRawResource(Integer.parseInt(uri.getPath().substring(1)));
		} else if ("file".equals(scheme)) {
			in = new FileInputStream(uri.getPath());
		} else if ("http".equals(scheme) || "https".equals(scheme)) {
			HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
			}
			in = connection.getInputStream();
		} else {
			throw new IOException("unsupported uri " + uri);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * The one result of a fetch, handed to each subscriber once it is there.
	 */
	private static class ImageDataSource implements DataSource<CloseableReference<CloseableImage>> {
		private final List<DataSubscriber<CloseableReference<CloseableImage>>> subscribers = new ArrayList<DataSubscriber<CloseableReference<CloseableImage>>>();
		private final List<Executor> executors = new ArrayList<Executor>();
		private CloseableReference<CloseableImage> result;
		private boolean finished;
		private boolean failed;

		@Override
		public synchronized boolean isFinished() {
			return finished;
		}

		/**
		 * The subscriber that takes the result closes it.
		 */
		@Override
		public synchronized CloseableReference<CloseableImage> getResult() {
			return result;
		}

		@Override
		public void subscribe(DataSubscriber<CloseableReference<CloseableImage>> subscriber, Executor executor) {
			synchronized (this) {
				if (!finished) {
					subscribers.add(subscriber);
					executors.add(executor);
					return;
				}
			}
			notify(subscriber, executor);
		}

		void finish(CloseableReference<CloseableImage> value, boolean failure) {
			List<DataSubscriber<CloseableReference<CloseableImage>>> waiting;
			List<Executor> waitingExecutors;
			synchronized (this) {
				result = value;
				failed = failure;
				finished = true;
				waiting = new ArrayList<DataSubscriber<CloseableReference<CloseableImage>>>(subscribers);
				waitingExecutors = new ArrayList<Executor>(executors);
				subscribers.clear();
				executors.clear();
			}
			for (int i = 0; i < waiting.size(); i++)
				notify(waiting.get(i), waitingExecutors.get(i));
		}

		private void notify(final DataSubscriber<CloseableReference<CloseableImage>> subscriber, Executor executor) {
			final boolean failure;
			synchronized (this) {
				failure = failed;
			}
			final ImageDataSource self = this;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					if (failure)
						subscriber.onFailure(self);
					else
						subscriber.onNewResult(self);
				}
			});
		}
	}
}
