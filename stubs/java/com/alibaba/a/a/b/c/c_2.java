// Stand-in for the Aliyun OSS SDK's client settings (obfuscated com.alibaba.a.a.b.c.c_2): a(int)
// connect timeout, b(int) read timeout (ms), d(int) uploads at a time, a(boolean) https. The
// stand-in uploads on the caller's thread, so the number at a time is not needed.
package com.alibaba.a.a.b.c;

public class c_2 {
	public int connectTimeout;
	public int readTimeout;
	public boolean https;

	public void a(int ms) {
		connectTimeout = ms;
	}

	public void b(int ms) {
		readTimeout = ms;
	}

	public void d(int count) {
	}

	public void a(boolean https) {
		this.https = https;
	}
}
