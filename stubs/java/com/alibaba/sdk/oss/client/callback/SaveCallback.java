// Stand-in for the OSS SDK's base of the upload callbacks (com.alibaba.sdk.oss.client.callback.SaveCallback).
// No caller implements or calls it.
package com.alibaba.sdk.oss.client.callback;

public interface SaveCallback {
}
