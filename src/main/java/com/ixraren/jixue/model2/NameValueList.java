/*
 * Reads a JSON array of {"name", "value"} objects into an ordered list of (name, value) string
 * pairs.
 */
package com.ixraren.jixue.model2;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NameValueList {
    public ArrayList<Pair<String, String>> entries;

    public static NameValueList parse(String result) throws Exception {
        NameValueList nvl = new NameValueList();
        JSONArray array = new JSONArray(result);
        return parseInto(nvl, array);
    }
    
    public static NameValueList parseInto(NameValueList nvl, JSONArray array) throws Exception {
        // Replaces any earlier entries and returns the same object passed in; a missing "name" or
        // "value" throws and leaves a partial list.
        nvl.entries = new ArrayList<Pair<String, String>>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            nvl.entries.add(new Pair<String, String>(obj.getString("name"), obj.getString("value")));
        }
        return nvl;
    }
}
