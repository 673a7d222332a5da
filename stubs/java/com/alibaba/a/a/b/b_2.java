// Stand-in for the Aliyun OSS SDK's service (obfuscated com.alibaba.a.a.b.b_2): set-up (context,
// host, ACL, auth type, token getter, server time, client settings), then buckets and file
// requests. Requests carry the token getter's security token and are not signed, so the ACL, auth
// type and server time are not needed; queued transfers run on as many threads as the settings say.
package com.alibaba.a.a.b;

import android.content.Context;

import com.alibaba.a.a.b.d.e;
import com.alibaba.a.a.b.d.g;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class b_2 {
	public String host;
	public com.alibaba.a.a.b.c.c_2 config = new com.alibaba.a.a.b.c.c_2();
	public com.alibaba.a.a.b.c.s tokenGetter;
	public Executor executor;

	public void a(Context context) {
	}

	public void b(String host) {
		this.host = host;
	}

	public void a(com.alibaba.a.a.b.c.a_2 acl) {
	}

	public void a(com.alibaba.a.a.b.c.b_2 authType) {
	}

	public void a(com.alibaba.a.a.b.c.s tokenGetter) {
		this.tokenGetter = tokenGetter;
	}

	public void a(long serverTime) {
	}

	public void a(com.alibaba.a.a.b.c.c_2 config) {
		this.config = config;
		executor = Executors.newFixedThreadPool(config.maxConcurrency);
	}

	/** The bucket of that name. */
	public e a(String bucketName) {
		return new e(this, bucketName);
	}

	/** A request for the object under key in the bucket. */
	public g a(e bucket, String key) {
		return new g(bucket, key);
	}
}
