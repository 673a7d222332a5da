/*
 * Background job that downloads the update file from the URL held in
 * MainApplication.currentUser.language to its local path through
 * UpdateDownloadService.downloadFile. It then posts the outcome on the given handler: 0 for a
 * complete file, 2 for a length mismatch and 1 for any exception.
 */
package com.ixraren.jixue.service;

import android.os.Handler;
import android.os.Message;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.FileUtils;

class DownloadTask implements Runnable {
    final UpdateDownloadService service;
    private final Message message;
    private final Handler handler;

    DownloadTask(UpdateDownloadService service, Message message, Handler handler) {
        this.service = service;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // A null currentUser throws here and is reported as code 1.
            String apkFileUrl = MainApplication.currentUser.language;

            String apkFileName = FileUtils.getLocalPath(apkFileUrl);
            boolean downloadSuccess = service.downloadFile(apkFileUrl, apkFileName);
            if (downloadSuccess) {
                // 下载成功
                message.what = 0;
                handler.sendMessage(message);
            } else {
                // 失败
                message.what = 2;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 失败
            message.what = 1;
            handler.sendMessage(message);
        }
        // Cleared after every outcome, including exceptions, so startDownload accepts the next
        // attempt; downloadFile is what sets it true.
        service.downloading = false;
    }
}
