/*
 * Turns a JSON document with a "province" array and a "city" object into a province list and
 * per-province city lists, then answers name lookups by id. Both lookups scan linearly and return
 * null when the data, the province or the city is absent. parse must have filled the fields before
 * either lookup is called.
 */
package com.ixraren.jixue.model2;

import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityData implements Serializable {
    /**
     * Ids are stored as decimal strings, so callers must pass ids as strings such as "11", not as
     * ints.
     */
    public ArrayList<Pair<String, String>> provinces;// <name, id>
    /**
     * Keys are the province id strings exactly as they appear as keys of the "city" object.
     */
    public HashMap<String, ArrayList<Pair<String, String>>> citiesByProvince;//province id -> cities

    public String getProvinceName(String provinceId) {
        if (provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                Pair<String, String> item = provinces.get(i);
                if (item.second.equals(provinceId)) {
                    return item.first;
                }
            }
        }
        return null;
    }

    public String getCityName(String provinceId, String cityId) {
        if (citiesByProvince == null) {
            return null;
        }

        ArrayList<Pair<String, String>> cities = citiesByProvince.get(provinceId);
        if (cities == null) {
            return null;
        }
        for (int i = 0; i < cities.size(); i++) {
            Pair<String, String> item = cities.get(i);
            if (item.second.equals(cityId)) {
                return item.first;
            }
        }
        return null;
    }

    public static CityData parse(String result) throws Exception {
        CityData cityData = new CityData();
        JSONObject obj = new JSONObject(result);
        JSONArray provinceArray = obj.getJSONArray("province");
        cityData.provinces = new ArrayList<>();
        // Starts at index 1, so the first element of "province" is never read; an empty or
        // one-element array yields an empty list.
        for (int i = 1; i < provinceArray.length(); i++) {
            JSONObject province = provinceArray.getJSONObject(i);
            @SuppressWarnings("unchecked")
            Iterator<String> iterator = province.keys();
            if (iterator.hasNext()) {
                String name = iterator.next();
                // getInt throws if the value is not numeric, which aborts the whole parse.
                int id = province.getInt(name);
                cityData.provinces.add(new Pair<>(name, "" + id));
            }
        }

        JSONObject cityMap = obj.getJSONObject("city");
        cityData.citiesByProvince = new HashMap<>();
        @SuppressWarnings("unchecked")
        Iterator<String> iterator = cityMap.keys();
        while (iterator.hasNext()) {
            String provinceId = iterator.next();
            JSONArray cityArray = cityMap.getJSONArray(provinceId);
            final ArrayList<Pair<String, String>> newList = new ArrayList<>();
            // The list is put in the map before it is filled, so a province whose array holds only
            // its first element maps to an empty list.
            cityData.citiesByProvince.put(provinceId, newList);
            // Index 0 of each city array is skipped as well.
            for (int i = 1; i < cityArray.length(); i++) {
                JSONObject city = cityArray.getJSONObject(i);
                @SuppressWarnings("unchecked")
                Iterator<String> iterator2 = city.keys();
                if (iterator2.hasNext()) {
                    String name = iterator2.next();
                    int id = city.getInt(name);
                    newList.add(new Pair<>(name, "" + id));
                }
            }
        }
        return cityData;
    }

    public static String describe(CityData cityData) {
        for (int i = 0; i < cityData.provinces.size(); i++) {
            Pair<String, String> p = cityData.provinces.get(i);
        }
        for (Map.Entry<String, ArrayList<Pair<String, String>>> entry : cityData.citiesByProvince.entrySet()) {}
        return cityData.toString();
    }
}
