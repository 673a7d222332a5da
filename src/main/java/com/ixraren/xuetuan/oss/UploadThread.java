/*
 * Runs one upload on a separate thread, so the blocking token request and file transfer do not run
 * on the caller's thread. It sends the file "xialuote.jpeg" from the external storage root under
 * the "chat" prefix, and any failure is only printed.
 */
package com.ixraren.xuetuan.oss;

import android.os.Environment;

import com.alibaba.a.a.b.c.h;

import java.io.File;
import java.io.FileNotFoundException;

class UploadThread extends Thread {

	@Override
	public void run() {
		String srcPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "xialuote.jpeg";
		try {
			OssManager.uploadFile(srcPath, "chat");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (h e) {
			e.printStackTrace();
		}

	}
}
