/*
 * Reads a user's id, name, photo, school and type from JSON. Missing strings become empty, and a
 * missing "utype" defaults to 1.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1583885914597958019L;

    public String userId;
    public String avatarUrl;
    public String photo;
    public String userName;
    public String school;
    public int userType;

    public static UserInfo parse(JSONObject j) throws JSONException {
        UserInfo u = new UserInfo();
        u.userId = j.optString("id");
        u.userName = j.optString("name");
        u.photo = j.optString("photo");
        u.school = j.optString("school");
        u.userType = j.optInt("utype", 1);
        return u;
    }

}
