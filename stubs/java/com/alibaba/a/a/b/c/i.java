// Stand-in for the Aliyun OSS SDK's temporary credentials (obfuscated com.alibaba.a.a.b.c.i):
// access key id, secret, security token and expiry.
package com.alibaba.a.a.b.c;

public class i {
	public final String accessKeyId;
	public final String accessKeySecret;
	public final String securityToken;
	public final long expiration;

	public i(String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
		this.accessKeyId = accessKeyId;
		this.accessKeySecret = accessKeySecret;
		this.securityToken = securityToken;
		this.expiration = expiration;
	}
}
