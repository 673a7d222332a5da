/*
 * Parses one subject group, made of its name, its id, a has_more flag and the channels listed
 * under it, each of which is parsed by Channel.parseChannel.
 */
package com.ixraren.course.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectGroup implements Serializable {
    public boolean hasMore;
    public String subjectName;
    public String subjectId;
    public ArrayList<Channel> channels;

    public static SubjectGroup parseSubjectGroup(final JSONObject json) throws JSONException {
        SubjectGroup subjectGroup = new SubjectGroup();
        subjectGroup.hasMore = json.optBoolean("has_more");
        subjectGroup.subjectName = json.optString("subject_name");
        // optString yields an empty string for a missing key, so trim() always has a value. A name
        // that is absent or only whitespace, such as "  ", is replaced with a fixed fallback
        // label.
        if (TextUtils.isEmpty(subjectGroup.subjectName.trim())) {
            subjectGroup.subjectName = "其他";
        }
        subjectGroup.subjectId = json.optString("subject_id");
        JSONArray channels = json.optJSONArray("channels");
        subjectGroup.channels = new ArrayList<>();
        if (null != channels) {
            int len = channels.length();
            for (int i = 0; i < len; i++) {
                subjectGroup.channels.add(Channel.parseChannel(channels.getJSONObject(i)));
            }
        }
        return subjectGroup;
    }
}
