/*
 * Moves an object's content between a local file and the service, in both directions. The
 * synchronous paths build a request with createRequest, send it with sendRequest and handle the
 * response inline. The asynchronous paths hand a task to the shared executor and return a
 * ResponseHandle that wraps the progress listener. Most public entry points first assign the
 * httpMethod and filePath fields, which the helpers then read, so those fields must be set before
 * a helper runs. Uploads expect setUploadFile to have been called first, since it stores the
 * source path and the content-type header.
 */
package com.alibaba.oss.client.transfer;

import com.alibaba.sdk.oss.common.util.Preconditions;
import com.alibaba.sdk.oss.client.callback.FileResultCallback;
import com.alibaba.sdk.oss.client.callback.PutCallback;
import com.alibaba.sdk.oss.client.callback.PutCallbackWithServer;
import com.alibaba.sdk.oss.client.callback.SaveCallback;
import com.alibaba.sdk.oss.client.model.ProgressCallback;
import com.alibaba.sdk.oss.client.model.TransferException;
import com.alibaba.sdk.oss.client.model.TransferType;
import com.alibaba.sdk.oss.client.util.HttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;

/**
 * <p>
 * 文件上传下载的请求
 */
public class FileTransferRequest extends BaseFileRequest {

    public FileTransferRequest(RequestOptions options, String objectKey) {
        super(options, objectKey);
    }

    /**
     * Local path used as the download destination or the upload source; it is written by
     * downloadTo, getFileAsync, both downloadFileAsync variants and setUploadFile, and read back
     * by both getters.
     */
    private String filePath;

    /**
     * Streams the response entity straight into filePath through HttpUtils.writeToFile; an
     * IOException is wrapped in a TransferException carrying the bucket and object key.
     */
    protected void downloadToFile() throws TransferException {
        HttpResponse httpResp = sendRequest(createRequest());
        try {
            HttpUtils.writeToFile(httpResp.getEntity().getContent(), filePath);
        } catch (IOException e) {
            throw new TransferException(bucketName, objectKey, e);
        }
    }

    protected void enqueueDownloadFile(FileResultCallback userCallback) {
        // The task receives filePath as it stands at enqueue time. The progress listener is
        // attached before execute, so the task has it from its start.
        RequestTask task = new RequestTask(this, TransferType.GETFILE, userCallback, filePath);
        task.setProgressListener(progressListener);
        executor.execute(task);
    }

    protected void uploadFile() throws TransferException {
        // The cast to HttpPut relies on the caller having set httpMethod to PUT, as putFile does.
        HttpPut put = (HttpPut) createRequest();
        File file = new File(filePath);

        InputStream stream = null;
        DigestInputStream digestStream = null;
        MessageDigest md5Digest = null;
        try {
            // A missing or unreadable file fails here, and the catch below turns it into a
            // TransferException instead of a FileNotFoundException.
            FileInputStream fileStream = new FileInputStream(file);
            // With checkMd5 on, the file stream is wrapped so that every byte the entity reads
            // also updates the MD5 digest; otherwise the raw file stream is sent.
            if (checkMd5) {
                md5Digest = MessageDigest.getInstance("MD5");
                digestStream = new DigestInputStream(fileStream, md5Digest);
            }
            stream = digestStream != null ? digestStream : fileStream;
        } catch (Exception e) {
            throw new TransferException(bucketName, objectKey, e);
        }

        // The content length comes from file.length() taken at this moment, not from the number of
        // bytes actually read.
        put.setEntity(new InputStreamEntity(stream, file.length()));
        HttpResponse httpResp = sendRequest(put);
        // The digest is complete only after sendRequest has read the entity, so verification has
        // to come after the send and before the response is released.
        if (checkMd5) {
            HttpUtils.verifyMd5(bucketName, objectKey, md5Digest, httpResp);
        }
        HttpUtils.release(httpResp);
    }

    protected void enqueueSaveFile(SaveCallback userCallback, boolean callbackToServer) {
        // For example, callbackToServer true selects SAVEFILEWITHSERVERCALLBACK and false selects
        // SAVEFILE; the checkMd5 flag is passed on so the task can repeat the digest check.
        TransferType type = callbackToServer ? TransferType.SAVEFILEWITHSERVERCALLBACK
                : TransferType.SAVEFILE;

        RequestTask task = new RequestTask(this, type, userCallback, filePath, checkMd5);
        task.setProgressListener(progressListener);
        executor.execute(task);
    }

