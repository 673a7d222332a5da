/*
 * Puts focus on the topic title field when run; initViews posts it 200 ms after setup for new
 * topics.
 */
package com.ixraren.wenba.activity;

class TitleFocusTask implements Runnable {
	private final PublishActivity activity;

	TitleFocusTask(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.titleEdit.requestFocus();
	}
}
