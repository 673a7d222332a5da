package com.ixraren.jixue.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.cybetor.util.Md5Utils;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.ShareInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app's folders and files. Everything lives in the app's own files and cache folders:
 * <pre>
 * files/                  baseDir: the bundled zips (chaochao.zip, gaozhong.zip, chuzhong.zip)
 * files/data/             FileCache.writeFile / readFile
 * files/shared/           sharedDir: the school lists unpacked from gaozhong.zip and chuzhong.zip
 * files/emotion/          downloadDir: one folder per sticker package, chaochao/ among them
 * cache/                  cacheDir: FileCache.writeCacheFile, the camera and recorder output
 * cache/u&lt;userId&gt;/&lt;md5(key)&gt;/&lt;name&gt;   getLocalPath: chat pictures and voice, downloads
 * </pre>
 */
public class FileUtils {

	public static String baseDir;
	public static String sharedDir;
	public static String downloadDir;
	public static String chaochaoDir;
	public static String cacheDir;

	public static String chaochaoZipPath;
	public static String gaozhongZipPath;
	public static String chuzhongZipPath;

	/**
	 * Where the camera and the cropper write their picture; outputUri points at it.
	 */
	public static String tempImagePath;
	public static Uri outputUri;

	/**
	 * Output of the chat voice recorder, and of the debug recorder.
	 */
	public static String RECORD_PATH;
	public static String AUDIO_PATH;

	/**
	 * Folder of the signed-in user's files, set by onLoginStateChanged.
	 */
	private static String userDir;

	private static final String[] PICTURE_EXTENSIONS = {"png", "gif", "jpg", "jpeg", "webp"};

	/**
	 * Called once from MainApplication.onCreate.
	 */
	public static void init() {
		Context context = MainApplication.instance;
		baseDir = context.getFilesDir().getAbsolutePath() + File.separator;
		sharedDir = baseDir + "shared" + File.separator;
		downloadDir = baseDir + "emotion" + File.separator;
		chaochaoDir = downloadDir + "chaochao" + File.separator;
		cacheDir = context.getCacheDir().getAbsolutePath() + File.separator;

		chaochaoZipPath = baseDir + "chaochao.zip";
		gaozhongZipPath = baseDir + "gaozhong.zip";
		chuzhongZipPath = baseDir + "chuzhong.zip";

		tempImagePath = cacheDir + "temp.jpg";
		outputUri = Uri.fromFile(new File(tempImagePath));
		RECORD_PATH = cacheDir + "record.mp3";
		AUDIO_PATH = cacheDir + "audio.aac";

		new File(baseDir + "data").mkdirs();
		new File(sharedDir).mkdirs();
		new File(downloadDir).mkdirs();
		new File(cacheDir).mkdirs();
		onLoginStateChanged();
	}

	/**
	 * Switches the per-user folder to the user now signed in (u0 when signed out). It may run
	 * before init, while the saved login is restored.
	 */
	public static void onLoginStateChanged() {
		userDir = MainApplication.instance.getCacheDir().getAbsolutePath() + File.separator + "u"
				+ MainApplication.userInfo.userId + File.separator;
		new File(userDir).mkdirs();
	}

	/**
	 * Local copy of a URL or a chat file, named after the last part of the path.
	 */
	public static String getLocalPath(String path) {
		return getLocalPath(path, getFileName(path));
	}

	/**
	 * File name in the user's folder for key, which is a URL, a file id or the timestamp of a
	 * message not yet sent. The folder is created.
	 */
	public static String getLocalPath(String key, String name) {
		File dir = new File(userDir + Md5Utils.stringMd5(key));
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator + name;
	}

	/**
	 * The last part of a path or URL, without its query: "http://a/b/c.mp3?x=1" gives "c.mp3".
	 */
	public static String getFileName(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		return query >= 0 ? name.substring(0, query) : name;
	}

