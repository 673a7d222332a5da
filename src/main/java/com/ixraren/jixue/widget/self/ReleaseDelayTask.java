package com.ixraren.jixue.widget.self;

/**
 * Runs after the release delay and tells the layout's listener, if any, of the release.
 */
class ReleaseDelayTask implements Runnable {

	final TouchDelayLayout layout;

	ReleaseDelayTask(TouchDelayLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		if (layout.actionListener != null)
			layout.actionListener.onRelease();
	}
}
