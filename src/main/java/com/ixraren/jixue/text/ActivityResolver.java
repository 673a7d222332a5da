package com.ixraren.jixue.text;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Finds the screen that chat markup names in its classname, either by full class name or by the
 * simple name of an activity of the app's screen packages.
 */
public class ActivityResolver {

	private static final String[] PACKAGES = {"", "com.ixraren.jixue.activity.", "com.ixraren.xuetuan.",
			"com.ixraren.wenba.activity."};

	/**
	 * null when no activity has that name.
	 */
	public static Class<?> resolve(String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		for (String pkg : PACKAGES) {
			try {
				Class<?> cls = Class.forName(pkg + name);
				if (Activity.class.isAssignableFrom(cls)) {
					return cls;
				}
			} catch (ClassNotFoundException e) {
				// not in this package
			}
		}
		return null;
	}
}
