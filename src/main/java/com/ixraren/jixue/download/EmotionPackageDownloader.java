/*
 * Unpacks an emoticon zip into a target folder on a background thread and reports progress while
 * it writes. extractEntries first publishes 0 and the total uncompressed size. Then
 * ProgressOutputStream publishes the running byte count after each write, and onProgress receives
 * it on the UI thread. Any IO error sets failed. If failed stays false, onPostExecute adds the
 * package id to the stored list, deletes leftover zip files and sends the "emotion.add" broadcast.
 */
package com.ixraren.jixue.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class EmotionPackageDownloader extends
		AsyncTask<Void, Integer, Long> {

	private final File zipFile;
	private final File targetDir;
	private final Context context;
	private boolean notify;

	private int packageId;
	private  StringBuilder sb;
    private  String packageIds;

	// 所有解压文件累计写入的字节数
	private int bytesWritten = 0;

	// 解压过程中是否发生了IO错误
	private boolean failed = false;

	public EmotionPackageDownloader(int packageId, String zipFilePath,
			String targetDirPath, Context context, boolean notify) {
		this.packageId = packageId;
		zipFile = new File(zipFilePath);
		targetDir = new File(targetDirPath);

		// Creates the target folder up front; the result of mkdirs is not checked.
		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}
		this.context = context;
		this.notify = notify;
	}

	@Override
	protected Long doInBackground(Void... params) {
		long fileSize = 0;
		fileSize = extractEntries();
		return fileSize;
	}
	@Override
	protected void onPreExecute() {
		
	}
	
	/**
	 * Records the package id only when extraction finished without an IO error.
	 */
	@Override
	protected void onPostExecute(Long result) {
		if (!failed) {
			recordInstalledPackage(result);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onProgress(values);
	}

	protected void onProgress(Integer... values) {
	}

	/**
	 * Appends the id to a comma-separated preference: "" becomes "7", and "3,5" becomes "3,5,7".
	 * An id that is already there is appended again.
	 */
	protected void recordInstalledPackage(Long result) {
		packageIds = PreferenceStore.getInstance().getString(
				"emotion_package_ids", "");
		sb = new StringBuilder(packageIds);
		if (packageIds.equals("")) {
			sb.append(this.packageId);
		} else {
			sb.append("," + this.packageId);
		}
		PreferenceStore.getInstance().putString(
				"emotion_package_ids", sb.toString());
		cleanOldZips();
		final Intent intent = new Intent("emotion.add");
		MainApplication.helper.sendBroadcast(intent);
	}

	/**
	 * Returns the total bytes copied. Folder entries are skipped, and parent folders are created
	 * when a file needs them.
	 */
	private long extractEntries() {
		long size = 0;
		ZipFile z = null;
		try {
			z = new ZipFile(zipFile);

			long totalSize = totalUncompressedSize(z);
			// Sends two values, 0 and the total; later updates send one value, so onProgress must
			// check the array length.
			publishProgress(0, (int) totalSize);

			Enumeration<? extends ZipEntry> entries = z.entries();
			while (entries.hasMoreElements()) {
				ZipEntry ze = entries.nextElement();
				if (!ze.isDirectory()) {
					File f = new File(targetDir, ze.getName());
					// Resolves the entry path; a name such as "../x.png" that points outside the
					// target folder is skipped.
					if (!isInsideTargetDir(f)) {
						continue;
					}

					if (!f.getParentFile().exists()) {
						f.getParentFile().mkdirs();
					}
					if (f.exists()) {
						if (context != null) {
						}
					}
					// FileOutputStream truncates any file that already exists, so extracting again
					// overwrites the old files.
					ProgressOutputStream pos = new ProgressOutputStream(f);
					InputStream in = z.getInputStream(ze);
					size += copyStream(in, pos);
					pos.close();
				}
			}
		} catch (ZipException e) {
			failed = true;
			e.printStackTrace();
		} catch (IOException e) {
			failed = true;
			e.printStackTrace();
		} finally {
			if (z != null) {
				try {
					z.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}

	private boolean isInsideTargetDir(File f) throws IOException {
		String base = targetDir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return f.getCanonicalPath().startsWith(base);
	}

	private long totalUncompressedSize(ZipFile zip) {
		Enumeration<? extends ZipEntry> entries = zip.entries();
		long totalSize = 0;
		while (entries.hasMoreElements()) {
			ZipEntry ze = entries.nextElement();
			// 不知道为什么有的获取到的ZipEntry的Size是-1
			if (ze.getSize() >= 0) {
				totalSize += ze.getSize();
			}

		}
		return totalSize;
	}

	/**
	 * Closing the buffered wrappers also closes the entry stream and the ProgressOutputStream. A
	 * write error sets failed but still returns the partial count.
	 */
	private int copyStream(InputStream in, OutputStream out) {
		int size = 0;
		final int BUF_SIZE = 8192;
		final byte[] buffer = new byte[BUF_SIZE];
		in = new BufferedInputStream(in, BUF_SIZE);
		out = new BufferedOutputStream(out, BUF_SIZE);
		try {
			int read;
			while (true) {
				read = in.read(buffer, 0, BUF_SIZE);
				if (read != -1) {
					out.write(buffer, 0, read);
					size += read;
				} else {
					out.flush();
					break;
				}
			}
		} catch (IOException e) {
			failed = true;
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					failed = true;
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return size;
	}

	/**
	 * Each .zip file in both folders is renamed with the current time in milliseconds appended and
	 * then deleted; a failed rename or delete is ignored.
	 */
	private void cleanOldZips() {
		// 清理之前存在的zip文件
		final File oldZip[] = new File(FileUtils.downloadDir).listFiles();
		if (oldZip != null) {
			for (File f : oldZip) {
				if (f.getName().endsWith(".zip")) {
					File toBeDeletedDir = new File(f.getAbsolutePath()
							+ System.currentTimeMillis());
					f.renameTo(toBeDeletedDir);
					toBeDeletedDir.delete();
				}
			}
		}
		final File oldEmotionZip[] = new File(FileUtils.baseDir + "emotion")
				.listFiles();
		if (oldEmotionZip != null) {
			for (File f : oldEmotionZip) {
				if (f.getName().endsWith(".zip")) {
					File toBeDeletedDir = new File(f.getAbsolutePath()
							+ System.currentTimeMillis());
					f.renameTo(toBeDeletedDir);
					toBeDeletedDir.delete();
				}
			}
		}
	}

	/**
	 * Every write adds to the shared bytesWritten and publishes the new total as a single value.
	 */
	private final class ProgressOutputStream extends FileOutputStream {

		public ProgressOutputStream(File file) throws FileNotFoundException {
			super(file);
		}

		@Override
		public void write(byte[] buffer, int offset, int count)
				throws IOException {
			super.write(buffer, offset, count);
			bytesWritten += count;

			publishProgress(bytesWritten);
		}
	}
}
