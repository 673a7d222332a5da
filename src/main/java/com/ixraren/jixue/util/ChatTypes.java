package com.ixraren.jixue.util;

/**
 * Chat settings: the chat_type of each user type, and the compression of sent pictures.
 */
public class ChatTypes {

	/**
	 * Size limit of a sent picture in KB; larger files are scaled down.
	 */
	public static final int imageQuality = 200;

	/**
	 * Longest side in pixels of a sent picture that is scaled down.
	 */
	public static final int imageMaxSize = 900;

	public static class ChatType {

		/**
		 * 1 student → 10, 2 teacher → 11, 100 xuetuan → 12, 101 学团管管 → 20, 102 学团私信 → 21;
		 * 0 for any other type.
		 */
		public static int fromUserType(int userType) {
			switch (userType) {
			case 1:
				return 10;
			case 2:
				return 11;
			case 100:
				return 12;
			case 101:
				return 20;
			case 102:
				return 21;
			default:
				return 0;
			}
		}
	}
}
