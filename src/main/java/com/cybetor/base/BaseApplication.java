/*
 * Runs at process start, saves itself in a static field, prepares the DisplayUtils constants and
 * keeps the local broadcast manager in a static field for use across the app.
 */
package com.cybetor.base;

import android.app.Application;
import android.support.v4.content.LocalBroadcastManager;
import com.cybetor.util.DisplayUtils;

/**
 * 程序入口类
 * 
 */
public class BaseApplication extends Application {
	// BaseApplication单例
	public static BaseApplication instance;

	public static LocalBroadcastManager helper;

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		// 初始化一些数据
		DisplayUtils.initConstants();

		helper = LocalBroadcastManager.getInstance(this);
	}
}
