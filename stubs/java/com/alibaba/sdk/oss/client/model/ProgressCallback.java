// Stand-in for the OSS SDK's user progress callback (com.alibaba.sdk.oss.client.model.ProgressCallback):
// bytes done of the total for a request.
package com.alibaba.sdk.oss.client.model;

import com.alibaba.oss.client.transfer.BaseRequest;

public interface ProgressCallback {

	void onProgress(BaseRequest request, int current, int total);
}
