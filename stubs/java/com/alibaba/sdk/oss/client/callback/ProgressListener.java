// Stand-in for the OSS SDK's progress listener of a transfer
// (com.alibaba.sdk.oss.client.callback.ProgressListener): bytes done of the total.
package com.alibaba.sdk.oss.client.callback;

public abstract class ProgressListener {

	public abstract void onProgress(int id, int current, int total);
}
