/*
 * Puts focus on the content field when run; initViews posts it 200 ms after setup for replies.
 */
package com.ixraren.wenba.activity;

class ContentFocusTask implements Runnable {
	private final PublishActivity activity;

	ContentFocusTask(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contentEdit.requestFocus();
	}
}
