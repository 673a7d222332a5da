/*
 * Turns one tribe JSON object into a Serializable Tribe using only opt reads, so absent keys leave
 * empty strings and zeros instead of throwing.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Tribe implements Serializable {
    private static final long serialVersionUID = -5877575107505877751L;
    public String name;
    public int postCount;
    public int incrPostToday;
    public String logo;
    public int followCount;
    public String summary;
    public String tribeId;

    /**
     * summary is never filled here and stays null. The argument must not be null, since the first
     * optString call is made on it.
     */
    public static Tribe parse(final JSONObject tribeObject) throws JSONException {
        Tribe tribe = new Tribe();
        tribe.name = tribeObject.optString("name");
        tribe.postCount = tribeObject.optInt("post_count");
        tribe.followCount = tribeObject.optInt("follow_count");
        tribe.logo = tribeObject.optString("logo");
        tribe.tribeId = tribeObject.optString("id");
        tribe.incrPostToday = tribeObject.optInt("incr_post_today");
        return tribe;
    }
}
