/*
 * Parses one daily entry from a JSON string or object, returning null instead of throwing when the
 * input cannot be read. A missing status reads as 0, the value of STATE_PENDING.
 */
package com.ixraren.jixue.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyEntry {
    
    public static final int STATE_PENDING = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    
    public String day;
    public String photo;
    public String time;
    public String title;
    public int status;

    /**
     * Any exception, including one from malformed JSON, is printed and turns into a null result.
     */
    public static DailyEntry parse(String json) {
        DailyEntry entry = null;
        try {
            entry = parse(new JSONObject(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry;
    }

    public static DailyEntry parse(JSONObject obj) {
        DailyEntry entry = null;
        try {
            entry = new DailyEntry();
            // day, photo, time and title are required; a missing one resets entry to null, so no
            // half-filled object is returned.
            entry.day = obj.getString("day");
            entry.photo = obj.getString("photo");
            entry.time = obj.getString("time");
            entry.title = obj.getString("title");
            entry.status = obj.optInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
            entry = null;
        }
        return entry;
    }
}
