/*
 * Holds one request's module code, parsed result, params and originating task; result stays null
 * until a reply is parsed.
 */
package com.ixraren.jixue.download;

import java.util.HashMap;

public class Response {
	/** 业务模板代码  */
	public int module;
	public Models.Result result;
	/** 开启任务的参数  */
	public HashMap<String, String> params;
	public RequestTask task;

	public Response(int module) {
		this.module = module;
		this.result = null;
	}
}
