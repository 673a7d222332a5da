/*
 * Reduces an OSS token response to one validity flag.
 */
package com.ixraren.jixue.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class OssTokenInfo {
	
	public boolean valid = true;

	public static OssTokenInfo parseFrom(String json) {
		OssTokenInfo tk = new OssTokenInfo();
		JSONObject obj = JSONObject.parseObject(json);
		String ossToken = obj.getString("oss_token");
		// Only an empty or missing "oss_token" reaches parseBoolean, which returns false for it;
		// any non-empty token leaves valid true.
		if (TextUtils.isEmpty(ossToken)) {
			tk.valid = Boolean.parseBoolean(ossToken);
		}
		return tk;
	}
	
}
