/*
 * Uploads local image and mp3 files to a storage bucket and returns their public URLs. Every
 * upload first passes ensureValidToken. That method reads cached STS credentials, requests new
 * ones over HTTP when they are missing or expired, and creates or updates the shared static
 * ossClient. The static token is shared state: CredentialProvider reads it whenever the client
 * asks for credentials. ensureValidToken does blocking HTTP and file I/O, which is why
 * UploadThread calls uploadFile off the caller's thread.
 */
package com.ixraren.xuetuan.oss;

import android.content.Context;

import com.cybetor.util.Md5Utils;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.app.HttpHelper;
import com.ixraren.jixue.model.HttpResult;
import com.ixraren.jixue.util.FileUtils;

import java.io.FileNotFoundException;
import java.util.HashMap;

import org.json.JSONObject;

public class OssManager {

	private static final String imageBaseUrl = "http://image.static.example/";
	private static final String yunBaseUrl = "http://yun.static.example/";

	private static final String mp3Ext = "mp3";
	private static final String pngExt = "png";
	private static final String jpgExt = "jpg";
	private static final String jpegExt = "jpeg";
	private static final String webpExt = "webp";

	private static final String mp3MimeType = "audio/mpeg";
	private static final String pngMimeType = "image/png";
	private static final String jpgMimeType = "image/jpg";
	private static final String jpegMimeType = "image/jpeg";
	private static final String webpMimeType = "image/webp";

	static String bucketName = "tupo-static";

	public static com.alibaba.a.a.b.b_2 ossClient;
	public static StsCredentials token;

	public static void startChatUpload() {
		new UploadThread().start();
	}

	/**
	 * Called only the first time a valid token exists. It passes the client the application
	 * context, the regional host name, the CredentialProvider, and the server timestamp from the
	 * token. It then applies a c_2 that carries maxConcurrency.
	 */
	private static void initOssClient(Context context, long serverTime) {
		int maxConcurrency = 5;

		com.alibaba.a.a.b.e.a_2.a();

		ossClient = com.alibaba.a.a.b.c_2.a();
		ossClient.a(context);

		ossClient.b("oss-cn-beijing.aliyuncs.com");

		ossClient.a(com.alibaba.a.a.b.c.a_2.PRIVATE);
		ossClient.a(com.alibaba.a.a.b.c.b_2.FEDERATION_TOKEN);
		ossClient.a(new CredentialProvider());
		ossClient.a(serverTime);

		com.alibaba.a.a.b.c.c_2 oc = new com.alibaba.a.a.b.c.c_2();

		oc.a(5 * 1000);
		oc.b(15 * 1000);
		oc.d(maxConcurrency);

		oc.a(false);
		ossClient.a(oc);
	}

	/**
	 * Returns the public URL, or an empty string when there is no logged-in user, no token can be
	 * obtained, or the extension is unsupported. Errors from the file hash or the request
	 * propagate as the declared exceptions.
	 */
	public static String uploadFile(String uploadFilePath, String prefix)
			throws FileNotFoundException, com.alibaba.a.a.b.c.h {

		String finalUrl = "";
		if (!ensureValidToken()) {
			return "";
		}

		String url = imageBaseUrl;
		String fileName = FileUtils.getFileName(uploadFilePath);

		// Object key: <prefix>/<path hash>_<first 6 chars of name hash>.<ext>
		StringBuilder sb = new StringBuilder();
		sb.append(prefix).append("/")
				.append(Md5Utils.md5OfFile(uploadFilePath))
				.append("_")
				.append(Md5Utils.stringMd5(fileName).substring(0, 6));
		String ext = FileUtils.getExtension(fileName).toLowerCase();

		String contentType = "";
		if (ext.equals(jpegExt)) {
			contentType = jpegMimeType;
		} else if (ext.equals(jpgExt)) {
			contentType = jpgMimeType;
		} else if (ext.equals(mp3Ext)) {
			// mp3 files are the only type served from the yun base URL. All image types use the
			// image base URL.
			url = yunBaseUrl;
			contentType = mp3MimeType;
		} else if (ext.equals(pngExt)) {
			contentType = pngMimeType;
		} else if (ext.equals(webpExt)) {
			contentType = webpMimeType;
		} else {
			// Any other extension, including none, returns before any request is made.
			return "";
		}
		sb.append(".").append(ext);

		com.alibaba.a.a.b.d.e ro = ossClient.a(bucketName);
		com.alibaba.a.a.b.d.g fileTransferRequest = ossClient.a(ro,
				sb.toString());
		fileTransferRequest.k();
		fileTransferRequest.c(uploadFilePath, contentType);
		fileTransferRequest.q();

		// The URL is assembled locally from the base URL and object key rather than taken from the
		// request.
		finalUrl = url + sb.toString();
		return finalUrl;
	}

	/**
	 * Returns true only when a usable token is in place. It reloads the token from the cache file
	 * on every call, so a fresh token written by another call is picked up.
	 */
	private static boolean ensureValidToken() {

		if (!MainApplication.userInfo.isLoggedIn()) {
			return false;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("app-android-");
		// Cache key example: a type 1 user with id 42 gives "app-android-stu42". A user type other
		// than 1 or 2 appends nothing, giving "app-android-42".
		switch (MainApplication.userType) {
			case 1 :
				sb.append("stu");
				break;
			case 2 :
				sb.append("tea");
				break;
		}
		sb.append(MainApplication.userInfo.userId);

		token = StsCredentials.parse(
				FileCache.getInstance().readCacheFile(sb.toString()), true);
		boolean tokenValid = true;
		// The cached token expires once its duration has passed since the stored server time
		if (ossClient == null || token == null
				|| (token.duration <= (System.currentTimeMillis() / 1000 - token.serverTime))) {

			// Example: duration 3600 and stored serverTime 1000 make the token count as expired
			// once device time reaches 4600 seconds. A null client or token also forces a refresh.
			tokenValid = false;

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("action", "get_token");

			// Unlike the cache key, any user type other than 1 is sent as the teacher client id.
			if (MainApplication.userType == 1) {
				params.put("client_id", "app-android-stu");
			} else {
				params.put("client_id", "app-android-tea");
			}
			params.put("duration", "3600");
			HttpResult result = HttpHelper.getInstance()
					.requestGet(ApiEndpoints.stsUrl, params);
			if (result.statusCode == 200) {
				// Passing false stamps serverTime with the device's current seconds. The expiry
				// check above then measures elapsed time from this moment.
				token = StsCredentials.parse(result.resultString, false);
			}
			if (token != null) {
				// The client's clock is set from currentTs, which is the server's "CurrentTs" when
				// present. On later refreshes the existing client is only re-timed, not rebuilt.
				if (ossClient == null) {
					initOssClient(MainApplication.instance, token.currentTs);
				} else {
					ossClient.a(token.currentTs);
				}

				try {
					JSONObject json = new JSONObject(result.resultString);
					// The response is stored with the refresh time under "sT", which parse(...,
					// true) requires when reading the cache back. tokenValid becomes true only
					// after this write succeeds.
					json.getJSONObject("detail").put("sT", token.serverTime);
					FileCache.getInstance().writeCacheFile(sb.toString(),
							json.toString());
					tokenValid = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return tokenValid;
	}
}
