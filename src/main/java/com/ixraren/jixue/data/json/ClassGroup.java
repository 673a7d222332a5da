/*
 * Builds a serializable class group summary from one JSON object through fromJson. Scalar fields
 * use opt readers, so missing keys give "" or 0. The tags array and the leader object are
 * required. The leader is parsed by ChatUser.parse.
 */
package com.ixraren.jixue.data.json;

import com.ixraren.jixue.model.ChatUser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassGroup implements Serializable {
    private static final long serialVersionUID = 1679328210741137330L;

    public int userCount;

    public String name;

    public ArrayList<String> tags;

    public String nextLessonTime;

    public String id;

    public String icon;

    public int lessonStatus;

    public ChatUser leader;


    /**
     * getJSONArray("tags") and getJSONObject("leader") throw JSONException when the key is absent
     * or has the wrong type. Each tag element is read as a string, and an empty array yields an
     * empty list.
     */
    public static ClassGroup fromJson(JSONObject json) throws JSONException {
        ClassGroup group = new ClassGroup();
        group.userCount = json.optInt("user_count");
        group.name = json.optString("name");
        JSONArray array = json.getJSONArray("tags");
        group.tags = new ArrayList<String>();
        for (int i = 0; i < array.length(); ++i) {
            group.tags.add(array.getString(i));
        }
        group.nextLessonTime = json.optString("next_lesson_time");
        group.id = json.optString("id");
        group.icon = json.optString("icon");
        group.lessonStatus = json.optInt("lesson_status");
        group.leader = ChatUser.parse(json.getJSONObject("leader"));

        return group;
    }
}
