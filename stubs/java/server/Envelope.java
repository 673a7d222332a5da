package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The API's answer: {"code","text","hash","detail"}. Code 0 is success; 1000-1002 make the app log
 * out. The hash is the md5 of the detail, which the app sends back as "hash" to get a 304.
 */
public class Envelope {
	public static final int CODE_OK = 0;
	public static final int CODE_BAD_REQUEST = 1;
	public static final int CODE_NOT_LOGGED_IN = 1000;

	public static JSONObject ok(JSONObject detail) {
		return make(CODE_OK, "", detail);
	}

	/** An error answer; the text is also given as detail.err_content, where the upload reads it. */
	public static JSONObject error(int code, String text) {
		JSONObject detail = new JSONObject(true);
		detail.put("err_content", text);
		return make(code, text, detail);
	}

	private static JSONObject make(int code, String text, JSONObject detail) {
		JSONObject envelope = new JSONObject(true);
		envelope.put("code", code);
		envelope.put("text", text);
		envelope.put("hash", md5(detail.toJSONString()));
		envelope.put("detail", detail);
		return envelope;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
