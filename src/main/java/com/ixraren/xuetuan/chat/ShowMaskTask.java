/*
 * Runnable that showMask posts with a 5000 ms delay; running it calls hideMask.
 */
package com.ixraren.xuetuan.chat;

class ShowMaskTask implements Runnable {
	
	final CourseWhiteboardView whiteboardView;

	ShowMaskTask(CourseWhiteboardView cwv) {
		whiteboardView = cwv;
	}

	@Override
	public void run() {
		whiteboardView.hideMask();
	}

}
