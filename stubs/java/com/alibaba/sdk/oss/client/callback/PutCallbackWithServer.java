// Stand-in for the OSS SDK's callback of an upload that the storage passes on to the user's server (com.alibaba.sdk.oss.client.callback.PutCallbackWithServer).
// No caller implements or calls it.
package com.alibaba.sdk.oss.client.callback;

public interface PutCallbackWithServer extends SaveCallback {
}
