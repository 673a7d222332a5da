package com.ixraren.jixue.model2;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The "hot_words" component: its data is a JSON array of search words.
 */
public class HotWordsParser {

    public static ArrayList<String> parse(String result) throws Exception {
        ArrayList<String> words = new ArrayList<String>();
        JSONArray array = new JSONArray(result);
        for (int i = 0; i < array.length(); i++) {
            words.add(array.getString(i));
        }
        return words;
    }
}
