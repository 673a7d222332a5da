// Stand-in for the OSS SDK's argument checks (com.alibaba.sdk.oss.common.util.Preconditions).
package com.alibaba.sdk.oss.common.util;

public class Preconditions {

	public static void checkNotEmpty(String value, String message) {
		if (value == null || value.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void checkNotNull(Object value, String message) {
		if (value == null) {
			throw new NullPointerException(message);
		}
	}
}
