/*
 * Parses one topic page: its forum, author, topic details, a list of answer summaries and a paging
 * offset. Each nested object goes to its own parser.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumPage implements Serializable {

    private static final long serialVersionUID = 8787080876374494384L;

    public boolean deleted;
    public Forum forum;
    public UserInfo user;
    public TopicInfo topic;
    public ArrayList<AnswerSummary> answerList;
    public long offset;

    public static ForumPage parse(JSONObject j) throws JSONException {
        ForumPage page = new ForumPage();
        JSONObject t = null;
        // Each nested object is optional, and a missing one leaves its field null.
        t = j.optJSONObject("forum");
        if (t != null) {
            page.forum = Forum.fromJson(t);
        }
        t = j.optJSONObject("user");
        if (t != null) {
            page.user = UserInfo.parse(t);
        }
        t = j.optJSONObject("topic");
        if (t != null) {
            page.topic = TopicInfo.parse(t);
        }
        JSONArray ja = j.optJSONArray("answer_list");
        // answerList stays null, not empty, when answer_list is absent.
        if (ja != null) {
            page.answerList = new ArrayList<>();
            int len = ja.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = ja.getJSONObject(i);
                AnswerSummary answerSummary = AnswerSummary.parse(item);
                page.answerList.add(answerSummary);
            }
        }
        page.offset = j.optLong("offset");
        // The flag is read from the key "delete", and a missing key gives false.
        page.deleted = j.optBoolean("delete");
        return page;
    }
}
