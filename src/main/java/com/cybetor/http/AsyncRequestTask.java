/*
 * Runnable that sends one POST with the given URL and string parameters through the shared
 * HttpManager, using sequence 0 and no listener, so the outcome is discarded.
 */
package com.cybetor.http;

import java.util.List;

import android.util.Pair;

class AsyncRequestTask implements Runnable {

	private final String url;
	private final List<Pair<String, String>> params;

	AsyncRequestTask(String url, List<Pair<String, String>> params) {
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		HttpManager.getInstance().execute(RequestInfo.create(0, RequestInfo.RequestMethod.POST, url).addParams(params),
				null);
	}
}
