/*
 * Keeps local copies of remote files. ensureCached reports whether a url's file is ready, and
 * queues a download into a shared pool when the file is neither present nor downloading. Two maps
 * link each url to its latest task id and back. ensureCached is synchronized, so its checks and
 * submissions don't interleave.
 */
package com.ixraren.jixue.app;

import android.net.Uri;

import com.cybetor.net.download.DownloadListener;
import com.cybetor.net.download.DownloadManager;
import com.cybetor.net.download.DownloadRequest;
import com.ixraren.jixue.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadCache implements DownloadListener {

	private static DownloadCache instance;
	private static final int NO_TASK = -1;
	/**
	 * The pool has one download slot per CPU core plus one, e.g. 9 on an 8-core device.
	 */
	private static final int poolSize = Runtime.getRuntime().availableProcessors() + 1;

	private DownloadManager downloadPool;
	private HashMap<String, Integer> urlToTaskId;
	private HashMap<Integer, String> taskIdToUrl;

	private DownloadCache() {
		downloadPool = new DownloadManager(poolSize);
		urlToTaskId = new HashMap<String, Integer>();
		taskIdToUrl = new HashMap<Integer, String>();
	}

	public static DownloadCache getInstance() {
		if (instance == null) {
			synchronized (DownloadCache.class) {
				if (instance == null) {
					instance = new DownloadCache();
				}
			}
		}
		return instance;
	}

	// 检查本地缓存文件是否可用，不可用且未在下载时提交下载任务
	// 文件可用返回true，其他情况返回false
	public synchronized boolean ensureCached(String url, String fileName) {
		String path = FileUtils.getLocalPath(url, fileName);
		boolean fileExists = new File(path).exists();
		// 1. 是否曾经下载过
		int taskId = urlToTaskId.get(url) == null ? NO_TASK : urlToTaskId.get(url);
		// A file already on disk with no task recorded counts as cached, even if it was left from
		// an earlier run.
		if (taskId == NO_TASK) {
			// 如果未下载过，检查本地文件是否存在，如果已存在返回true.
			if (fileExists) {
				return true;
			}
		} else {
			// 2. 曾经下载过, 检查任务状态
			int status = downloadPool.getStatus(taskId);
			// Any status not listed here falls through to a fresh download to the same path, and
			// so does 64 when the file is gone.
			switch (status) {
				case 1:
				case 2:
				case 4:
				case 8:
					// 2.1 如果正在下载，返回false
					return false;
				case 16:
					// 2.2 如果执行成功，说明文件存在，直接返回true
					return true;
				case 64:
					// 2.3 查看文件是否存在，存在返回true.否则，下载到同地址
					if (fileExists) {
						return true;
					}
					break;
				default:
					break;
			}
		}
		// 创建新的下载任务
		Uri uri = Uri.parse(url);
		Uri dest = Uri.parse(path);
		DownloadRequest downloadJob = new DownloadRequest(uri).setDestinationUri(dest).setStatusListener(this);
		// The new id replaces the url's previous mapping, so later checks look at this task.
		taskId = downloadPool.add(downloadJob);
		urlToTaskId.put(url, taskId);
		taskIdToUrl.put(taskId, url);
		return false;
	}

	@Override
	public void onProgress(int taskId, int progress, String path) {
	}

	@Override
	public void onComplete(int taskId) {
	}

	@Override
	public void onFailed(int taskId, long completedBytes, long totalBytes, int errorCode) {
	}

	/**
	 * Drops only the url entry that points at taskId, so the next ensureCached for that url falls
	 * back to the file check. The loop stops right after the removal, so it never advances over
	 * the changed map.
	 */
	public void removeTask(int taskId) {
		for (Map.Entry<String, Integer> entry : urlToTaskId.entrySet()) {
			if (entry.getValue() == taskId) {
				urlToTaskId.remove(entry.getKey());
				break;
			}
		}
	}
}
