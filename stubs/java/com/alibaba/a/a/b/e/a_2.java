// Stand-in for the Aliyun OSS SDK's log switch (obfuscated com.alibaba.a.a.b.e.a_2): a turns the
// SDK's log on. The stand-in writes no log.
package com.alibaba.a.a.b.e;

public class a_2 {

	public static void a() {
	}
}
