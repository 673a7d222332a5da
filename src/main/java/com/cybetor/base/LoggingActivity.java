/*
 * Writes a debug log line for each main lifecycle callback, tagged with the simple name of the
 * running class, so every subclass logs under its own name.
 */
package com.cybetor.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

public class LoggingActivity extends FragmentActivity { 
	private String tag;
 
	@Override  
	protected void onCreate(@Nullable Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		// This is set before the first log call, so every event uses the concrete class name; for
		// example, a SwipeBackActivity instance logs "SwipeBackActivity onCreate".
		tag = getClass().getSimpleName(); 
		logLifecycle("onCreate"); 
 
	}  
 
	@Override 
	protected void onStart() { 
		super.onStart(); 
		logLifecycle("onStart"); 
	} 
 
	@Override 
	protected void onResume() { 
		super.onResume(); 
		logLifecycle("onResume"); 
	} 
 
	@Override 
	protected void onPause() { 
		super.onPause(); 
		logLifecycle("onPause"); 
	} 
 
	@Override 
	protected void onStop() { 
		super.onStop(); 
		logLifecycle("onStop"); 
	} 
 
	@Override 
	protected void onDestroy() { 
		super.onDestroy(); 
		logLifecycle("onDestroy"); 
	} 
 
	public void logLifecycle(String event) { 
		Log.d(tag, tag + " " + event); 
	} 
}