	/**
	 * The text after the last dot, without the dot; "" when there is none.
	 */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot >= 0 ? fileName.substring(dot + 1) : "";
	}

	/**
	 * The file at path, with its folder created so it can be written.
	 */
	public static File getFile(String path) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		return file;
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	/**
	 * The UTF-8 text of the file; "" when it is missing or cannot be read.
	 */
	public static String readFileToString(String path) {
		try {
			return StreamUtil.readStream(new FileInputStream(path));
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * A bundled file under src/main/assets, e.g. "components/city" or "cache/home"; "" when it is
	 * missing.
	 */
	public static String readAsset(String path) {
		try {
			return StreamUtil.readStream(MainApplication.instance.getAssets().open(path));
		} catch (IOException e) {
			if (MainApplication.debugMode) {
				e.printStackTrace();
			}
			return "";
		}
	}

	/**
	 * Kept data, see FileCache.writeFile.
	 */
	public static String getDataFilePath(String name) {
		return baseDir + "data" + File.separator + name;
	}

	/**
	 * Cached answers, see FileCache.writeCacheFile. The name may be a URL with its parameters, so
	 * the file is named after its MD5.
	 */
	public static String getCacheFilePath(String name) {
		return cacheDir + Md5Utils.stringMd5(name);
	}

	/**
	 * The file behind a file: or content: uri (a picture chosen in the gallery); null when the
	 * content provider does not tell it.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor c = null;
		try {
			c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (c != null && c.moveToFirst()) {
				return c.getString(0);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return null;
	}

	/**
	 * The installed sticker packages: the folders of downloadDir that hold pictures, by name.
	 */
	public static ArrayList<String> getCategoryKeys() {
		ArrayList<String> keys = new ArrayList<String>();
		File[] dirs = new File(downloadDir).listFiles();
		if (dirs != null) {
			Arrays.sort(dirs);
			for (File dir : dirs) {
				if (dir.isDirectory() && listPictures(dir).length > 0) {
					keys.add(dir.getName());
				}
			}
		}
		return keys;
	}

	/**
	 * The tab icon of each package of getCategoryKeys, in the same order: its first picture.
	 */
	public static ArrayList<String> getIndicatorImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();
		for (String key : getCategoryKeys()) {
			paths.add(listPictures(new File(downloadDir, key))[0].getAbsolutePath());
		}
		return paths;
	}

	/**
	 * The stickers of each package by file name. title is the name without extension, url the
	 * sticker id "&lt;package&gt;/&lt;file name&gt;", imageUrl the picture's path.
	 */
	public static HashMap<String, LinkedHashMap<String, ShareInfo>> getItemsByCategory() {
		HashMap<String, LinkedHashMap<String, ShareInfo>> result = new HashMap<String, LinkedHashMap<String, ShareInfo>>();
		for (String key : getCategoryKeys()) {
			LinkedHashMap<String, ShareInfo> items = new LinkedHashMap<String, ShareInfo>();
			for (File picture : listPictures(new File(downloadDir, key))) {
				String name = picture.getName();
				ShareInfo item = new ShareInfo();
				item.title = name.substring(0, name.lastIndexOf('.'));
				item.url = key + "/" + name;
				item.imageUrl = picture.getAbsolutePath();
				items.put(name, item);
			}
			result.put(key, items);
		}
		return result;
	}

	/**
	 * Cache key of an answer that differs by the given numbers, e.g. ("teacher_detail", {12})
	 * gives "teacher_detail_12".
	 */
	public static String buildCacheKey(String name, int[] ids) {
		StringBuilder key = new StringBuilder(name);
		for (int id : ids) {
			key.append('_').append(id);
		}
		return key.toString();
	}

	/**
	 * The names of a JSON array file, e.g. a school list; empty when the file is missing.
	 */
	public static LinkedList<String> readStringList(String path) {
		LinkedList<String> list = new LinkedList<String>();
		String text = readFileToString(path);
		if (!TextUtils.isEmpty(text)) {
			try {
				JSONArray array = new JSONArray(text);
				for (int i = 0; i < array.length(); i++) {
					list.add(array.getString(i));
				}
			} catch (JSONException e) {
				if (MainApplication.debugMode) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * A picture of the app named after key, in the cache folder.
	 */
	public static String getImagePath(String key) {
		return cacheDir + key + ".jpg";
	}

	/**
	 * Copies a picture or a recording into the folder of the message sent at timestamp, under
	 * name; move deletes the source afterwards.
	 */
	public static boolean copyToChatDir(String source, long timestamp, String name, boolean move) {
		String target = getLocalPath(String.valueOf(timestamp), name);
		if (!copyFile(source, target)) {
			return false;
		}
		if (move) {
			new File(source).delete();
		}
		return true;
	}

	public static boolean copyFile(String source, String target) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(getFile(target));
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			StreamUtil.closeQuietly(in);
			StreamUtil.closeQuietly(out);
		}
	}

	/**
	 * The name a picture sent in chat keeps as its blob name: the last part of the path, as it is
	 * copied into the message's folder and uploaded.
	 */
	public static String toFileUrl(String path) {
		return getFileName(path);
	}

	public static Uri toUri(String path) {
		return Uri.parse(path);
	}

	public static File toFile(Uri uri) {
		return new File(uri.getPath());
	}

	public static String getMimeType(File file) {
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()).toLowerCase());
		return type == null ? "*/*" : type;
	}

	/**
	 * Bytes held in the cache folder, the users' chat files included.
	 */
	public static long getCacheSize() {
		return sizeOf(new File(cacheDir));
	}

	private static long sizeOf(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += sizeOf(f);
			}
		}
		return size;
	}

	/**
	 * E.g. 0 gives "0B", 2048 gives "2.0K" and 3145728 gives "3.0M".
	 */
	public static String formatSize(long size) {
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.1fK", size / 1024f);
		}
		return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
	}

	/**
	 * Empties the cache folder; false when something could not be deleted.
	 */
	public static boolean clearCache() {
		boolean cleared = deleteContents(new File(cacheDir));
		onLoginStateChanged();
		return cleared;
	}

	private static boolean deleteContents(File dir) {
		boolean deleted = true;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					deleted &= deleteContents(f);
				}
				deleted &= f.delete();
			}
		}
		return deleted;
	}

	private static File[] listPictures(File dir) {
		ArrayList<File> pictures = new ArrayList<File>();
		File[] files = dir.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				if (f.isFile() && Arrays.asList(PICTURE_EXTENSIONS).contains(getExtension(f.getName()).toLowerCase())) {
					pictures.add(f);
				}
			}
		}
		return pictures.toArray(new File[pictures.size()]);
	}
}
