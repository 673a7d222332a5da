// Stand-in for the Umeng social SDK's error (obfuscated com.umeng.socialize.a.a_2), handed to a
// sign-in listener when the sign-in fails.
package com.umeng.socialize.a;

public class a_2 extends Exception {

	public a_2(String message) {
		super(message);
	}
}
