// Stand-in for the Aliyun OSS SDK's error answer (obfuscated com.alibaba.a.a.b.c.j): a = reason
// (the HTTP status as text), b = answer body, c = HTTP status, d = host, e = bucket, f = object key.
package com.alibaba.a.a.b.c;

public class j {
	private final int status;
	private final String body;
	private final String host;
	private final String bucket;
	private final String key;

	public j(int status, String body, String host, String bucket, String key) {
		this.status = status;
		this.body = body;
		this.host = host;
		this.bucket = bucket;
		this.key = key;
	}

	public String a() {
		return String.valueOf(status);
	}

	public String b() {
		return body;
	}

	public int c() {
		return status;
	}

	public String d() {
		return host;
	}

	public String e() {
		return bucket;
	}

	public String f() {
		return key;
	}
}
