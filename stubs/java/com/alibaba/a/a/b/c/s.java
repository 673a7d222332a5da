// Stand-in for the Aliyun OSS SDK's token getter (obfuscated com.alibaba.a.a.b.c.s): a gives the
// current temporary credentials.
package com.alibaba.a.a.b.c;

public abstract class s {

	public abstract i a();
}
