/*
 * Starts the download of one emoji package when its row's download button is tapped, and sends
 * progress to that row's button and progress bar. It also stores the running task in
 * ChatBaseActivity.channelCache under the package id. EmojiPackageAdapter checks that cache when
 * it rebinds rows, so a row whose download is running gets no new listener.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.jixue.activity.ChatBaseActivity;
import com.ixraren.jixue.download.DownloadTask;
import com.ixraren.jixue.model.ResourcePackage;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.ResourceIds;

class DownloadClickListener implements View.OnClickListener  {
    final EmojiPackageAdapter adapter;
    private final EmojiPackageAdapter.ViewHolder holder;
    private final ResourcePackage item;

    DownloadClickListener(EmojiPackageAdapter adapter, EmojiPackageAdapter.ViewHolder holder, ResourcePackage item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.download.setBackgroundResource(ResourceIds.Color2.transparent);
        DownloadTask downloadTask = new DownloadTask(item.packageId, item.downloadUrl, FileUtils.cacheDir, adapter.context, holder.download, holder.progressBar);
        downloadTask.execute();
        ChatBaseActivity.channelCache.put(String.valueOf(item.packageId), downloadTask);
    }
}
