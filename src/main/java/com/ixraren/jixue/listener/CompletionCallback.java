package com.ixraren.jixue.listener;

/**
 * Signals that an operation has finished.
 */
public interface CompletionCallback {

	public void onComplete();
}
