package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One API request as a handler sees it: the query and form (or multipart) parameters, the files
 * sent, the signed-in user found from the uid cookie, and the cookies the answer sets.
 */
public class ApiCall {
	/** The app sends back whole "Set-Cookie:" lines joined by ';', so uid= is searched for anywhere. */
	private static final Pattern UID = Pattern.compile("(?<![\\w])uid=([^;\\s]+)");
	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
	private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
	private static final Pattern PART_FILENAME = Pattern.compile("[;\\s]filename=\"([^\"]*)\"");
	private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

	/** A file part of a multipart request. */
	public static class Part {
		public String filename;
		public String contentType;
		public byte[] bytes;
	}

	public final Map<String, String> params = new HashMap<String, String>();
	public final Map<String, Part> files = new HashMap<String, Part>();
	final List<String> setCookies = new ArrayList<String>();
	/** GET or POST. */
	public String method;
	/** http://host:port of this server, as the client named it. */
	public String root;
	/** The uid cookie's value, or null. */
	public String session;
	/** The signed-in user, or null. */
	public JSONObject user;

	static ApiCall read(HttpExchange ex, State state) throws IOException {
		ApiCall call = new ApiCall();
		call.method = ex.getRequestMethod();
		call.root = "http://" + ex.getRequestHeaders().getFirst("Host");
		parseForm(ex.getRequestURI().getRawQuery(), call.params);
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			call.parseMultipart(body, find(BOUNDARY, type));
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), call.params);
		}
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			Matcher m = UID.matcher(String.join(";", cookies));
			if (m.find()) {
				call.session = m.group(1);
				call.user = state.sessionUser(call.session);
			}
		}
		return call;
	}

	public String param(String name) {
		return params.get(name);
	}

	/** The parameter, or "" when it is absent. */
	public String text(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	public int intParam(String name, int fallback) {
		try {
			return Integer.parseInt(params.get(name));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	public long longParam(String name, long fallback) {
		try {
			return Long.parseLong(params.get(name));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The offset parameter (0 when absent) within a list of count items. */
	public int offset(int count) {
		return Math.min(Math.max(intParam("offset", 0), 0), count);
	}

	/** The items from the offset parameter on, as many as the limit parameter asks, else size. */
	public <T> List<T> page(List<T> items, int size) {
		int start = offset(items.size());
		int limit = intParam("limit", size);
		return items.subList(start, Math.min(items.size(), start + (limit > 0 ? limit : size)));
	}

	/** The items of the grade (top_category) and subject (sub_category) asked for. */
	public List<JSONObject> inCategory(List<?> items) {
		int top = intParam("top_category", 0);
		int sub = intParam("sub_category", 0);
		List<JSONObject> matching = new ArrayList<JSONObject>();
		for (Object item : items) {
			JSONObject json = (JSONObject) item;
			if (json.getIntValue("top_category") == top && json.getIntValue("sub_category") == sub) {
				matching.add(json);
			}
		}
		return matching;
	}

	/** Adds a Set-Cookie line to the answer, e.g. "uid=12; Path=/". */
	public void setCookie(String cookie) {
		setCookies.add(cookie);
	}

	private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private void parseMultipart(byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length + 2; // past the delimiter and its CRLF (or the closing "--")
			int next = indexOf(body, delimiter, start);
			int split = indexOf(body, headerEnd, start);
			if (next < 0 || split < 0 || split > next) {
				break;
			}
			String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, split + headerEnd.length, next - 2);
			String name = find(PART_NAME, headers);
			String filename = find(PART_FILENAME, headers);
			if (filename == null) {
				params.put(name, new String(content, StandardCharsets.UTF_8));
			} else {
				Part part = new Part();
				part.filename = filename;
				part.contentType = find(PART_TYPE, headers);
				part.bytes = content;
				files.put(name, part);
			}
			pos = next;
		}
	}

	private static String find(Pattern pattern, String text) {
		Matcher m = pattern.matcher(text);
		return m.find() ? m.group(1).trim() : null;
	}

	private static int indexOf(byte[] data, byte[] target, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
			for (int j = 0; j < target.length; j++) {
				if (data[i + j] != target[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
