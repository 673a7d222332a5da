// Stand-in for the OSS SDK's queued file upload (com.alibaba.oss.client.transfer.PutFileTask): a
// RequestTask that uploads the request's file.
package com.alibaba.oss.client.transfer;

import com.alibaba.sdk.oss.client.callback.PutCallback;
import com.alibaba.sdk.oss.client.model.ProgressCallback;
import com.alibaba.sdk.oss.client.model.TransferType;

class PutFileTask extends RequestTask {

	PutFileTask(FileTransferRequest request, PutCallback callback) {
		super(request, TransferType.SAVEFILE, callback);
	}

	PutFileTask(FileTransferRequest request, ProgressCallback progressCallback, PutCallback callback) {
		this(request, callback);
		this.progressCallback = progressCallback;
	}
}
