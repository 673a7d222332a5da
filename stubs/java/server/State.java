package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's data, in memory: users (JSON records as the seed gives them), sign-in
 * sessions (the uid cookie's value to a user id), uploads and the apps' latest versions.
 */
public class State {

	/** A file sent to /upload. */
	public static class Upload {
		public int id;
		public int ownerId;
		public String category;
		public String filename;
		public String contentType;
		public byte[] bytes;
	}

	private final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	private final Map<String, Integer> sessions = new HashMap<String, Integer>();
	private final Map<Integer, Upload> uploads = new LinkedHashMap<Integer, Upload>();
	private final SecureRandom random = new SecureRandom();
	private JSONObject apps;
	private int nextUserId = 1;
	private int nextUploadId = 1;

	static State load(String seedFile) throws IOException {
		JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
		State state = new State();
		JSONArray users = seed.getJSONArray("users");
		for (int i = 0; users != null && i < users.size(); i++) {
			state.putUser(users.getJSONObject(i));
		}
		state.apps = seed.containsKey("apps") ? seed.getJSONObject("apps") : new JSONObject();
		return state;
	}

	private void putUser(JSONObject user) {
		int id = user.getIntValue("user_id");
		users.put(id, user);
		nextUserId = Math.max(nextUserId, id + 1);
	}

	public synchronized JSONObject user(int userId) {
		return users.get(userId);
	}

	/** The first user whose field key holds value, or null. */
	public synchronized JSONObject findUser(String key, String value) {
		for (JSONObject user : users.values()) {
			if (value.equals(user.getString(key))) {
				return user;
			}
		}
		return null;
	}

	/** Gives the record the next user id and keeps it. */
	public synchronized JSONObject addUser(JSONObject user) {
		user.put("user_id", nextUserId);
		putUser(user);
		return user;
	}

	/** Opens a session for the user; the token is the uid cookie's value. */
	public synchronized String openSession(int userId) {
		String token = userId + "-" + new BigInteger(64, random).toString(16);
		sessions.put(token, userId);
		return token;
	}

	/** The user of a session, or null when the token is unknown or closed. */
	public synchronized JSONObject sessionUser(String token) {
		Integer userId = sessions.get(token);
		return userId == null ? null : users.get(userId);
	}

	public synchronized void closeSession(String token) {
		sessions.remove(token);
	}

	public synchronized Upload addUpload(int ownerId, String category, String filename, String contentType, byte[] bytes) {
		Upload upload = new Upload();
		upload.id = nextUploadId++;
		upload.ownerId = ownerId;
		upload.category = category;
		upload.filename = filename;
		upload.contentType = contentType;
		upload.bytes = bytes;
		uploads.put(upload.id, upload);
		return upload;
	}

	public synchronized Upload upload(int id) {
		return uploads.get(id);
	}

	/** The latest version record of an app (by package name), or null. */
	public synchronized JSONObject app(String packageName) {
		return packageName == null ? null : apps.getJSONObject(packageName);
	}
}
