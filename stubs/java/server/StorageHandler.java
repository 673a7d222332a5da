package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The object storage's part, for the storage and public hosts that a run routes here through the
 * HTTP proxy setting: PUT /<bucket>/<key> with a security token from /sts that has not expired (header
 * x-oss-security-token) stores the body under that path and answers its MD5 as the ETag, else 403;
 * GET /<bucket>/<key> serves it back, and so does GET /<key> on a host that the seed's "oss_domains"
 * binds to the bucket (the public URLs the app hands on).
 */
public class StorageHandler implements HttpHandler {
	private final State state;

	StorageHandler(State state) {
		this.state = state;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("PUT".equals(ex.getRequestMethod())) {
				if (!state.validStsToken(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
					send(ex, 403, "application/xml", "<Error><Code>InvalidSecurityToken</Code></Error>".getBytes(StandardCharsets.UTF_8));
					return;
				}
				byte[] bytes = ApiCall.readAll(ex.getRequestBody());
				state.putObject(path, ex.getRequestHeaders().getFirst("Content-Type"), bytes);
				ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
				ex.sendResponseHeaders(200, -1);
				return;
			}
			String bucket = state.bucketOfDomain(ex.getRequestHeaders().getFirst("Host"));
			State.StoredObject object = state.object(bucket == null ? path : "/" + bucket + path);
			if (object == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			send(ex, 200, object.contentType, object.bytes);
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
		if (contentType != null) {
			ex.getResponseHeaders().set("Content-Type", contentType);
		}
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream body = ex.getResponseBody();
		body.write(bytes);
		body.close();
	}

	private static String md5(byte[] bytes) {
		try {
			return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
