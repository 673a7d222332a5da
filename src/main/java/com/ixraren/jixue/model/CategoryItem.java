/*
 * Serializable subject-category record built from a JSON object by parse, holding an id, name,
 * icon and two colour strings.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科目分类
 *
 */
public class CategoryItem implements Serializable {

	private static final long serialVersionUID = -8846653423742229194L;
	
	public int id;
	public String name;
	public String icon;
	
	public String headerRgb;
	
	public String rgb;
	
	/**
	 * Reads every field with optInt or optString, so a missing key gives 0 or an empty string
	 * instead of an exception.
	 */
	public static CategoryItem parse(JSONObject obj) throws JSONException {
		CategoryItem result = new CategoryItem();
		result.id = obj.optInt("id");
		result.name = obj.optString("name");
		result.icon = obj.optString("icon");
		result.rgb = obj.optString("rgb");
		result.headerRgb = obj.optString("header_rgb");
		return result;
	}
}
