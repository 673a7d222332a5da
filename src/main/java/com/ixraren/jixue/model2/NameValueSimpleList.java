/*
 * Reads a JSON array of {"name", "value"} objects into an ordered list of (name, value) string
 * pairs; TeachTypeList uses parseInto for each nested "pay" array.
 */
package com.ixraren.jixue.model2;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NameValueSimpleList {
    public ArrayList<Pair<String, String>> entries;

    public static NameValueSimpleList parse(String result) throws Exception {
        NameValueSimpleList nvl = new NameValueSimpleList();
        JSONArray array = new JSONArray(result);
        parseInto(nvl, array);
        return nvl;
    }
    
    public static void parseInto(NameValueSimpleList nvl, JSONArray array) throws Exception {
        // Overwrites the caller's entries with a fresh list, so an empty array leaves it empty but
        // non-null.
        nvl.entries = new ArrayList<Pair<String, String>>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            nvl.entries.add(new Pair<String, String>(obj.getString("name"), obj.getString("value")));
        }
    }
}
