/*
 * Prints the stack trace of an h and then branches on te.a(). LOCAL_EXCEPTION and OSS_EXCEPTION
 * values each get their own set of getter calls, and any other value only has its trace printed.
 */
package com.ixraren.xuetuan.oss;

import com.alibaba.a.a.b.c.h;
import com.alibaba.a.a.b.c.j;

public class OssErrorHandler {

	public static void handleException(h te) {
		te.printStackTrace();
		if (te.a() == h.a_2.LOCAL_EXCEPTION) {
			te.b();
			te.getMessage();
			te.d();
		} else if (te.a() == h.a_2.OSS_EXCEPTION) {
			te.b();
			j oe = te.c();
			oe.f();
			oe.e();
			oe.a();
			oe.c();
			oe.d();
			oe.b();
		}
	}
}
