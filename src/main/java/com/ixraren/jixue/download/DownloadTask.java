/*
 * Downloads one file from a URL into a given directory on a background thread, shows progress on a
 * ProgressBar, and then hands the saved file to EmotionPackageDownloader. The constructor names
 * the target file after the last path segment of the URL. download() opens the connection and
 * skips the transfer when a file of the server's length already exists. Otherwise it copies the
 * stream through ProgressOutputStream, whose writes publish the running byte count.
 * onProgressUpdate tells the two kinds of progress apart by how many values it gets, and
 * onPostExecute starts the next step only when a nonzero count was copied.
 */
package com.ixraren.jixue.download;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixraren.jixue.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Async Task to download file from URL
 */
public class DownloadTask extends AsyncTask<Void, Integer, Long> {
    /**
     * Counts bytes as they reach the file. Only the array-range write is overridden, which is the
     * form BufferedOutputStream calls when it flushes, so each call adds its count and publishes
     * the running total as a single value.
     */
    private final class ProgressOutputStream extends FileOutputStream {
        public ProgressOutputStream(File file) throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            super.write(buffer, offset, count);
            downloadedBytes += count;
            publishProgress(downloadedBytes);
        }
    }

    /**
     * Running total of bytes written, updated on the background thread by each
     * ProgressOutputStream write.
     */
    private int downloadedBytes = 0;
    private ProgressOutputStream outputStream;
    /** Download Url */
    private URL url;
    /** Download file */
    private File targetFile;
    private TextView statusView;
    private ProgressBar progressBar;
    private int downloadType;
    private Context context;

    public DownloadTask(int type, String downloadUrl, String path, Context ctx, TextView status, ProgressBar progress) {
        this.context = ctx;
        downloadType = type;
        this.statusView = status;
        this.progressBar = progress;
        try {
            this.url = new URL(downloadUrl);
            String fileName = new File(url.getFile()).getName();
        	targetFile = new File(path, fileName);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Long doInBackground(Void... params) {
        return download();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Two values come only from the first publish in download(): the second is the content
        // length, and -1 means unknown, which switches the bar to indeterminate. A single value is
        // the running byte count.
        if (values.length > 1) {
            int contentLength = values[1];
            if (contentLength == -1) {
            	progressBar.setIndeterminate(true);
            } else {
            	progressBar.setMax(contentLength);
            }
        } else {
        	progressBar.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Long bytesCopied) {
        // 0 means either the file was already present with the server's length or nothing was
        // copied; in both cases no follow-up task starts.
        if (bytesCopied != 0) {
        	statusView.setVisibility(View.GONE);
        	progressBar.setVisibility(View.GONE);
            // The downloaded file's absolute path goes to EmotionPackageDownloader together with
            // FileUtils.downloadDir.
            EmotionPackageDownloader task = new EmotionPackageDownloader(downloadType, targetFile.getAbsolutePath(), FileUtils.downloadDir, context, true);
            task.execute();
        }
    }

    private long download() {
        URLConnection connection;
        int bytesCopied = 0;
        try {
            connection = url.openConnection();
            // getContentLength returns -1 when the server sends no length. Since File.length() is
            // never negative, such a file is always fetched again.
            int fileLength = connection.getContentLength();
            // 如果文件已存在，并且大小和服务器上的文件一致认为已经下载成功
            if (targetFile.exists() && fileLength == targetFile.length()) {
                // Returning 0 skips both the copy and the follow-up in onPostExecute.
                return 0;
            }
            outputStream = new ProgressOutputStream(targetFile);
            // Publishes 0 and the length together so the UI can set the bar's maximum before any
            // bytes arrive.
            publishProgress(0, fileLength);
            bytesCopied = copy(connection.getInputStream(), outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytesCopied;
    }

    /**
     * This method uses java.io.InputStream and java.io.OutputStream to read
     * bytes from a source stream and write them out to the target stream.
     */
    private int copy(InputStream source, OutputStream target) {
        // Reads in chunks of up to 8192 bytes. On an IOException the count so far is returned, and
        // both buffered streams are still closed in finally.
        byte[] buffer = new byte[8192];
        int size;
        BufferedInputStream in = new BufferedInputStream(source, 8192);
        BufferedOutputStream out = new BufferedOutputStream(target, 8192);
        int bytesCopied = 0;
        try {
            while ((size = in.read(buffer, 0, 8192)) != -1) {
                out.write(buffer, 0, size);
                bytesCopied += size;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytesCopied;
    }
}
