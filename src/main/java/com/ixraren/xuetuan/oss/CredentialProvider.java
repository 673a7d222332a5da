/*
 * Builds a new i from the four fields of OssManager.token each time a() is called. It therefore
 * reflects whatever token ensureValidToken last stored, and that token must be non-null by the
 * time a() runs.
 */
package com.ixraren.xuetuan.oss;

import com.alibaba.a.a.b.c.i;
import com.alibaba.a.a.b.c.s;

class CredentialProvider extends s {

	@Override
	public i a() {
		return new i(OssManager.token.accessKeyId,
				OssManager.token.accessKeySecret,
				OssManager.token.securityToken, OssManager.token.expiration);
	}
}
