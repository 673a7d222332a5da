// Stand-in for the OSS SDK's transfer error (com.alibaba.sdk.oss.client.model.TransferException,
// the source form of the obfuscated com.alibaba.a.a.b.c.h the app catches): failed on the device
// (the cause), or refused by the storage (its error answer).
package com.alibaba.sdk.oss.client.model;

import com.alibaba.a.a.b.c.h;
import com.alibaba.a.a.b.c.j;

public class TransferException extends h {

	public TransferException(String bucketName, String objectKey, Exception cause) {
		super(objectKey, cause);
	}

	public TransferException(String bucketName, String objectKey, j error) {
		super(objectKey, error);
	}
}
