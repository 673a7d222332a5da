// Stand-in for the download manager's status listener (called on the download's own thread).
package com.cybetor.net.download;

public interface DownloadListener {
	/**
	 * progress is a percentage of the total size, 0 when the size is not known.
	 */
	void onProgress(int taskId, int progress, String path);

	void onComplete(int taskId);

	/**
	 * errorCode is the HTTP status, or 0 when the connection or the file failed.
	 */
	void onFailed(int taskId, long completedBytes, long totalBytes, int errorCode);
}
