// Stand-in for the OSS SDK's callback of a download to a file (com.alibaba.sdk.oss.client.callback.FileResultCallback).
// No caller implements or calls it.
package com.alibaba.sdk.oss.client.callback;

public interface FileResultCallback {
}
