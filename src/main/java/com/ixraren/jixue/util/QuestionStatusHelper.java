/*
 * Maps a question's numeric status to a title bar drawable and a text label. Both methods use the
 * same code groups: 1, 2, 4 and 5; 10 to 13; and 20 and 23 to 25.
 */
package com.ixraren.jixue.util;

import com.ixraren.xuetuan.ResourceIds;

/**
 * 提问/问题状态帮助类
 */
public class QuestionStatusHelper {

	public static int getStatusTitleBar(int status) {
		// Unlisted statuses such as 3 or 21 return 0, which is never a valid resource id, so
		// callers must handle it.
		int resId = 0;
		switch (status) {
		case 1:
		case 2:
		case 4:
		case 5:
			resId = ResourceIds.Drawable2.item_unsolved_titlebar;
			break;
		case 10:
		case 11:
		case 12:
		case 13:
			resId = ResourceIds.Drawable2.item_overdue_titlebar;
			break;
		case 20:
		case 23:
		case 24:
		case 25:
			resId = ResourceIds.Drawable2.item_solved_titlebar;
			break;
		}
		return resId;
	}

	public static String getStatusLabel(int status) {
		// Unlisted statuses keep this default label. Codes 10 and 11 share one label, while 12 and
		// 13 each get their own.
		String label = "来自火星的题"; // 提问状态标签

		switch (status) {
		case 1:
			label = "待确认";
			break;
		case 2:
			label = "待抢中";
			break;
		case 4:
		case 5:
			label = "回答中";
			break;
		case 10:
		case 11:
			label = "未解答";
			break;
		case 12:
			label = "已过期";
			break;
		case 13:
			label = "已取消";
			break;
		case 20:
			label = "待评价";
			break;
			
		case 23:
		case 24:
		case 25:
			label = "已解答";
			break;

		}

		return label;
	}
}
