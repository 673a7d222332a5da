/*
 * Small string parsers for zero-padding, file-extension lookup, date parsing and a digit-by-digit
 * conversion of hex characters.
 */
package com.ixraren.jixue.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 参数解析
 *
 */
public class ParseUtils {

	public static String twoDigit(int digit) {
		// For example, 5 gives "05" and 12 gives "12".
		return digit < 10 ? "0" + String.valueOf(digit) : String.valueOf(digit);
	}

	/**
	 * parse file extention, "tmp" if there is none
	 */
	public static String fileExtension(String FullName) {
		String Extension = "tmp";
		if ((FullName != null) && (FullName.length() > 0)) {
			int dot = FullName.lastIndexOf('.');
			// A trailing dot or no dot keeps "tmp": "a.txt" gives "txt", while "a." and "readme"
			// give "tmp".
			if ((dot > -1) && (dot < (FullName.length() - 1))) {
				Extension = FullName.substring(dot + 1);
			}
		}
		return Extension;
	}

	/**
	 * parse date object
	 */
	public static Date parseDateTime(final String dateString) {
		Date date = null;
		// Parsing uses the default locale and time zone. A string that doesn't match is logged,
		// and null is returned.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 按十进制位权累加各位的数值（a-f 计为 10-15），含非法字符时返回 -1
	 */
	public static int parseHex(String hex) {
		int tmp = 0;
		char[] array = hex.toCharArray();
		for (int i = 0; i < array.length; i++) {
			int offset = hexDigitValue(array[i]);
			if (offset == -1)
				return -1;
			// For example, "1a" gives 1*10 + 10*1 = 20, and += narrows the double product to int.
			// An empty string gives 0.
			double pow = Math.pow(10, array.length - 1 - i);
			tmp += offset * pow;
		}
		return tmp;
	}

	/**
	 * 16进制的数字值
	 */
	public static int hexDigitValue(char c) {
		// Only lowercase a-f are accepted, so uppercase letters return -1.
		if (c == '0')
			return 0;
		if (c == '1')
			return 1;
		if (c == '2')
			return 2;
		if (c == '3')
			return 3;
		if (c == '4')
			return 4;
		if (c == '5')
			return 5;
		if (c == '6')
			return 6;
		if (c == '7')
			return 7;
		if (c == '8')
			return 8;
		if (c == '9')
			return 9;
		if (c == 'a')
			return 10;
		if (c == 'b')
			return 11;
		if (c == 'c')
			return 12;
		if (c == 'd')
			return 13;
		if (c == 'e')
			return 14;
		if (c == 'f')
			return 15;
		return -1;
	}
}
