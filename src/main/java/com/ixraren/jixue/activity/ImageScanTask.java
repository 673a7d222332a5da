package com.ixraren.jixue.activity;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.album.picker.bean.ImageFolder;

import java.io.File;

/**
 * Scans the phone's jpeg and png images (newest first) and adds one ImageFolder per folder that
 * holds them, then tells the handler: MSG_SCAN_SUCCESS (0), or MSG_SCAN_EMPTY (1) when there is
 * no external storage.
 */
class ImageScanTask implements Runnable {
	final AlbumSelectorActivity owner;

	ImageScanTask(AlbumSelectorActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			owner.handler.sendEmptyMessage(1);
			return;
		}
		Cursor cursor = owner.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				File parent = path == null ? null : new File(path).getParentFile();
				if (parent == null || !owner.seenPaths.add(parent.getAbsolutePath())) {
					continue;
				}
				ImageFolder folder = new ImageFolder();
				folder.setDir(parent.getAbsolutePath());
				folder.setFirstImagePath(path);
				folder.setCount(owner.listImagePaths(parent).length);
				owner.folders.add(folder);
			}
			cursor.close();
		}
		owner.handler.sendEmptyMessage(0);
	}
}
