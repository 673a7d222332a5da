// Stand-in for the OSS SDK's bucket options (com.alibaba.oss.client.transfer.RequestOptions; the
// SDK's obfuscated bucket com.alibaba.a.a.b.d.e is one): where a request goes (host, bucket, http or
// https), its timeouts, the security token it carries and the executor of queued transfers.
package com.alibaba.oss.client.transfer;

import java.util.concurrent.Executor;

public class RequestOptions {
	final String host;
	final String bucketName;
	final boolean https;
	final int connectTimeout;
	final int readTimeout;
	final String securityToken;
	final Executor executor;

	public RequestOptions(String host, String bucketName, boolean https, int connectTimeout, int readTimeout,
			String securityToken, Executor executor) {
		this.host = host;
		this.bucketName = bucketName;
		this.https = https;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.securityToken = securityToken;
		this.executor = executor;
	}
}
