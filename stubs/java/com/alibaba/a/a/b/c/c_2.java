// Stand-in for the Aliyun OSS SDK's client settings (obfuscated com.alibaba.a.a.b.c.c_2): a(int)
// connect timeout, b(int) read timeout (ms), d(int) queued transfers at a time, a(boolean) https.
package com.alibaba.a.a.b.c;

public class c_2 {
	public int connectTimeout;
	public int readTimeout;
	public int maxConcurrency;
	public boolean https;

	public void a(int ms) {
		connectTimeout = ms;
	}

	public void b(int ms) {
		readTimeout = ms;
	}

	public void d(int count) {
		maxConcurrency = count;
	}

	public void a(boolean https) {
		this.https = https;
	}
}
