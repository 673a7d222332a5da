package com.ixraren.jixue.listener;

/**
 * Shows messages, hints and a loading state.
 */
public interface MessageCallback {

	public void showMessage(String message);
	
	public void showTitledMessage(String title, String message);
	
	public void showHint(String message);
	
	public void showTitledHint(String title, String message);

    void setLoading(boolean visible);
}
