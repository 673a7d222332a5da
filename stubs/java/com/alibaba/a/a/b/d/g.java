// Stand-in for the Aliyun OSS SDK's file request (obfuscated com.alibaba.a.a.b.d.g), which is the
// first commit's com.alibaba.oss.client.transfer.FileTransferRequest under its obfuscated names: k
// turns on the MD5 check, c is setUploadFile, q is putFile.
package com.alibaba.a.a.b.d;

import com.alibaba.a.a.b.c.h;
import com.alibaba.oss.client.transfer.FileTransferRequest;

import java.io.FileNotFoundException;

public class g extends FileTransferRequest {

	public g(e bucket, String key) {
		super(bucket, key);
	}

	public void k() {
		checkMd5 = true;
	}

	public void c(String path, String contentType) throws FileNotFoundException {
		setUploadFile(path, contentType);
	}

	public void q() throws FileNotFoundException, h {
		putFile();
	}
}
