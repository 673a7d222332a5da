package com.cybetor.http;

import org.apache.http.HttpResponse;

/**
 * Exactly one method is called per request; none are called if the request passes a null listener.
 */
public interface ResponseListener {
	/**
	 * 请求得到响应的回调
	 * 
	 * @param type
	 *            响应类型
	 * @param result
	 *            响应结果
	 */
	public void onResponse(int type, Object result);

	/**
	 * 请求返回非200状态码的回调
	 * 
	 * @param errorCode
	 *            状态码
	 * @param response
	 *            响应
	 */
	public void onStatusError(int errorCode, HttpResponse response);

	/**
	 * 请求过程中产生异常的回调
	 * 
	 * @param excepion
	 *            异常
	 */
	public void onException(Exception excepion);
}
