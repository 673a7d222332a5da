// Stand-in for the OSS SDK's callback of an upload (com.alibaba.sdk.oss.client.callback.PutCallback).
// No caller implements or calls it.
package com.alibaba.sdk.oss.client.callback;

public interface PutCallback extends SaveCallback {
}
