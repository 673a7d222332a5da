/*
 * Receives the stages of a request: start, early cached success, background parsing of a result,
 * and then completion or error.
 */
package com.ixraren.jixue.download;

public interface Callback {
	public void onStart2(int param);

	public void onSuccess(Response response);

	/**
	 * 后台线程解析结果
	 */
	public Object parseResult(Response response);

	public void onComplete(Response response);

	public void onError(int module, int type, String error, Response response);
}
