// Stand-in for the Aliyun OSS SDK's bucket (obfuscated com.alibaba.a.a.b.d.e): the service and the
// bucket name.
package com.alibaba.a.a.b.d;

import com.alibaba.a.a.b.b_2;

public class e {
	final b_2 service;
	final String name;

	public e(b_2 service, String name) {
		this.service = service;
		this.name = name;
	}
}
