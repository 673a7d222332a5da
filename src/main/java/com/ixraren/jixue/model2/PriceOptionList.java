/*
 * Builds the list of price options from a JSON array, one Tip per element in order, reading id,
 * midou, money and tips.
 */
package com.ixraren.jixue.model2;

import com.ixraren.jixue.download.Models.Tip;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceOptionList {
    public ArrayList<Tip> options;

    public static PriceOptionList parse(String result) throws Exception {
        PriceOptionList pl = new PriceOptionList();
        pl.options = new ArrayList<Tip>();

        JSONArray array = new JSONArray(result);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            Tip tip = new Tip(obj.getString("id"), obj.getInt("midou"), obj.getInt("money"), obj.getString("tips"), false);
            // Only the first option starts enabled; the rest keep false, and an empty array
            // enables none.
            if (i == 0) {
                tip.enabled = true;
            }
            pl.options.add(tip);
        }
        return pl;
    }
}
