// Stand-in for the Aliyun OSS SDK's bucket (obfuscated com.alibaba.a.a.b.d.e), which is
// com.alibaba.oss.client.transfer.RequestOptions: the service's host, settings, executor and the
// security token its token getter gives now, for the bucket of that name.
package com.alibaba.a.a.b.d;

import com.alibaba.a.a.b.b_2;
import com.alibaba.oss.client.transfer.RequestOptions;

public class e extends RequestOptions {

	public e(b_2 service, String name) {
		super(service.host, name, service.config.https, service.config.connectTimeout, service.config.readTimeout,
				service.tokenGetter.a().securityToken, service.executor);
	}
}
