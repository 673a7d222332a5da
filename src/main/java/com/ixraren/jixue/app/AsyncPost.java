/*
 * Runnable that sends one POST of params to url through HttpHelper and ignores the result.
 */
package com.ixraren.jixue.app;

import java.util.HashMap;

class AsyncPost implements Runnable {

	private final String url;
	private final HashMap params;

	AsyncPost(String url, HashMap params) {
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		HttpHelper.getInstance().requestPost(url, params);
	}

}
