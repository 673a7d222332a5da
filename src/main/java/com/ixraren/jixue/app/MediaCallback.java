/*
 * Base callback whose start, prepared and stop hooks all do nothing unless overridden.
 */
package com.ixraren.jixue.app;

import android.media.MediaPlayer;

public class MediaCallback {
	public void onStart() {

	} // 准备好后开始播放时的回调

	public void onPrepared(MediaPlayer mp) {

	}// prepare 完成后的回调。

	public void onStop() {

	} // 播放完成时的回调
}
