/*
 * Parses STS credentials from a JSON string whose "detail" object holds the key id, secret,
 * security token, expiration, duration and optional current timestamp. Any missing or mistyped
 * required field, or unparsable input, yields null instead of throwing.
 */
package com.ixraren.xuetuan.oss;

import org.json.JSONObject;

public class StsCredentials {
	public String accessKeyId;
	public String accessKeySecret;
	public long expiration;
	public String securityToken;
	public long duration;
	public long currentTs;
	public long serverTime;

	public static StsCredentials parse(String s, boolean currentServerTime) {
		StsCredentials token;
		try {
			token = new StsCredentials();
			JSONObject json = new JSONObject(s);
			JSONObject detail = json.getJSONObject("detail");

			token.accessKeyId = detail.getString("AccessKeyId");
			token.accessKeySecret = detail.getString("AccessKeySecret");
			token.expiration = detail.getLong("Expiration");
			token.securityToken = detail.getString("SecurityToken");
			token.duration = detail.getLong("Duration");
			// Without "CurrentTs" the device's current time in seconds is used instead.
			if (detail.has("CurrentTs")) {
				token.currentTs = detail.getLong("CurrentTs");
			} else {
				token.currentTs = System.currentTimeMillis() / 1000;
			}
			// Cached copies carry the saved refresh time in "sT". Fresh responses use the current
			// device seconds, which OssManager later writes back as "sT".
			if (currentServerTime) {
				token.serverTime = detail.getLong("sT");
			} else {
				token.serverTime = System.currentTimeMillis() / 1000;
			}

		} catch (Exception e) {
			token = null;
			e.printStackTrace();
		}
		return token;
	}
}
