package com.cybetor.ui.view.sortlistview;

import com.ixraren.jixue.util.PinyinHelper;

/**
 * Pinyin of names for the sort lists. The conversion is PinyinHelper's (pinyin4j, lower case,
 * no tone, first reading of each character, other characters kept), so both give the same keys.
 */
public class CharacterParser {

	private static final CharacterParser instance = new CharacterParser();

	public static CharacterParser getInstance() {
		return instance;
	}

	/**
	 * For example "张三a" gives "zhangsana".
	 */
	public String toPinyin(String text) {
		return PinyinHelper.getInstance().toPinyin(text);
	}
}
