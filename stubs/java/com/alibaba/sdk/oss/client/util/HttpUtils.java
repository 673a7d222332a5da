// Stand-in for the OSS SDK's HTTP helpers (com.alibaba.sdk.oss.client.util.HttpUtils): reading an
// answer's body into a file or bytes, releasing an answer, the content type sent for none given, and
// the MD5 check of an upload against the ETag (the MD5 in hex) the storage answers.
package com.alibaba.sdk.oss.client.util;

import com.alibaba.sdk.oss.client.model.TransferException;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	public static void writeToFile(InputStream in, String path) throws IOException {
		OutputStream out = new FileOutputStream(path);
		try {
			copy(in, out);
		} finally {
			out.close();
		}
	}

	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	/** Reads what is left of the body, so the connection can serve the next request. */
	public static void release(HttpResponse response) {
		EntityUtils.consumeQuietly(response.getEntity());
	}

	/** The content type as given, or application/octet-stream for none. */
	public static String normalizeContentType(String contentType) {
		return contentType == null || contentType.isEmpty() ? "application/octet-stream" : contentType;
	}

	/** Throws when the digest of the bytes sent is not the ETag the storage answered. */
	public static void verifyMd5(String bucketName, String objectKey, MessageDigest digest, HttpResponse response)
			throws TransferException {
		Header etag = response.getFirstHeader("ETag");
		String sent = String.format("%032x", new BigInteger(1, digest.digest()));
		if (etag == null || !etag.getValue().replace("\"", "").equalsIgnoreCase(sent)) {
			release(response);
			throw new TransferException(bucketName, objectKey,
					new IOException("MD5 " + sent + " of the upload is not the ETag " + etag));
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
