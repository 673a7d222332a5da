// Stand-in for the OSS SDK's queued transfer (com.alibaba.oss.client.transfer.RequestTask): the
// request's executor runs it, and it runs the request's transfer of its type with what the request
// holds then. No caller reads a result from the callback, so it reports none; a failure goes to the
// executor thread.
package com.alibaba.oss.client.transfer;

import com.alibaba.sdk.oss.client.callback.ProgressListener;
import com.alibaba.sdk.oss.client.model.ProgressCallback;
import com.alibaba.sdk.oss.client.model.TransferType;

import java.io.InputStream;

class RequestTask implements Runnable {
	final BaseRequest request;
	final TransferType type;
	ProgressCallback progressCallback;
	ProgressListener progressListener;

	RequestTask(BaseRequest request, TransferType type, Object callback) {
		this.request = request;
		this.type = type;
	}

	RequestTask(BaseRequest request, TransferType type, Object callback, String filePath) {
		this(request, type, callback);
	}

	RequestTask(BaseRequest request, TransferType type, Object callback, String filePath, boolean checkMd5) {
		this(request, type, callback);
	}

	RequestTask(BaseRequest request, TransferType type, Object callback, InputStream stream, int length, boolean checkMd5) {
		this(request, type, callback);
	}

	void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	@Override
	public void run() {
		try {
			switch (type) {
			case GETFILE:
				((FileTransferRequest) request).downloadToFile();
				break;
			case SAVEFILE:
			case SAVEFILEWITHSERVERCALLBACK:
				((FileTransferRequest) request).uploadFile();
				break;
			case GETBYTES:
				((StreamUploadRequest) request).fetchBytes();
				break;
			case SAVEBYTES:
			case SAVEBYTESWITHSERVERCALLBACK:
				((StreamUploadRequest) request).putStream();
				break;
			case META:
				((MetadataRequest) request).fetchMetadata();
				break;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
