/*
 * Static helpers that send HTTP requests on a caller-supplied Apache HttpClient and share one
 * saved cookie string through HttpManager. Each request asks for gzip and unpacks a gzip-encoded
 * body. In finally, each one closes the stream, consumes the entity and aborts the request to free
 * the connection. get and postForm return an HttpResult carrying the URL, status, body and any
 * caught exception, while uploadFile returns only the body text or null. saveCookies decides when
 * a response's Set-Cookie headers replace the stored cookie, and copies some of them into
 * PreferenceStore.
 */
package com.ixraren.jixue.app;

import android.text.TextUtils;

import com.cybetor.data.prefs.PreferenceStore;
import com.cybetor.http.HttpManager;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.model.HttpResult;
import com.ixraren.jixue.util.DebugLog;
import com.ixraren.jixue.util.StreamUtil;
import com.ixraren.xuetuan.j.EventTracker;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

// 网络请求工具：上传文件、GET 与 POST 请求
public class HttpHelper2 {

	/**
	 * Sends the image as part file1 and userSid as text part s to the upload endpoint. Failures
	 * during the request itself come back as a null result rather than an exception.
	 */
	public static String uploadFile(HttpClient httpClient, String userSid, ContentBody imageBody) throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		multipartEntity.addPart("file1", imageBody);
		multipartEntity.addPart("s", new StringBody(userSid));
		return executeMultipart(httpClient, multipartEntity);
	}


	private static String executeMultipart(HttpClient httpClient, MultipartEntity multipart) {
		HttpResponse response = null;
		InputStream inputs = null;
		String resultString = null;
		// Sets HTTP/1.1 on the passed client's own params, so the change stays on that client for
		// later requests too.
		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		HttpPost httpPost = new HttpPost(ApiEndpoints.uploadUrl);
		httpPost.addHeader("Cookie", HttpManager.getCookie());
		httpPost.addHeader("Accept-Encoding", "gzip");
		/*** 上传文件 ***/
		httpPost.setEntity(multipart);
		try {
			/*** 获取服务返回数据 ***/
			response = httpClient.execute(httpPost);
			inputs = response.getEntity().getContent();
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				inputs = new GZIPInputStream(inputs);
			}
			resultString = StreamUtil.readStream(inputs);
		} catch (Exception e) {
			EventTracker.trackUploadFailed("upload_method:" + e.getClass().getSimpleName());
			e.printStackTrace();
		} finally {
			if (inputs != null) {
				try {
					inputs.close();
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
			}
			if (response != null) {
				try {
					response.getEntity().consumeContent();
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
			}
			// Aborting after the entity is consumed releases the connection, even when reading
			// failed partway.
			if (httpPost != null) {
				httpPost.abort();
			}
		}
		return resultString;
	}

	/**
	 * Returns true only when the parsed version info exists and reports a newer version; the
	 * parsed object replaces MainApplication.currentUser even when it is null.
	 */
	public static boolean checkVersion() throws Exception {
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("version", String.valueOf(MainApplication.versionCode));
		postParams.put("app", MainApplication.packageName);
		HttpResult result = HttpHelper.getInstance().requestPost(ApiEndpoints.appVersionUrl, postParams);
		MainApplication.currentUser = ApiJsonParser.parseVersionInfo(result.resultString);
		return MainApplication.currentUser != null && MainApplication.currentUser.enabledFlag;
	}

	/**
	 * 发送网络get请求
	 * 
	 * @param urlstr 请求路径
	 * @param inputs get请求携带的参数
	 * @return 请求结果
	 */
	public static HttpResult get(HttpClient httpClient, String urlstr, Map<String, String> inputs) {
		InputStream inputs2 = null;
		HttpGet httpGet = null;
		HttpResponse netResponse = null;
		StringBuilder sb = new StringBuilder();
		sb.append(urlstr);
		// Joins the parameters with & when the url already has a query, and with ? otherwise.
		if (urlstr.indexOf("?") != -1) {
			sb.append("&");
		} else {
			sb.append("?");
		}
		for (Map.Entry<String, String> item : inputs.entrySet()) {
			String key = null;
			String value = null;
			try {
				// A null key or value makes encode throw; that entry is then skipped rather than
				// failing the request.
				key = URLEncoder.encode(item.getKey(), "UTF-8");
				value = URLEncoder.encode(item.getValue(), "UTF-8");
			} catch (Exception e) {
				if (MainApplication.debugMode)
					e.printStackTrace();
			}
			if (key != null && value != null) {
				sb.append(key);
				sb.append("=");
				sb.append(value);
				sb.append("&");
			}
		}
		sb.deleteCharAt(sb.length() - 1);
		httpGet = new HttpGet(sb.toString());
		// The result holds the final encoded URL from the start, so a failed request still reports
		// what was sent.
		HttpResult result = new HttpResult(httpGet.getURI().toString());
		httpGet.addHeader("Cookie", HttpManager.getCookie());
		httpGet.addHeader("Accept-Encoding", "gzip");
		try {
			netResponse = httpClient.execute(httpGet);
			result.statusCode = netResponse.getStatusLine().getStatusCode();
			// Only a 200 response has its body read and its cookies saved; any other status
			// returns just the URL and statusCode.
			if (netResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputs2 = netResponse.getEntity().getContent();
				Header contentEncoding = netResponse.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputs2 = new GZIPInputStream(inputs2);
				}
				// Passing false stores the response cookies only when no cookie is saved yet.
				saveCookies(netResponse, false);
				result.resultString = StreamUtil.readStream(inputs2);
			}
		} catch (Exception e) {
			// Failures are returned inside the result instead of thrown, so callers must check
			// result.exception.
			result.exception = e;
		} finally {
			if (inputs2 != null) {
				try {
					inputs2.close();
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
			}
			if (netResponse != null && netResponse.getEntity() != null) {
				try {
					netResponse.getEntity().consumeContent();
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
			}
			httpGet.abort();
		}
		return result;
	}

	/**
	 * 发送网络post请求
	 * 
	 * @param urlstr 请求路径
	 * @param inputs post请求携带的参数
	 * @return 请求结果
	 */
	public static HttpResult post(HttpClient httpClient, String urlstr, Map<String, String> inputs) {
		return postForm(httpClient, urlstr, inputs, false);
	}

	/**
	 * 发送网络post请求
	 * 
	 * @param urlstr 请求路径
	 * @param inputs post请求携带的参数
	 * @param updateCookie 为true时不发送已保存的cookie，并用响应中的cookie覆盖
	 * @return 请求结果
	 */
	public static HttpResult postForm(HttpClient httpClient, String urlstr, Map<String, String> inputs,
	        boolean updateCookie) {
		InputStream inputs2 = null;
		HttpPost httpPost = null;
		HttpResponse netResponse = null;
		HttpContext localContext = null;
		httpPost = new HttpPost(urlstr);

		// A fresh cookie store per request confines any cookies the client tracks itself to this
		// one request; the lasting cookie lives in HttpManager.
		localContext = new BasicHttpContext();
		CookieStore cookieStore = new BasicCookieStore();
		// Bind custom cookie store to the local context
		localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

		HttpResult result = new HttpResult(httpPost.getURI().toString());
		httpPost.addHeader("Accept-Encoding", "gzip");
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> item : inputs.entrySet()) {
			parameters.add(new BasicNameValuePair(item.getKey(), item.getValue()));
		}
		String cookieString = HttpManager.getCookie();
		// With updateCookie true, the request goes out without the saved cookie, and a 200
		// response's Set-Cookie headers then overwrite it.
		if (!updateCookie) {
			httpPost.addHeader("Cookie", cookieString);
		}
		try {
			// Parameters are form-encoded as UTF-8 in the map's iteration order.
			httpPost.setEntity(new UrlEncodedFormEntity(parameters, HTTP.UTF_8));
			netResponse = httpClient.execute(httpPost, localContext);
			result.statusCode = netResponse.getStatusLine().getStatusCode();
			if (result.statusCode == HttpStatus.SC_OK) {
				inputs2 = netResponse.getEntity().getContent();
				Header contentEncoding = netResponse.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputs2 = new GZIPInputStream(inputs2);
				}
				if (updateCookie)
					saveCookies(netResponse, true);
				else
					saveCookies(netResponse, false);
				result.resultString = StreamUtil.readStream(inputs2);
			}
		} catch (Exception e) {
			result.exception = e;
			e.printStackTrace();
		} finally {
			if (inputs2 != null) {
				try {
					inputs2.close();
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
			}
			if (netResponse != null && netResponse.getEntity() != null) {
				try {
					netResponse.getEntity().consumeContent();
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
			}
			httpPost.abort();
		}
		return result;
	}

	/**
	 * Starts a new thread on each call. The response and any failure are dropped, so the caller
	 * learns nothing about the outcome.
	 */
	public static void postInBackground(String url, HashMap<String, String> params) {
		new Thread(new AsyncPost(url, params)).start();
	}

	/**
	 * Builds the stored cookie by joining every Set-Cookie header with ;. The existing cookie is
	 * kept unless update is true or none is saved, so without update the first saved cookie stays.
	 */
	private static void saveCookies(HttpResponse res, boolean update) {
		Header[] headers = res.getHeaders("Set-Cookie");
		if (headers == null || headers.length == 0) {
			return;
		}
		String cookieString = HttpManager.getCookie();
		if (update || TextUtils.isEmpty(cookieString)) {
			StringBuffer cookie = new StringBuffer();
			for (Header header : headers) {
				cookie.append(header.toString());
				cookie.append(";");
				// Header values that begin with uid, utype or guest_id are also saved whole under
				// that key, e.g. uid=5; path=/ is stored under uid as uid=5; path=/.
				if (header.getValue().startsWith("uid")) {
					PreferenceStore.getInstance().putString("uid", header.getValue());
				} else if (header.getValue().startsWith("utype")) {
					PreferenceStore.getInstance().putString("utype", header.getValue());
				} else if (header.getValue().startsWith("guest_id")) {
					PreferenceStore.getInstance().putString("guest_id", header.getValue());
				}
			}
			// Strips the ; appended after the last header.
			if (cookie.length() >= 1)
				cookie.deleteCharAt(cookie.length() - 1);
			DebugLog.logDebug("save cookie");
			HttpManager.setCookie(cookie.toString());
		}
	}
}
