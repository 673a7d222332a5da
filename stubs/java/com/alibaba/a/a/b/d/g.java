// Stand-in for the Aliyun OSS SDK's file request (obfuscated com.alibaba.a.a.b.d.g; the excluded
// com.alibaba.oss.client.transfer.FileTransferRequest is its source form): k turns on the MD5
// check, c sets the file and its content type, q uploads it with an HTTP PUT to
// http(s)://<host>/<bucket>/<key>. The request is not signed. With the MD5 check on, the file's
// MD5 goes in a Content-MD5 header for the server to check.
package com.alibaba.a.a.b.d;

import android.util.Base64;

import com.alibaba.a.a.b.c.c_2;
import com.alibaba.a.a.b.c.h;
import com.alibaba.a.a.b.c.j;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class g {
	private final e bucket;
	private final String key;
	private boolean checkMd5;
	private String path;
	private String contentType;

	public g(e bucket, String key) {
		this.bucket = bucket;
		this.key = key;
	}

	public void k() {
		checkMd5 = true;
	}

	public void c(String path, String contentType) throws FileNotFoundException {
		if (path == null || !new File(path).exists()) {
			throw new FileNotFoundException("the file doesn't exist: " + path);
		}
		this.path = path;
		this.contentType = contentType;
	}

	public void q() throws h {
		c_2 config = bucket.service.config;
		String host = bucket.service.host;
		File file = new File(path);
		HttpURLConnection conn = null;
		try {
			URL url = new URL((config.https ? "https://" : "http://") + host + "/" + bucket.name + "/" + key);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(config.connectTimeout);
			conn.setReadTimeout(config.readTimeout);
			conn.setRequestMethod("PUT");
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(file.length());
			conn.setRequestProperty("Content-Type", contentType);
			if (checkMd5) {
				conn.setRequestProperty("Content-MD5", md5Base64(file));
			}
			OutputStream out = conn.getOutputStream();
			copy(new FileInputStream(file), out);
			out.close();
			int status = conn.getResponseCode();
			if (status / 100 != 2) {
				InputStream err = conn.getErrorStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				if (err != null) {
					copy(err, body);
				}
				throw new h(key, new j(status, body.toString("UTF-8"), host, bucket.name, key));
			}
		} catch (IOException e) {
			throw new h(key, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String md5Base64(File file) throws IOException {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					md5.update(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return Base64.encodeToString(md5.digest(), Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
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
