/*
 * Parses a JSON object into a list of subjects and a map of tag lists keyed by each key of its
 * "tags" object. The "subject" array, the "tags" object and every nested "tag" array must exist,
 * or parse throws and returns no result.
 */
package com.ixraren.jixue.model2;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubjectTags {
    public ArrayList<Pair<String, String>> subjects;// name, id
    public HashMap<String, ArrayList<Pair<String, String>>> tags;// key of "tags" -> (name, tag_id)

    public static SubjectTags parse(String result) throws Exception {
        SubjectTags savedSubjectTags = new SubjectTags();
        savedSubjectTags.subjects = new ArrayList<Pair<String, String>>();
        savedSubjectTags.tags = new HashMap<String, ArrayList<Pair<String, String>>>();
        JSONObject obj = new JSONObject(result);
        JSONArray subjects = obj.getJSONArray("subject");
        for (int i = 0; i < subjects.length(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            // Pairs keep document order, and both name and id are read with getString.
            savedSubjectTags.subjects.add(new Pair<String, String>(subject.getString("name"), subject.getString("id")));
        }

        JSONObject tagsObject = obj.getJSONObject("tags");

        @SuppressWarnings("unchecked")
        Iterator<String> iterator = tagsObject.keys();
        while (iterator.hasNext()) {
            // For example "tags": {"3": {"tag": [{"name": "Algebra", "tag_id": "9"}]}} puts the
            // list [("Algebra", "9")] under the key "3".
            String next = iterator.next();
            JSONObject object = tagsObject.getJSONObject(next);
            JSONArray tags = object.getJSONArray("tag");
            
            // A fresh list is made per key, so an empty "tag" array still maps its key to an empty
            // list.
            ArrayList<Pair<String, String>> listTags = new ArrayList<Pair<String,String>>();
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = tags.getJSONObject(i);
                listTags.add(new Pair<String, String>(tag.getString("name"), tag.getString("tag_id")));
            }
            savedSubjectTags.tags.put(next, listTags);
        }

        return savedSubjectTags;
    }

}
