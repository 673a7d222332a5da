/*
 * Parses a course filter page: the current page number, the selected top and sub category ids, a
 * lesson total, both category lists and the matching class groups. The category arrays are
 * optional, but the class group array is required.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.ixraren.jixue.data.json.ClassGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseFilterResult implements Serializable {

    private static final long serialVersionUID = -7091541395920885146L;

    public int page;
    public ArrayList<CategoryItem> topCategories;
    public ArrayList<CategoryItem> subCategories;
    public ArrayList<ClassGroup> xuetuans;
    public int selectedSubCategoryId;
    public int selectedTopCategoryId;
    public int totalInLesson;

    public static CourseFilterResult parse(JSONObject obj) throws JSONException {
        CourseFilterResult courses = new CourseFilterResult();
        // Scalars use optInt, so missing keys read as 0, unlike CourseListing, which requires its
        // page and ids.
        courses.page = obj.optInt("p");
        courses.selectedSubCategoryId = obj.optInt("select_sub_category_id");
        courses.selectedTopCategoryId = obj.optInt("select_top_category_id");
        courses.totalInLesson = obj.optInt("total_in_lesson");

        courses.topCategories = new ArrayList<CategoryItem>();
        JSONArray topCatArr = obj.optJSONArray("top_category");
        for (int i = 0; topCatArr != null && i < topCatArr.length(); i++) {
            // Elements go through getJSONObject; a non-object entry aborts the parse with a
            // JSONException.
            courses.topCategories.add(CategoryItem.parse(topCatArr.getJSONObject(i)));
        }
        courses.subCategories = new ArrayList<CategoryItem>();
        JSONArray subCatArr = obj.optJSONArray("sub_category");
        for (int i = 0; subCatArr != null && i < subCatArr.length(); i++) {
            courses.subCategories.add(CategoryItem.parse(subCatArr.getJSONObject(i)));
        }
        courses.xuetuans = new ArrayList<ClassGroup>();
        // getJSONArray throws a JSONException when "xuetuan" is absent or not an array, so this
        // key must be present even if empty.
        JSONArray xuetuanArr = obj.getJSONArray("xuetuan");
        for (int i = 0; xuetuanArr != null && i < xuetuanArr.length(); i++) {
            courses.xuetuans.add(ClassGroup.fromJson(xuetuanArr.getJSONObject(i)));
        }
        return courses;
    }
}
