// Stand-in for the Aliyun OSS SDK's auth type (obfuscated com.alibaba.a.a.b.c.b_2): temporary
// (STS) credentials.
package com.alibaba.a.a.b.c;

public enum b_2 {
	FEDERATION_TOKEN
}
