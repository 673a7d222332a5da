/*
 * Reads two lists of (name, id) pairs from the "subject" and "a_subject" arrays of a JSON object;
 * both keys must exist or parse throws.
 */
package com.ixraren.jixue.model2;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubjectPairs {
    public ArrayList<Pair<String, String>> subjects;
    public ArrayList<Pair<String, String>> aSubjects;

    public static SubjectPairs parse(String result) throws Exception {
        SubjectPairs datas = new SubjectPairs();
        
        JSONObject obj = new JSONObject(result);
        datas.subjects = new ArrayList<Pair<String,String>>();
        JSONArray array = obj.getJSONArray("subject");
        for (int i = 0; i < array.length(); i++) {
            JSONObject subjectObj = array.getJSONObject(i);
            String name = subjectObj.getString("name"); 
            // Here id is read as an int and turned into text, so "id": 5 becomes "5"; a
            // non-numeric id throws.
            String id = subjectObj.getInt("id") +""; 
            datas.subjects.add(new Pair<String, String>(name, id));
        }
        
        datas.aSubjects = new ArrayList<Pair<String,String>>();
        array = obj.getJSONArray("a_subject");
        for (int i = 0; i < array.length(); i++) {
            JSONObject subjectObj = array.getJSONObject(i);
            String name = subjectObj.getString("name"); 
            // The "a_subject" id is taken with getString, with no numeric conversion, so its text
            // is kept as given.
            String id = subjectObj.getString("id"); 
            datas.aSubjects.add(new Pair<String, String>(name, id));
        }
        return datas;
    }
}
