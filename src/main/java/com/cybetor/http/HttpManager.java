/*
 * Holds the single shared HttpClient and the session cookie, and sends each RequestInfo to
 * HttpExecutor according to its method. The client is built by refreshClient and stays null until
 * then, so refreshClient must run before execute. The cookie is cached in a static field and
 * mirrored to the preference store under "Cookie". Static helpers read the device's connectivity
 * state and start POSTs on new threads without waiting for the result.
 */
package com.cybetor.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Pair;
import android.text.TextUtils;

import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import com.cybetor.base.BaseApplication;
import com.cybetor.data.prefs.PreferenceStore;

/**
 * 网络请求管理端，底层依赖了apache的库
 * 
 * 请求分get与post两类，构造参数时，分别用字符串参数与ContentBody两个类型的列表容器来实现
 */
public class HttpManager {

	// 当前的网络连接方式
	public static final int NETWORK_NONE = 0;
	public static final int NETWORK_MOBILE = 1;
	public static final int NETWORK_WIFI = 2;

	/**
	 * Client settings, read only when createHttpClient builds a client; timeouts are in
	 * milliseconds.
	 */
	private String userAgent = "Mozilla/5.0 (Windows NT 5.1) AppleWebKit/537.4 (KHTML, like Gecko) Chrome/22.0.1229.94 Safari/537.4X-Requested-With:XMLHttpRequest";
	private String charset = "UTF-8";
	private int connManagerTimeout = 30000;
	private int maxTotalConnections = 300;
	private int maxConnectionsPerRoute = 30;
	private int socketTimeout = 30000;

	private static HttpManager instance = null;
	private HttpClient client;
	private static String cookie;

	private HttpManager() {
	}

	/**
	 * Lazily creates the single instance; the second null check inside the lock stops two threads
	 * from each creating one.
	 */
	public static HttpManager getInstance() {
		if (instance == null) {
			synchronized (HttpManager.class) {
				if (instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 重新建立网络连接，参数未使用
	 */
	public void refreshClient(String machineName, int port) {

		// Each call replaces the shared client, which execute reads on every request.
		client = createHttpClient();
	}

	/**
	 * 创建一个HttpClient通路
	 */
	private HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setUserAgent(params, userAgent);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, charset);
		HttpProtocolParams.setUseExpectContinue(params, true);

		// This timeout bounds how long a request waits for a free pooled connection.
		ConnManagerParams.setTimeout(params, connManagerTimeout);
		ConnManagerParams.setMaxTotalConnections(params, maxTotalConnections);

		HttpConnectionParams.setConnectionTimeout(params, socketTimeout);
		// The same value bounds both connecting and waiting for data, 30 seconds each by default.
		HttpConnectionParams.setSoTimeout(params, socketTimeout);

		// Allows up to 30 connections per host and 300 in total.
		ConnPerRoute connPerRoute = new ConnPerRouteBean(maxConnectionsPerRoute);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		// A thread-safe connection manager lets one client serve several threads at once, such as
		// those started by executeInBackground.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		return new DefaultHttpClient(manager, params);
	}

	/**
	 * 发送一个请求分发并调用相应发送动作
	 */
	public void execute(RequestInfo req, ResponseListener resListener) {
		// A method other than GET or POST is ignored: nothing is sent and the listener is never
		// called.
		switch (req.method) {
		case RequestInfo.RequestMethod.GET:
			HttpExecutor.doGet(client, req, resListener);
			break;
		case RequestInfo.RequestMethod.POST:
			HttpExecutor.doPost(client, req, resListener);
			break;
		}
	}

	/**
	 * 后台发送post请求
	 * 
	 * @param url
	 * @param params
	 *            post参数
	 */
	public static void executeInBackground(String url, List<Pair<String, String>> params) {
		// Each call starts a new thread; the request has no listener, so its result and errors are
		// not reported back.
		Thread thread = new Thread(new AsyncRequestTask(url, params));
		thread.start();
	}

	/**
	 * 获取到当前网络类型
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return NETWORK_NONE;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return NETWORK_NONE;
		}
		if (!info.isAvailable()) {
			return NETWORK_NONE;
		}
		// 无对应网络硬件的设备上getNetworkInfo返回null
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Mobile is checked before Wi-Fi, so NETWORK_MOBILE is returned when both report
		// connected.
		if (mobileInfo != null && State.CONNECTED == mobileInfo.getState()) {
			return NETWORK_MOBILE;
		}
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo != null && State.CONNECTED == wifiInfo.getState()) {
			return NETWORK_WIFI;
		}
		// An active, available network that is neither a connected mobile nor a connected Wi-Fi
		// network yields NETWORK_NONE.
		return NETWORK_NONE;
	}

	// 需要添加访问网络权限
	public static boolean isNetworkAvailable() {
		// Uses the application context from BaseApplication, so no Context argument is needed.
		ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null ? info.isAvailable() : false;
	}

	public static String getCookie() {
		// Reloads from preferences whenever the cached value is empty, so an empty stored cookie
		// is read again on each call.
		if (TextUtils.isEmpty(cookie)) {
			cookie = PreferenceStore.getInstance().getString("Cookie", "");
		}
		return cookie;
	}

	/**
	 * Updates memory and preferences together, so the cookie outlives the process.
	 */
	public static void setCookie(String c) {
		cookie = c;
		PreferenceStore.getInstance().putString("Cookie", cookie);
	}
}
