// Stand-in for Fresco's CloseableReference: holds a value until it is closed, then closes it.
package com.facebook.common.references;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableReference<T extends Closeable> implements Closeable {
	private T value;

	private CloseableReference(T value) {
		this.value = value;
	}

	public static <T extends Closeable> CloseableReference<T> of(T value) {
		return value == null ? null : new CloseableReference<T>(value);
	}

	/**
	 * Null once closed.
	 */
	public synchronized T get() {
		return value;
	}

	@Override
	public void close() {
		T closing;
		synchronized (this) {
			closing = value;
			value = null;
		}
		if (closing != null) {
			try {
				closing.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static void closeSafely(CloseableReference<?> reference) {
		if (reference != null)
			reference.close();
	}
}
