/*
 * Parses the "teach_type" array into teaching-type (name, value) pairs and, alongside them, each
 * type's "pay" array as a NameValueSimpleList.
 */
package com.ixraren.jixue.model2;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeachTypeList {
    public ArrayList<Pair<String, String>> teachTypes;// name, value
    /**
     * Parallel to teachTypes: payLists.get(i) holds the pay options of teachTypes.get(i), and
     * after parse both lists have the same size.
     */
    public ArrayList<NameValueSimpleList> payLists;// name, value
    
    public static TeachTypeList parse(String result) throws Exception {
        TeachTypeList ttl = new TeachTypeList();
        ttl.teachTypes = new ArrayList<Pair<String,String>>();
        ttl.payLists = new ArrayList<NameValueSimpleList>();
        
        JSONObject obj = new JSONObject(result);
        JSONArray array = obj.getJSONArray("teach_type");
        for (int i = 0; i < array.length(); i++) {
            JSONObject oo = array.getJSONObject(i);
            ttl.teachTypes.add(new Pair<String, String>(oo.getString("name"), oo.getString("value")));
            NameValueSimpleList payList = new NameValueSimpleList();
            // A type without a "pay" array throws here, so the whole parse fails.
            NameValueSimpleList.parseInto(payList, oo.getJSONArray("pay"));
            ttl.payLists.add(payList);
        }
        
        return ttl;
    }
}
