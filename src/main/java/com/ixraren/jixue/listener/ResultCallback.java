package com.ixraren.jixue.listener;

/**
 * Reports success together with an error code.
 */
public interface ResultCallback {
	
	public void onResult(boolean success, int error);
}
