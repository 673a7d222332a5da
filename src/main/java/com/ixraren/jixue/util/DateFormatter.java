package com.ixraren.jixue.util;

import android.text.Html;

/**
 * Turns the HTML of posts, notices and xuetuan chat into plain text for one-line display.
 */
public class DateFormatter {

	public static String formatContent(String content) {
		return Html.fromHtml(content).toString();
	}
}
