// Stand-in for the OSS SDK's base of the file and byte requests
// (com.alibaba.oss.client.transfer.BaseFileRequest).
package com.alibaba.oss.client.transfer;

public abstract class BaseFileRequest extends BaseRequest {

	protected BaseFileRequest(RequestOptions options, String objectKey) {
		super(options, objectKey);
	}
}
