/*
 * Parses one page of answers plus the offset used to ask for the next page.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答案分页数据。包含回答列表，翻页标记。
 */
public class AnswerPage implements Serializable {
	private static final long SERIAL_VERSION = -140572833127646316L;

	public ArrayList<Answer> answers;
	public long offset;

	public static AnswerPage fromJson(JSONObject obj) throws JSONException {
		AnswerPage page = new AnswerPage();
		// offset defaults to 0 when absent.
		page.offset = obj.optLong("offset", 0);
		// The list is always created, so a page without "answer_list" gives an empty list, not
		// null.
		page.answers = new ArrayList<Answer>();
		JSONArray array = obj.optJSONArray("answer_list");
		for (int j = 0; array != null && j < array.length(); j++) {
			// An entry that fails to parse throws and drops the whole page.
			page.answers.add(Answer.fromJson(array.getJSONObject(j)));
		}
		return page;
	}
}
