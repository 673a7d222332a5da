/*
 * Callback with one no-argument method that signals an action happened.
 */
package com.ixraren.jixue.text;

public interface Listener {
	public void onAction();
}
