/*
 * Parses one page of either a message feed or an archive listing into a raw items list plus a
 * paging marker.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeFeed implements Serializable {
    private static final long serialVersionUID = 5641790717257907025L;

    public String offsetId;

    public String cursor;

    public List items;

    public static TribeFeed parse(JSONObject obj, boolean isFeed) throws JSONException {
        TribeFeed tribeFeed = new TribeFeed();
        // true reads TribeMessage items and the "t" cursor; false reads TribeArchive items and
        // "offset_id". The marker of the other mode stays null, and callers must use the same flag
        // to know the element type of items.
        if (isFeed) {
            tribeFeed.items = TribeMessage.parseList(obj);
            tribeFeed.cursor = obj.optString("t");
        } else {
            tribeFeed.items = TribeArchive.parseList(obj);
            tribeFeed.offsetId = obj.optString("offset_id");
        }
        return tribeFeed;
    }
}
