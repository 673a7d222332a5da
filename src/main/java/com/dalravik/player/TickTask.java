package com.dalravik.player;

import java.util.TimerTask;

/**
 * Timer callback; it runs on the Timer thread, so the handler must be able to take messages from
 * other threads.
 */
class TickTask extends TimerTask {
	final AudioTask owner;

	TickTask(AudioTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(AudioTask.MSG_TICK);
		}
	}

}
