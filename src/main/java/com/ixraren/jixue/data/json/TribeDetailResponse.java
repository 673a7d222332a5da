/*
 * Wraps a raw response string: parse returns null for null or empty input, otherwise reads the
 * status code, defaulting to 0, and hands the required "detail" object to TribePost.parse.
 */
package com.ixraren.jixue.data.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeDetailResponse {
    public int code;
    public TribePost detail;

    public static TribeDetailResponse parse(String json) throws JSONException {
        TribeDetailResponse response = null;
        if (!TextUtils.isEmpty(json)) {
            response = new TribeDetailResponse();
            JSONObject obj = new JSONObject(json);
            response.code = obj.optInt("code", 0);
            response.detail = TribePost.parse(obj.getJSONObject("detail"));
        }
        return response;
    }

}
