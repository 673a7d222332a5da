// Stand-in for the Umeng analytics configuration (obfuscated com.umeng.a.a_2): b sets the app key.
// An analytics stand-in records nothing, so the key is not kept.
package com.umeng.a;

public class a_2 {

	public static void b(String appKey) {
	}
}
