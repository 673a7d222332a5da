// Stand-in for the Umeng social SDK's entity (obfuscated com.umeng.socialize.bean.ay) that share
// and sign-out results are reported with: it names the service they came from.
package com.umeng.socialize.bean;

public class ay {
	public final String descriptor;

	public ay(String descriptor) {
		this.descriptor = descriptor;
	}
}
