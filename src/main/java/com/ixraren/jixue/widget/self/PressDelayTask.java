package com.ixraren.jixue.widget.self;

/**
 * Runs after the press delay and tells the layout's listener, if any, of the press.
 */
class PressDelayTask implements Runnable {

	final TouchDelayLayout layout;

	PressDelayTask(TouchDelayLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		if (layout.actionListener != null)
			layout.actionListener.onPress();
	}
}
