/*
 * Fetches an object's metadata with a HEAD request. It either returns the response headers
 * directly as name-value pairs or queues a META task on the executor that reports to a
 * MetadataCallback.
 */
package com.alibaba.oss.client.transfer;

import com.alibaba.sdk.oss.client.callback.MetadataCallback;
import com.alibaba.sdk.oss.client.model.TransferException;
import com.alibaba.sdk.oss.client.model.TransferType;
import com.alibaba.sdk.oss.client.util.HttpUtils;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.message.BasicNameValuePair;

public class MetadataRequest extends BaseRequest {

    public MetadataRequest(RequestOptions options, String objectKey) {
        super(options, objectKey);
    }

    public List<BasicNameValuePair> fetchMetadata() throws TransferException {
        httpMethod = HttpMethod.HEAD;
        HttpResponse httpResp = sendRequest(createRequest());
        // The headers are read from the responseHeaders field rather than from httpResp, and they
        // are taken before the response is released.
        List<BasicNameValuePair> result = responseHeaders.getHeaders();
        HttpUtils.release(httpResp);
        return result;
    }

    public void requestMetadataAsync(MetadataCallback userCallback) {
        // httpMethod is set before the task is built, so the request it runs is a HEAD.
        httpMethod = HttpMethod.HEAD;
        RequestTask task = new RequestTask(this, TransferType.META, userCallback);
        executor.execute(task);
    }

}
