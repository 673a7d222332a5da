/*
 * Parses the resource package list: parseList walks "packages" and parse reads one entry with
 * strict get calls, so any missing field aborts with a JSONException.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the data of a resource package.
 */
public class ResourcePackage implements Serializable {

    private static final long serialVersionUID = 6576385840099555955L;
    
    public int packageId;
    public boolean enabled;
    public String coverPhoto;
    public String description;
    public String packageName;
    public String downloadUrl;

    /**
     * The "packages" key must be present as an array, since its length is read without a null
     * check; each element must be an object, or parse receives null and throws a
     * NullPointerException.
     */
    public static ArrayList<ResourcePackage> parseList(final JSONObject object) throws JSONException {
        ArrayList<ResourcePackage> list = new ArrayList<ResourcePackage>();
        JSONArray arr = object.optJSONArray("packages");
        for (int i = 0; i < arr.length(); i++) {
            list.add(parse(arr.optJSONObject(i)));
        }
        return list;
    }

    /**
     * All six keys are required; is_enabled must be a boolean or the text true or false.
     */
    public static ResourcePackage parse(final JSONObject object) throws JSONException {
        ResourcePackage resourcePackage = new ResourcePackage();
        resourcePackage.packageId = object.getInt("package_id");
        resourcePackage.enabled = object.getBoolean("is_enabled");
        resourcePackage.coverPhoto = object.getString("cover_photo");
        resourcePackage.description = object.getString("description");
        resourcePackage.packageName = object.getString("package_name");
        resourcePackage.downloadUrl = object.getString("download_url");
        return resourcePackage;
    }
}
