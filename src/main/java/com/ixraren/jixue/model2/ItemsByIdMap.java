/*
 * Parses a JSON object whose keys are integer strings into a map from that integer to the list of
 * CategoryItem objects built from that key's array.
 */
package com.ixraren.jixue.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.ixraren.jixue.model.CategoryItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemsByIdMap implements Serializable {
    private static final long serialVersionUID = 583310167625045213L;

    public HashMap<Integer, ArrayList<CategoryItem>> items;

    public static ItemsByIdMap parse(String result) throws Exception {
        JSONObject object = new JSONObject(result);
        ItemsByIdMap map = new ItemsByIdMap();
        map.items = new HashMap<Integer, ArrayList<CategoryItem>>();
        @SuppressWarnings("unchecked")
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Integer.valueOf throws NumberFormatException on a non-numeric key such as "a", which
            // aborts parse; "07" becomes 7.
            Integer newKey = Integer.valueOf(key);
            ArrayList<CategoryItem> newArray = new ArrayList<CategoryItem>();
            JSONArray array = object.getJSONArray(key);
            // Every element, including index 0, is handed to CategoryItem.parse in array order.
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObj = array.getJSONObject(i);
                newArray.add(CategoryItem.parse(itemObj));
            }
            map.items.put(newKey, newArray);
        }

        return map;
    }
}