    /**
     * 将object的内容下载到指定文件路径下
     * 
     * @param destFile 指定的文件路径
     */
    public void downloadTo(String destFile) throws TransferException {
        httpMethod = HttpMethod.GET;
        filePath = destFile;
        downloadToFile();
    }

    /**
     * 以异步的方式将object的内容下载到指定文件路径下
     * 
     * @param destFile 指定的文件路径
     * @param userCallback 回调函数
     * @return 任务句柄
     */
    public ResponseHandle getFileAsync(String destFile, FileResultCallback userCallback) {
        httpMethod = HttpMethod.GET;
        filePath = destFile;
        enqueueDownloadFile(userCallback);
        return new ResponseHandle(progressListener);
    }

    /**
     * 将指定文件路径下的内容上传到object
     */
    public void putFile() throws FileNotFoundException, TransferException {
        httpMethod = HttpMethod.PUT;
        uploadFile();
    }

    /**
     * 以异步的方式将指定文件下的内容上传到object
     * 
     * @param userCallback 回调函数
     * @return 任务句柄
     */
    public ResponseHandle putFileAsync(PutCallback userCallback) {
        httpMethod = HttpMethod.PUT;
        enqueueSaveFile(userCallback, false);
        return new ResponseHandle(progressListener);
    }

    /**
     * 以异步的方式将指定文件下的内容上传到object并在上传成功后将内容作为回调到用户服务器
     * 
     * @param userCallback 回调函数
     * @return 任务句柄
     */
    public ResponseHandle putFileAsyncWithCallback(PutCallbackWithServer userCallback) {
        httpMethod = HttpMethod.PUT;
        enqueueSaveFile(userCallback, true);
        return new ResponseHandle(progressListener);
    }

    /**
     * 异步上传文件
     */
    public ResponseHandle getFileAsyncWithCallback(PutCallback userCallback) {
        // Queues a PutFileTask for this request without touching httpMethod or filePath, so it
        // uses whatever those fields already hold.
        executor.execute(new PutFileTask(this, userCallback));
        return new ResponseHandle(progressListener);
    }

    /**
     * 异步上传的方式，带有进度回调
     * 
     * @return 任务句柄
     */
    public ResponseHandle putFileAsyncWithProgress(ProgressCallback progressCallback,
            PutCallback userCallback) {
        executor.execute(new PutFileTask(this, progressCallback, userCallback));
        return new ResponseHandle(progressListener);
    }

    /**
     * 异步下载的方式
     */
    public ResponseHandle downloadFileAsync(String filePath, FileResultCallback userCallback) {
        // The parameter shadows the field, so this.filePath is needed to store the destination.
        this.filePath = filePath;
        executor.execute(new DownloadFileTask(this, userCallback));
        return new ResponseHandle(progressListener);
    }

    /**
     * 异步下载的方式，带有进度回调
     */
    public ResponseHandle downloadFileAsyncWithProgress(String filePath,
            ProgressCallback progressCallback, FileResultCallback userCallback) {
        this.filePath = filePath;
        executor.execute(new DownloadFileTask(this, progressCallback, userCallback));
        return new ResponseHandle(progressListener);
    }

    /**
     * 设置要上传的文件
     * 
     * @param filename 文件名
     * @param contentType 内容类型
     */
    public void setUploadFile(String filename, String contentType) throws FileNotFoundException {
        // An empty path is rejected before any file-system check, and a nonexistent file raises
        // FileNotFoundException before filePath is changed.
        Preconditions.checkNotEmpty(filename, "The upload file path can't be empty");
        File fileToUpload = new File(filename);
        if (!fileToUpload.exists()) {
            throw new FileNotFoundException("the file doesn't exist.");
        }
        this.filePath = filename;
        // The content type goes through HttpUtils.normalizeContentType before it reaches the
        // header setter.
        headerSetter.set(HttpUtils.normalizeContentType(contentType));
    }

    /**
     * getPath and getFilePath return the same field.
     */
    public String getPath() {
        return filePath;
    }

    public String getFilePath() {
        return filePath;
    }

}
