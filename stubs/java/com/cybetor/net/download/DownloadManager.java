// Stand-in for the download manager: a fixed pool of threads that fetch each request with
// HttpURLConnection into its destination file, keeping a status per task id.
package com.cybetor.net.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadManager {
	private static final int STATUS_PENDING = 1;
	private static final int STATUS_STARTED = 2;
	private static final int STATUS_CONNECTING = 4;
	private static final int STATUS_RUNNING = 8;
	private static final int STATUS_SUCCESSFUL = 16;
	/** Also the status of an id that was never added. */
	private static final int STATUS_FAILED = 64;

	private final ExecutorService executor;
	private final AtomicInteger nextId = new AtomicInteger();
	private final Map<Integer, Integer> statuses = new ConcurrentHashMap<Integer, Integer>();

	public DownloadManager(int threadPoolSize) {
		executor = Executors.newFixedThreadPool(Math.max(1, threadPoolSize), new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "download");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	/**
	 * Queues the request and returns its task id.
	 */
	public int add(final DownloadRequest request) {
		final int taskId = nextId.incrementAndGet();
		statuses.put(taskId, STATUS_PENDING);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				download(taskId, request);
			}
		});
		return taskId;
	}

	public int getStatus(int taskId) {
		Integer status = statuses.get(taskId);
		return status == null ? STATUS_FAILED : status;
	}

	private void download(int taskId, DownloadRequest request) {
		statuses.put(taskId, STATUS_STARTED);
		File dest = new File(request.destinationUri.getPath());
		File part = new File(dest.getPath() + ".part");
		long done = 0;
		long total = -1;
		int code = 0;
		HttpURLConnection connection = null;
		try {
			statuses.put(taskId, STATUS_CONNECTING);
			connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + code);
			total = connection.getContentLength();
			statuses.put(taskId, STATUS_RUNNING);
			if (dest.getParentFile() != null)
				dest.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int n;
				int lastProgress = -1;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					int progress = total > 0 ? (int) (done * 100 / total) : 0;
					if (progress != lastProgress && request.listener != null)
						request.listener.onProgress(taskId, progress, dest.getPath());
					lastProgress = progress;
				}
			} finally {
				out.close();
				in.close();
			}
			// The file shows up under its name only once it is whole.
			if (!part.renameTo(dest))
				throw new IOException("cannot move " + part + " to " + dest);
			statuses.put(taskId, STATUS_SUCCESSFUL);
			if (request.listener != null)
				request.listener.onComplete(taskId);
		} catch (Exception e) {
			part.delete();
			statuses.put(taskId, STATUS_FAILED);
			if (request.listener != null)
				request.listener.onFailed(taskId, done, total, code == HttpURLConnection.HTTP_OK ? 0 : code);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
