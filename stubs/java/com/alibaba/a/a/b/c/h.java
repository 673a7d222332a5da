// Stand-in for the Aliyun OSS SDK's transfer error (obfuscated com.alibaba.a.a.b.c.h; its source
// form com.alibaba.sdk.oss.client.model.TransferException is the one thrown): a = kind
// (failed on the device, or refused by the server), b = object key, c = the server's error answer,
// d = the local cause.
package com.alibaba.a.a.b.c;

public class h extends Exception {

	public enum a_2 {
		LOCAL_EXCEPTION, OSS_EXCEPTION
	}

	private final String key;
	private final j error;
	private final Exception cause;

	public h(String key, Exception cause) {
		super(cause);
		this.key = key;
		this.error = null;
		this.cause = cause;
	}

	public h(String key, j error) {
		super("request for " + key + " refused: HTTP " + error.c());
		this.key = key;
		this.error = error;
		this.cause = null;
	}

	public a_2 a() {
		return error == null ? a_2.LOCAL_EXCEPTION : a_2.OSS_EXCEPTION;
	}

	public String b() {
		return key;
	}

	public j c() {
		return error;
	}

	public Exception d() {
		return cause;
	}
}
