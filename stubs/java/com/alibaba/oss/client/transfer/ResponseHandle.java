// Stand-in for the OSS SDK's handle of a queued transfer (com.alibaba.oss.client.transfer.ResponseHandle).
// No caller uses a handle, so it holds nothing.
package com.alibaba.oss.client.transfer;

import com.alibaba.sdk.oss.client.callback.ProgressListener;

public class ResponseHandle {

	ResponseHandle(ProgressListener progressListener) {
	}
}
