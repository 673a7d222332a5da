// Stand-in for the Aliyun OSS SDK's service provider (obfuscated com.alibaba.a.a.b.c_2): a gives
// the one OSS service.
package com.alibaba.a.a.b;

public class c_2 {
	private static b_2 service;

	public static synchronized b_2 a() {
		if (service == null) {
			service = new b_2();
		}
		return service;
	}
}
