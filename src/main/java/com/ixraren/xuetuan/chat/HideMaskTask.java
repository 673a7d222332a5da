/*
 * Runnable posted by CourseWhiteboardView with a delay; running it hides the mask.
 */
package com.ixraren.xuetuan.chat;

class HideMaskTask implements Runnable {
	
	final CourseWhiteboardView whiteboardView;

	HideMaskTask(CourseWhiteboardView cwv) {
		whiteboardView = cwv;
	}

	@Override
	public void run() {
		whiteboardView.hideMask();
	}

}
