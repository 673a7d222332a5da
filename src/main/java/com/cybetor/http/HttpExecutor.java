/*
 * Sends GET and POST requests through an Apache HttpClient and reports the outcome to a
 * ResponseListener. Both paths attach the stored cookie, ask for gzip, and unwrap a gzip body when
 * the server says so. On status 200 they first save Set-Cookie headers and then convert the body
 * according to the request's response type. Other statuses go to onStatusError and exceptions go
 * to onException, each only when a listener is given. Cookie state lives in HttpManager and the
 * preference store and is shared by every request.
 */
package com.cybetor.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

import com.cybetor.logger.PrettyLogger;
import com.cybetor.data.prefs.PreferenceStore;
import com.cybetor.util.BitmapDecoder;
import com.ixraren.jixue.util.StreamUtil;

public class HttpExecutor {
	/**
	 * http get请求方式
	 * 
	 * @param client
	 *            Client端
	 * @param req
	 *            请求信息
	 * @param listener
	 *            请求回调
	 */
	public static void doGet(HttpClient client, RequestInfo req, ResponseListener listener) {
		InputStream is = null;
		HttpResponse response = null;
		// String parameters go into the query string; a '?' starts them unless the URL already
		// contains one, in which case they follow an '&'.
		StringBuilder url = new StringBuilder(req.url);
		if (req.stringParams != null) {
			url.append(req.url.indexOf("?") == -1 ? "?" : "&");
			try {
				for (int i = 0; i < req.stringParams.size(); i++) {
					String name = URLEncoder.encode(req.stringParams.get(i).first, "UTF-8");
					String value = URLEncoder.encode(req.stringParams.get(i).second, "UTF-8");
					// Pairs whose encoded name or value is empty are skipped, and each kept pair
					// adds a trailing '&'.
					if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
						url.append(name);
						url.append("=");
						url.append(value);
						url.append("&");
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onException(e);
				}
				return;
			}
			url.deleteCharAt(url.length() - 1);
		}
		HttpGet get = new HttpGet(url.toString());
		get.addHeader("Cookie", HttpManager.getCookie());
		get.addHeader("Accept-Encoding", "gzip");
		PrettyLogger.debug(req.toString());
		try {
			response = client.execute(get);
			is = response.getEntity().getContent();

			// Only a Content-Encoding of gzip, compared without case, wraps the stream; otherwise
			// the body is read as sent.
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				is = new GZIPInputStream(is);
			}
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				// When cookies are saved, this happens before the body is dispatched, so a
				// listener that starts another request already gets the new cookie.
				saveCookies(response.getHeaders("Set-Cookie"), req.keepCookies);
				dispatchResult(req, listener, is);
			} else {
				if (listener != null) {
					listener.onStatusError(status, response);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onException(e);
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onException(e);
			}
		} finally {
			// Closing the stream, consuming the entity and aborting the request run on every exit,
			// including errors and non-200 statuses, so the connection is released.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (response != null && response.getEntity() != null) {
				try {
					response.getEntity().consumeContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			get.abort();
		}
	}

	/**
	 * http post请求方式
	 */
	public static void doPost(HttpClient client, RequestInfo req, ResponseListener listener) {
		InputStream is = null;
		HttpResponse response = null;
		HttpPost post = new HttpPost(req.url);
		try {
			// Any body part turns the request into a multipart form, and string parameters then
			// follow the file and image parts as UTF-8 text parts.
			if (req.bodyParams != null) {

				MultipartEntity mEntityBuilder = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				for (int i = 0; i < req.bodyParams.size(); i++) {
					mEntityBuilder.addPart(req.bodyParams.get(i).first, req.bodyParams.get(i).second);
				}
				// 追加的普通字符串参数需要包装成StringBody
				if (req.stringParams != null) {
					for (int i = 0; i < req.stringParams.size(); i++) {
						mEntityBuilder.addPart(req.stringParams.get(i).first, new StringBody(req.stringParams.get(i).second, Charset.forName("UTF-8")));
					}
				}
				post.setEntity(mEntityBuilder);
			} else if (req.stringParams != null) {
				List<NameValuePair> formParams = new ArrayList<NameValuePair>();
				for (int i = 0; i < req.stringParams.size(); i++) {
					formParams.add(new BasicNameValuePair(req.stringParams.get(i).first, req.stringParams.get(i).second));
				}
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(formParams, "UTF-8");
				post.setEntity(formEntity);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onException(e);
			}
			return;
		}
		post.addHeader("Cookie", HttpManager.getCookie());
		post.addHeader("Accept-Encoding", "gzip");
		try {
			response = client.execute(post);
			is = response.getEntity().getContent();
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				is = new GZIPInputStream(is);
			}
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				saveCookies(response.getHeaders("Set-Cookie"), req.keepCookies);
				dispatchResult(req, listener, is);
			} else {
				if (listener != null) {
					listener.onStatusError(status, response);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onException(e);
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onException(e);
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (response != null && response.getEntity() != null) {
				try {
					response.getEntity().consumeContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			post.abort();
		}
	}

	/**
	 * Headers are taken when keepCookies is true or when no cookie is stored yet; otherwise the
	 * existing cookie stays unchanged.
	 */
	private static void saveCookies(Header[] headers, boolean isSaveCookie) {
		if (null == headers || headers.length == 0) {
			return;
		}
		String oldCookie = HttpManager.getCookie();
		if (!isSaveCookie && !TextUtils.isEmpty(oldCookie)) {
			return;
		}
		StringBuffer valueBuffer = new StringBuffer();
		for (Header header : headers) {
			// All headers are joined with ';', and the final ';' is removed before the result
			// replaces the shared cookie.
			valueBuffer.append(header.toString()).append(";");

			header.getName();
			String value = header.getValue();
			// Each value is also stored under the text before its first '='; for "sid=abc; Path=/"
			// the key is "sid" and the whole value is stored.
			int index = value.indexOf("=");
			if (index != -1) {
				String key = value.substring(0, index);
				PreferenceStore.getInstance().putString(key, header.getValue());
			}
		}
		if (valueBuffer.length() >= 1) {
			valueBuffer.deleteCharAt(valueBuffer.length() - 1);
		}
		HttpManager.setCookie(valueBuffer.toString());

	}

	/**
	 * Nothing is read without a listener, and an unknown response type still calls onResponse with
	 * a null result. An IOException thrown while reading goes back to the caller's catch block and
	 * from there to onException.
	 */
	private static void dispatchResult(RequestInfo req, ResponseListener listener, InputStream is) throws IOException {
		if (listener != null && is != null) {
			Object result = null;
			switch (req.responseType) {
			case RequestInfo.ResponseType.RESULT_RAW:
				result = StreamUtil.readStream(is);
				break;
			case RequestInfo.ResponseType.RESULT_TEXT:
				result = StreamUtil.writeStreamToFile(is, req.resultKey);
				break;
			case RequestInfo.ResponseType.RESULT_BITMAP:
				result = BitmapDecoder.decodeStream(is, req.width, req.height);
				break;
			}
			listener.onResponse(req.responseType, result);
		}
	}

}
