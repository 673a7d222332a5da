/*
 * Parses one page of favorites into a hasMore flag and a list of FavoriteItem built by
 * FavoriteItem.fromJson; a failure on any item aborts the whole page.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritePage implements Serializable {

    private static final long serialVersionUID = 5141269846283541859L;

    public ArrayList<FavoriteItem> items;
    public boolean hasMore;


    /**
     * items is never null, even for a page built without fromJson.
     */
    public FavoritePage() {
        items = new ArrayList<>();
    }

    public static FavoritePage fromJson(JSONObject json) throws JSONException {
        FavoritePage page = new FavoritePage();
        // Defaults to true when "has_more" is absent.
        page.hasMore = json.optBoolean("has_more", true);
        // "data" is required; getJSONArray throws JSONException when it is missing.
        JSONArray array = json.getJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i ++) {
                JSONObject item = array.getJSONObject(i);
                page.items.add(FavoriteItem.fromJson(item));
            }
        }
        return page;
    }
}
