// Stand-in for the OSS SDK's queued download (com.alibaba.oss.client.transfer.DownloadFileTask): a
// RequestTask that writes the object to the request's file path.
package com.alibaba.oss.client.transfer;

import com.alibaba.sdk.oss.client.callback.FileResultCallback;
import com.alibaba.sdk.oss.client.model.ProgressCallback;
import com.alibaba.sdk.oss.client.model.TransferType;

class DownloadFileTask extends RequestTask {

	DownloadFileTask(FileTransferRequest request, FileResultCallback callback) {
		super(request, TransferType.GETFILE, callback);
	}

	DownloadFileTask(FileTransferRequest request, ProgressCallback progressCallback, FileResultCallback callback) {
		this(request, callback);
		this.progressCallback = progressCallback;
	}
}
