/*
 * Uploads in-memory bytes or a caller-supplied stream to an object, and downloads an object into a
 * byte array. The upload source lives in the inputStream and streamLength fields, which setData or
 * setStream fill; put, putAsync and putAsyncWithCallback only read them, so one of the setters
 * must run first. The synchronous paths create, send and release the request inline. The
 * asynchronous paths queue a RequestTask carrying the progress listener on the shared executor and
 * return a ResponseHandle.
 */
package com.alibaba.oss.client.transfer;

import com.alibaba.sdk.oss.common.util.Preconditions;
import com.alibaba.sdk.oss.client.callback.ByteResultCallback;
import com.alibaba.sdk.oss.client.callback.PutCallback;
import com.alibaba.sdk.oss.client.callback.PutCallbackWithServer;
import com.alibaba.sdk.oss.client.callback.SaveCallback;
import com.alibaba.sdk.oss.client.model.TransferException;
import com.alibaba.sdk.oss.client.model.TransferType;
import com.alibaba.sdk.oss.client.util.HttpUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;

public class StreamUploadRequest extends BaseFileRequest {

    /**
     * Upload source; put reads it directly, and enqueueSave passes this same object to the
     * asynchronous task.
     */
    private InputStream inputStream;

    /**
     * Declared content length of inputStream. setData takes it from the array length, while
     * setStream stores the caller's value unchecked.
     */
    private int streamLength;

    public StreamUploadRequest(RequestOptions options, String objectKey) {
        super(options, objectKey);
    }

    /**
     * Reads the whole entity into memory with HttpUtils.readBytes, then releases the response. A
     * read failure becomes a TransferException tagged with the bucket and object key.
     */
    protected byte[] fetchBytes() throws TransferException {
        HttpResponse httpResp = sendRequest(createRequest());
        try {
            byte[] bytes = HttpUtils.readBytes(httpResp.getEntity().getContent());
            HttpUtils.release(httpResp);
            return bytes;
        } catch (IOException e) {
            throw new TransferException(getBucketName(), objectKey, e);
        }
    }

    protected void enqueueGetBytes(ByteResultCallback userCallback) {
        RequestTask task = new RequestTask(this, TransferType.GETBYTES, userCallback);
        task.setProgressListener(progressListener);
        executor.execute(task);
    }

    protected void putStream() throws TransferException {
        // The cast to HttpPut depends on httpMethod already being PUT, as put sets it.
        HttpPut put = (HttpPut) createRequest();

        InputStream stream = inputStream;

        DigestInputStream digestStream = null;
        MessageDigest md5Digest = null;
        // With checkMd5 on, the source is wrapped in a DigestInputStream, so the MD5 digest fills
        // as the entity reads the bytes. A failure to create the digest aborts the upload with a
        // TransferException.
        if (checkMd5) {
            try {
                md5Digest = MessageDigest.getInstance("MD5");
                digestStream = new DigestInputStream(inputStream, md5Digest);
                stream = digestStream;
            } catch (Exception e) {
                throw new TransferException(bucketName, objectKey, e);
            }
        }
        // The entity advertises streamLength as its length. For example, setData with a 2048-byte
        // array declares 2048.
        put.setEntity(new InputStreamEntity(stream, streamLength));
        HttpResponse httpResp = sendRequest(put);
        // The digest has seen the sent bytes only once sendRequest returns, so the check follows
        // the send.
        if (checkMd5) {
            HttpUtils.verifyMd5(bucketName, objectKey, md5Digest, httpResp);
        }
        HttpUtils.release(httpResp);
    }

    protected void enqueueSave(SaveCallback userCallback,
            boolean callbackToServer) {
        // callbackToServer true selects SAVEBYTESWITHSERVERCALLBACK, otherwise SAVEBYTES. The
        // current stream, length and checkMd5 flag are captured into the task.
        TransferType type = callbackToServer ? TransferType.SAVEBYTESWITHSERVERCALLBACK
                : TransferType.SAVEBYTES;

        RequestTask task = new RequestTask(this, type, userCallback, inputStream,
                streamLength, checkMd5);

        task.setProgressListener(progressListener);
        executor.execute(task);
    }

    /**
     * 用户可以根据byte数组设置上传数据
     */
    public void setData(byte[] data, String contentType) {
        Preconditions.checkNotNull(data, "The data to be uploaded can't be null");
        // Length and stream are both derived from the same array, so they always agree.
        this.streamLength = data.length;
        this.inputStream = new ByteArrayInputStream(data);
        headerSetter.set(HttpUtils.normalizeContentType(contentType));
    }

    /**
     * 用户可以根据InputStream设置上传数据
     */
    public void setStream(InputStream inputStream, int streamLength, String contentType) {
        Preconditions.checkNotNull(inputStream, "The inputstream to be uploaded can't be null");
        // A null content type becomes an empty string and goes to the header setter as is, without
        // the normalizeContentType step that setData applies.
        contentType = contentType == null ? "" : contentType;
        this.streamLength = streamLength;
        this.inputStream = inputStream;
        headerSetter.set(contentType);
    }

    /**
     * 获取object内容并返回字节数组
     * 
     * @throws TransferException
     */
    public byte[] getBytes() throws TransferException {
        // GET is set first so that createRequest inside fetchBytes builds a download request.
        httpMethod = HttpMethod.GET;
        return fetchBytes();
    }

    /**
     * 以异步的方式获取object内容并返回字节数组
     * 
     * @param userCallback 回调函数
     * @return 任务句柄
     */
    public ResponseHandle getBytesAsync(ByteResultCallback userCallback) {
        httpMethod = HttpMethod.GET;
        enqueueGetBytes(userCallback);
        return new ResponseHandle(progressListener);
    }

    /**
     * 将数据上传到object
     */
    public void put() throws TransferException {
        httpMethod = HttpMethod.PUT;
        putStream();
    }

    /**
     * 以异步的方式将数据上传到object
     *
     * @param userCallback 回调函数
     * @return 任务句柄
     */
    public ResponseHandle putAsync(PutCallback userCallback) {
        httpMethod = HttpMethod.PUT;
        enqueueSave(userCallback, false);
        return new ResponseHandle(progressListener);
    }

    /**
     * 以异步的方式将数据上传到object并在上传成功后将内容作为回调到用户服务器
     * 
     * @param userCallback 回调函数
     * @return 任务句柄
     */
    public ResponseHandle putAsyncWithCallback(PutCallbackWithServer userCallback) {
        httpMethod = HttpMethod.PUT;
        enqueueSave(userCallback, true);
        return new ResponseHandle(progressListener);
    }

}
