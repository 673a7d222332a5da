/*
 * Parses a course listing page into courses, category lists and the selected category ids, with
 * CourseItem handling each course entry and its leader.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All courses of a category (top-category & sub-category).
 * 
 */
public class CourseListing implements Serializable {

    private static final long serialVersionUID = 4525240997531250363L;

    public ArrayList<CourseItem> courses;
    public ArrayList<CategoryItem> topCategories;
    public ArrayList<CategoryItem> subCategories;
    public int page;
    public int selectedSubCategoryId;
    public int selectedTopCategoryId;

    /**
     * One course entry; its leader is parsed by ChatUser.parse.
     */
    public static class CourseItem implements Serializable {

        private static final long serialVersionUID = 8897357691490107019L;
        
        public String channelName;
        public String courseName;
        public int courseId; // id
        public ChatUser leader;
        public long startTime;
        public String icon;

        /**
         * The "leader" object is required: getJSONObject throws if it is missing, while the other
         * keys fall back to empty strings or 0, and "start" is read as a long.
         */
        public static CourseItem parse(final JSONObject object) throws JSONException {
            CourseItem item = new CourseItem();
            item.channelName = object.optString("channel_name");
            item.courseName = object.optString("course_name");
            item.icon = object.optString("icon");
            item.courseId = object.optInt("id");
            item.leader = ChatUser.parse(object.getJSONObject("leader"));
            item.startTime = object.optLong("start");
            return item;
        }
    }

    /**
     * Courses and categories are optional and start as empty lists; the page number and both
     * selected ids are not optional.
     */
    public static CourseListing parse(final JSONObject object) throws JSONException {
        CourseListing listing = new CourseListing();
        listing.courses = new ArrayList<CourseItem>();
        JSONArray courseArr = object.optJSONArray("courses");
        for (int i = 0; courseArr != null && i < courseArr.length(); i++) {
            // A non-object course entry throws through getJSONObject, as do bad category entries
            // below.
            listing.courses.add(CourseItem.parse(courseArr.getJSONObject(i)));
        }
        // getInt throws a JSONException when "p", "select_sub_category_id" or
        // "select_top_category_id" is missing or not a number, failing the whole listing even if
        // the courses parsed.
        listing.page = object.getInt("p");
        listing.selectedSubCategoryId = object.getInt("select_sub_category_id");
        listing.selectedTopCategoryId = object.getInt("select_top_category_id");
        listing.subCategories = new ArrayList<CategoryItem>();
        JSONArray subArr = object.optJSONArray("sub_category");
        for (int i = 0; subArr != null && i < subArr.length(); i++) {
            listing.subCategories.add(CategoryItem.parse(subArr.getJSONObject(i)));
        }
        listing.topCategories = new ArrayList<CategoryItem>();
        JSONArray topArr = object.optJSONArray("top_category");
        for (int i = 0; topArr != null && i < topArr.length(); i++) {
            listing.topCategories.add(CategoryItem.parse(topArr.getJSONObject(i)));
        }
        return listing;
    }
}
