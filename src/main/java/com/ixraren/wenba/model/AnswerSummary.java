/*
 * Builds an answer preview from a JSON object with optional "user" and "answer" objects. A missing
 * object leaves its fields null or at their defaults. The answer's HTML content is also parsed
 * into rich-text nodes, and its image URLs are copied in array order.
 */
package com.ixraren.wenba.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixraren.jixue.text.HtmlParser;
import com.ixraren.jixue.text.RichTextNode;

public class AnswerSummary implements Serializable {

    private static final long serialVersionUID = -5094553684837254984L;

    public UserInfo user;

    public String answerId;
    public String thumbnail;
    public ArrayList<String> images;
    public String content;
    public ArrayList<RichTextNode> richContent;
    public int star;
    public int replyCount;
    public boolean hasStar;

    public static AnswerSummary parse(JSONObject j) throws JSONException {
        AnswerSummary answer = new AnswerSummary();
        JSONObject t = null;
        t = j.optJSONObject("user");
        if (t != null) {
            answer.user = UserInfo.parse(t);
        }
        t = j.optJSONObject("answer");
        if (t != null) {
            answer.answerId = t.optString("id");
            answer.content = t.optString("content");
            // optString gives an empty string for a missing key, so both absent and empty content
            // leave richContent null.
            if (!TextUtils.isEmpty(answer.content)) {
                answer.richContent = new ArrayList<>();
                HtmlParser.fromHtml(answer.content, null, null, answer.richContent);
            }
            answer.star = t.optInt("star");
            answer.replyCount = t.optInt("reply_count");
            answer.hasStar = t.optBoolean("has_star");
            // images is non-null whenever an "answer" object exists, even without an "images"
            // array. Without "answer" it stays null.
            answer.images = new ArrayList<String>();
            answer.thumbnail = t.optString("thumbnail");
            JSONArray ja = t.optJSONArray("images");
            if (ja != null) {
                int len = ja.length();
                for (int i = 0; i < len; i++) {
                    String image = ja.getString(i);
                    answer.images.add(image);
                }
            }
        }
        return answer;
    }

}
