/*
 * Builds the quality-course endpoint URLs by appending an action query to the inherited baseUrl.
 * They are computed once when the class loads, and only setBaseUrl2 recomputes them.
 */
package com.ixraren.course.constants;

import com.ixraren.jixue.api.ApiEndpoints;

public class CourseUrls extends ApiEndpoints {
	public static String homeUrl = baseUrl + "/qualitycourse?action=home";
	public static String xuetuanUrl = baseUrl + "/qualitycourse?action=xuetuan";
	public static String courseUrl = baseUrl + "/qualitycourse?action=course";
	
	// Updates the base url and rebuilds the derived course urls
	public final static void setBaseUrl2(final String url) {
		// Runs first, so the rebuilt strings read the base it leaves behind.
		setBaseUrl(url);
		homeUrl = baseUrl + "/qualitycourse?action=home";
		xuetuanUrl = baseUrl + "/qualitycourse?action=xuetuan";
		courseUrl = baseUrl + "/qualitycourse?action=course";
	}
}
