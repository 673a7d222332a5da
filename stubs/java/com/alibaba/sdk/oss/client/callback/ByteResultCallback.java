// Stand-in for the OSS SDK's callback of a download into bytes (com.alibaba.sdk.oss.client.callback.ByteResultCallback).
// No caller implements or calls it.
package com.alibaba.sdk.oss.client.callback;

public interface ByteResultCallback {
}
