/*
 * Runs CropImageActivity.saveBitmap with the cropped bitmap off the UI thread, then calls
 * closeActivity from that same worker thread.
 */
package com.ixraren.jixue.activity;

import android.graphics.Bitmap;

class SaveBitmapThread extends Thread {
    final CropImageActivity activity;
    private final Bitmap croppedBitmap;

    SaveBitmapThread(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        croppedBitmap = bitmap;
    }

    public void run() {
        activity.saveBitmap(croppedBitmap);
        activity.closeActivity();
    }
}
