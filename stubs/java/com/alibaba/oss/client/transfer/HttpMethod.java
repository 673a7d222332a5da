// Stand-in for the OSS SDK's request methods (com.alibaba.oss.client.transfer.HttpMethod).
package com.alibaba.oss.client.transfer;

public enum HttpMethod {
	GET, PUT, HEAD
}
