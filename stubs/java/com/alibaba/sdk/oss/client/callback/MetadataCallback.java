// Stand-in for the OSS SDK's callback of a metadata request (com.alibaba.sdk.oss.client.callback.MetadataCallback).
// No caller implements or calls it.
package com.alibaba.sdk.oss.client.callback;

public interface MetadataCallback {
}
