// Stand-in for Fresco's DataSource: the pending result of one image fetch.
package com.facebook.datasource;

import java.util.concurrent.Executor;

public interface DataSource<T> {
	boolean isFinished();

	/**
	 * Null until finished, and after a failure.
	 */
	T getResult();

	/**
	 * The subscriber is told on the executor once the result is there (at once if it already is).
	 */
	void subscribe(DataSubscriber<T> subscriber, Executor executor);
}
