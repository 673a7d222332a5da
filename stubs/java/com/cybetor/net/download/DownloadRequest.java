// Stand-in for the download manager's request: where to fetch from, where to save, whom to tell.
package com.cybetor.net.download;

import android.net.Uri;

public class DownloadRequest {
	final Uri uri;
	Uri destinationUri;
	DownloadListener listener;

	public DownloadRequest(Uri uri) {
		this.uri = uri;
	}

	/**
	 * A file path or a file:// URI.
	 */
	public DownloadRequest setDestinationUri(Uri destinationUri) {
		this.destinationUri = destinationUri;
		return this;
	}

	public DownloadRequest setStatusListener(DownloadListener listener) {
		this.listener = listener;
		return this;
	}
}
