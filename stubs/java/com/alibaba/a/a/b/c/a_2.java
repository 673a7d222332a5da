// Stand-in for the Aliyun OSS SDK's access control setting (obfuscated com.alibaba.a.a.b.c.a_2).
package com.alibaba.a.a.b.c;

public enum a_2 {
	PRIVATE
}
