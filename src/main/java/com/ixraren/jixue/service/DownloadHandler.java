/*
 * Runs on the thread its looper belongs to and turns the result code that DownloadTask posts into
 * the last user-facing step of an update download. Code 0 means the file arrived complete. It then
 * either launches the package installer at once or swaps the progress notification for a
 * tap-to-install one. Codes 1 and 2 turn the notification into a retry entry that starts
 * UpdateDownloadService again. It reads and writes the service's notification fields directly, and
 * they exist because onStartCommand runs showNotification before the download starts.
 */
package com.ixraren.jixue.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.FileUtils;

import java.io.File;

class DownloadHandler extends Handler {
    /**
     * The owning service, whose notification, notificationManager, notificationId, pendingIntent
     * and intent fields this handler reuses and overwrites.
     */
    final UpdateDownloadService service;

    DownloadHandler(UpdateDownloadService service) { this.service = service; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // 更新成功
            case 0:
                // Without a current user the download URL cannot be read again, so no local path
                // can be built and the service just stops.
                if (MainApplication.currentUser == null) {
                    // 停止当前服务
                    service.stopService(service.intent);
                    break;
                }
                // This is the same value DownloadTask downloaded from, so getLocalPath maps it to
                // the same file that downloadFile wrote.
                String apkFileUrl = MainApplication.currentUser.language;
                String apkFileName = FileUtils.getLocalPath(apkFileUrl);

                Uri uri = Uri.fromFile(new File(apkFileName));

                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // The package-archive MIME type makes ACTION_VIEW resolve to the system package
                // installer.
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                // 下载完，安装

                if ((MainApplication.currentUser != null && MainApplication.currentUser.autoplay)) {
                    // 直接启动安装
                    // 移除通知
                    service.notificationManager.cancel(service.notificationId);
                    // 调用Activity启动安装界面
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starting an activity from a service context needs the NEW_TASK flag set just
                    // above, otherwise the platform refuses the call.
                    service.startActivity(installIntent);
                    // 停止当前服务
                    service.stopService(service.intent);
                } else {
                    // 手动安装,
                    // 设置点击完成后的跳转(跳转到不同的Activity或系统服务)
                    service.pendingIntent = PendingIntent.getActivity(service, 0, installIntent, 0);
                    // 自定义Notification显示页面
                    service.notification.setLatestEventInfo(service, "超级学团", "下载成功，点击安装",
                            service.pendingIntent);
                    // 通知管理器
                    service.notificationManager.notify(service.notificationId, service.notification);
                    // 停止当前服务
                    service.stopService(service.intent);
                }
                break;

            // 更新失败，请重新下载
            case 1:
            // Code 1 (an exception in the task) and code 2 (a size mismatch) both end here. The
            // notification stays up, and tapping it starts UpdateDownloadService again, which
            // rebuilds the notification and retries.
            case 2:
                // 设置点击完成后的跳转(跳转到不同的Activity或系统服务)
                Intent intent = new Intent(service, UpdateDownloadService.class);
                service.pendingIntent = PendingIntent.getService(service, 0, intent, 0);
                // 自定义Notification显示页面
                service.notification.setLatestEventInfo(service, "超级学团", "下载失败,点击重试!",
                        service.pendingIntent);
                // 通知管理器
                service.notificationManager.notify(service.notificationId, service.notification);
                break;
            // Any other code stops the service and leaves the notification as it is.
            default:
                // 停止当前服务
                service.stopService(service.intent);
                break;
        }
    }
}
