/*
 * Describes one HTTP request as a mutable builder: method, URL, string parameters, file or image
 * body parts, how to turn the response into a result, and whether to save returned cookies.
 * Setters return this, so calls chain after create, and HttpExecutor reads the public fields
 * directly. Any body part makes a POST multipart; POSTs with only strings are URL-encoded, and
 * GETs put the strings in the query.
 */
package com.cybetor.http;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.util.Pair;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;

public class RequestInfo {
	/** 代表是get或者post请求 */
	public static final class RequestMethod {
		public static final int GET = 1;
		public static final int POST = 2;
	}

	/** 代表得到的请求结果，默认是直接返回字符串处理 */
	public static final class ResponseType {
		public static final int RESULT_RAW = 0;
		public static final int RESULT_TEXT = 10;
		public static final int RESULT_BITMAP = 20;
	}

	public int sequence;
	public int method;
	public String url;
	public List<Pair<String, String>> stringParams;
	public List<Pair<String, ContentBody>> bodyParams;
	/**
	 * Chooses the conversion in HttpExecutor.dispatchResult; setResultKey and setResultSize each
	 * overwrite it, so the last one called wins.
	 */
	public int responseType = ResponseType.RESULT_RAW;

	// RESULT_TEXT
	public String resultKey;

	// RESULT_BITMAP
	public int width;
	public int height;

	// 是否保存cookie
	public boolean keepCookies;

	private RequestInfo(int sequence, int method, String url) {
		if (method >= 0) {
			TextUtils.isEmpty(url);
		}
		this.sequence = sequence;
		this.method = method;
		this.url = url;
	}

	/**
	 * 标识一个请求 sequence,method,url
	 */
	public static RequestInfo create(int sequence, int method, String url) {
		return new RequestInfo(sequence, method, url);
	}

	/**
	 * 得到text的类型返回，同时设置本地缓存的文件名
	 */
	public RequestInfo setResultKey(String resultKey) {
		this.responseType = ResponseType.RESULT_TEXT;
		this.resultKey = resultKey;
		return this;
	}

	/**
	 * 得到bitmap类型，同时按照要求设置得到的bitmap大小
	 * 
	 * @param width
	 * @param height
	 * @param placeHolder
	 *            未使用
	 * @return
	 */
	public RequestInfo setResultSize(int width, int height, Bitmap placeHolder) {
		this.responseType = ResponseType.RESULT_BITMAP;
		this.width = width;
		this.height = height;
		return this;
	}

	public RequestInfo setKeepCookies(boolean keepCookies) {
		this.keepCookies = keepCookies;
		return this;
	}

	/**
	 * 普通字符串型参数
	 */
	public RequestInfo addParam(String name, String value) {
		// Pairs with an empty or null name or value are dropped here, unlike addParams, which
		// appends the list as given.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
			if (stringParams == null) {
				stringParams = new ArrayList<Pair<String, String>>();
			}
			stringParams.add(new Pair<String, String>(name, value));
		}
		return this;
	}

	/**
	 * 普通字符串型参数
	 */
	public RequestInfo addParams(List<Pair<String, String>> params) {
		if (params != null) {
			if (stringParams == null) {
				stringParams = new ArrayList<Pair<String, String>>();
			}
			// Entries are copied into the request's own list, so later changes to the passed list
			// do not reach the request.
			stringParams.addAll(params);
		}
		return this;
	}

	public RequestInfo addFile(String name, String filename) {
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(filename)) {
			File file = new File(filename);
			// A missing file is skipped without notice, and the request is then sent without that
			// part.
			if (file != null && file.exists()) {
				if (bodyParams == null) {
					bodyParams = new ArrayList<Pair<String, ContentBody>>();
				}
				FileBody fileBody = new FileBody(file);
				bodyParams.add(new Pair<String, ContentBody>(name, fileBody));
			}
		}
		return this;
	}

	/***
	 * 以JPEG格式压缩后作为上传参数
	 */
	public RequestInfo addBitmap(String name, String fileName, Bitmap bmp) {
		if (!TextUtils.isEmpty(name) && bmp != null) {
			if (bodyParams == null) {
				bodyParams = new ArrayList<Pair<String, ContentBody>>();
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Quality 100 keeps the most detail at the cost of size, and the whole encoded image
			// is held in memory.
			bmp.compress(CompressFormat.JPEG, 100, bos);
			byte[] data = bos.toByteArray();
			// fileName is the file name sent with the part; name is the form field.
			ByteArrayBody bin = new ByteArrayBody(data, fileName);
			bodyParams.add(new Pair<String, ContentBody>(name, bin));
		}
		return this;
	}

	@Override
	public String toString() {
		// Builds the line that doGet logs; body parts show only their file name and length, not
		// their content.
		StringBuilder sb = new StringBuilder();
		sb.append("RequestInfo ").append(methodName());
		sb.append(" url=").append(url);
		sb.append(" stringParams={");
		if (stringParams == null) {
			sb.append("null");
		} else {
			for (int i = 0; i < stringParams.size(); i++) {
				sb.append("{key=").append(stringParams.get(i).first);
				sb.append(",value=").append(stringParams.get(i).second);
				sb.append("}");
			}

		}
		sb.append("} bodyParams={");
		if (bodyParams != null) {
			for (int i = 0; i < bodyParams.size(); i++) {
				sb.append("{key=").append(bodyParams.get(i).first);
				sb.append(",Filename=").append(bodyParams.get(i).second.getFilename());
				sb.append(",ContentLength").append(bodyParams.get(i).second.getContentLength());
				sb.append("}");
			}
		} else {
			sb.append("null");
		}
		sb.append("}");
		return sb.toString();
	}

	private String methodName() {
		switch (method) {
		case RequestMethod.GET:
			return "GET";
		case RequestMethod.POST:
			return "POST";
		}
		// Any method other than GET or POST prints as "null".
		return "null";
	}
}
