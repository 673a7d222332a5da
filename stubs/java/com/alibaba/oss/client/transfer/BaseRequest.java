// Stand-in for the OSS SDK's request base (com.alibaba.oss.client.transfer.BaseRequest): the object
// (bucket and key) a request is about, its method, the MD5 check switch, the executor of queued
// transfers, the content type to send and the headers answered. createRequest builds the request for
// http(s)://<host>/<bucket>/<key> with the content type and the security token; sendRequest sends it
// through the system's proxy settings and turns an answer other than 2xx into a TransferException.
package com.alibaba.oss.client.transfer;

import android.text.TextUtils;

import com.alibaba.a.a.b.c.j;
import com.alibaba.sdk.oss.client.callback.ProgressListener;
import com.alibaba.sdk.oss.client.model.TransferException;

import java.io.IOException;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public abstract class BaseRequest {
	/** Plain http only: the library's TLS classes clash with the host's older ones. */
	private static final HttpClient client = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
			.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault())).build();

	private final RequestOptions options;
	protected final String bucketName;
	protected final String objectKey;
	protected HttpMethod httpMethod;
	protected boolean checkMd5;
	protected final Executor executor;
	protected ProgressListener progressListener;
	protected final HeaderSetter headerSetter = new HeaderSetter();
	protected final ResponseHeaders responseHeaders = new ResponseHeaders();

	protected BaseRequest(RequestOptions options, String objectKey) {
		this.options = options;
		this.bucketName = options.bucketName;
		this.objectKey = objectKey;
		this.executor = options.executor;
	}

	public String getBucketName() {
		return bucketName;
	}

	protected HttpUriRequest createRequest() {
		String url = (options.https ? "https://" : "http://") + options.host + "/" + bucketName + "/" + objectKey;
		HttpRequestBase request = httpMethod == HttpMethod.PUT ? new HttpPut(url)
				: httpMethod == HttpMethod.HEAD ? new HttpHead(url) : new HttpGet(url);
		request.setConfig(RequestConfig.custom().setConnectTimeout(options.connectTimeout)
				.setSocketTimeout(options.readTimeout).build());
		if (!TextUtils.isEmpty(headerSetter.contentType)) {
			request.setHeader("Content-Type", headerSetter.contentType);
		}
		request.setHeader("x-oss-security-token", options.securityToken);
		return request;
	}

	protected HttpResponse sendRequest(HttpUriRequest request) throws TransferException {
		try {
			HttpResponse response = client.execute(request);
			responseHeaders.headers.clear();
			for (Header header : response.getAllHeaders()) {
				responseHeaders.headers.add(new BasicNameValuePair(header.getName(), header.getValue()));
			}
			int status = response.getStatusLine().getStatusCode();
			if (status / 100 != 2) {
				String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
				throw new TransferException(bucketName, objectKey, new j(status, body, options.host, bucketName, objectKey));
			}
			return response;
		} catch (IOException e) {
			throw new TransferException(bucketName, objectKey, e);
		}
	}

	/** The content type sent with the request. */
	protected static class HeaderSetter {
		String contentType;

		public void set(String contentType) {
			this.contentType = contentType;
		}
	}

	/** The headers of the last answer. */
	protected static class ResponseHeaders {
		final List<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();

		public List<BasicNameValuePair> getHeaders() {
			return headers;
		}
	}
}
