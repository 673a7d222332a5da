/*
 * Parses a fastjson array of {id, rating, name} objects and buckets the items by rating. Items are
 * sorted by ascending rating, and a new list starts wherever the rating changes. Collections.sort
 * is stable, so items with equal ratings keep their input order inside a bucket. The map is a
 * HashMap, so the order of its keys is not the rating order.
 */
package com.ixraren.jixue.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RatingGroups {
    public Map<Integer, List<RatedItem>> groups = new HashMap<Integer, List<RatedItem>>();
    /**
     * Ordered by rating but equal by id only, so two items with the same rating and different ids
     * compare as 0 yet are not equal.
     */
    public static class RatedItem  implements Comparable{
        public long id;
        public int rating;
        public String name;
        public boolean selected;
        @Override
        public int compareTo(Object o) {
            // The argument must be a RatedItem; anything else throws ClassCastException at the
            // cast.
            return compareRating((RatedItem) o);
        }
        public RatedItem() {
        }

        public RatedItem(long id, int rating, String name) {
            this.id = id;
            this.rating = rating;
            this.name = name;
        }
        /**
         * Fills this instance and returns it, so it can be chained after new. fastjson gives 0 for
         * a missing id or rating.
         */
        public RatedItem parseJson(JSONObject jo) {
            id = jo.getLongValue("id");
            rating = jo.getIntValue("rating");
            name = jo.getString("name");
            return this;
        }
        public int compareRating(RatedItem other) {
            // Negative when this item's rating is lower, e.g. 2 against 5 gives -3.
            return rating - other.rating;
        }
        public boolean equals(Object object) {
            RatedItem other = (RatedItem) object;
            return id == other.id;
        }
    }
    /**
     * Example: ratings [3, 1, 3] sort to [1, 3, 3] and give {1: [first], 3: [second, third]}.
     */
    public static RatingGroups parse(String data) {
        RatingGroups groups = new RatingGroups();
        JSONArray ja = JSONArray.parseArray(data);
        List<RatedItem> items = new ArrayList<RatingGroups.RatedItem>();
        for (int i = 0; i < ja.size(); i ++) {
            JSONObject jo = ja.getJSONObject(i);
            items.add(new RatedItem().parseJson(jo));
        }
        Collections.sort(items);
        List<RatedItem> rates = null;
        // Precondition: no rating is -1, so the first item always opens a new list before rates is
        // used.
        int currentRating = -1;
        for (int i = 0; i < items.size(); i ++) {
            RatedItem item = items.get(i);
            if (currentRating != item.rating) {
                rates = new ArrayList<RatingGroups.RatedItem>();
                groups.groups.put(item.rating, rates);
                currentRating = item.rating;
            }
            rates.add(item);
        }
        return groups;
    }
}
