/*
 * Keeps the user's collected courses both in memory and in a cache file named collection. The list
 * lives in a static TimeTableDetail that getInstance loads on first use. addCourse and
 * removeCourse change that list, broadcast collectionChanged and then write the whole list back as
 * JSON. Duplicates are decided by Course.equals, which compares course_id alone.
 */
package com.ixraren.course.collection;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ixraren.course.bean.TimeTableDetail;
import com.ixraren.course.constants.CollectionActions;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.FileCache;

import java.util.ArrayList;

import org.json.JSONObject;

public class CollectionManager {

    private static CollectionManager instance;
    private static TimeTableDetail timeTableDetail;

    private CollectionManager() {}

    public static CollectionManager getInstance() {
        if (null == instance) {
            synchronized (CollectionManager.class) {
                if (null == instance) {
                    instance = new CollectionManager();
                }
            }
        }
        // The main app has no TupoCourseApp to load the collection at its start.
        if (null == timeTableDetail) {
            load();
        }
        return instance;
    }

    // Loads the saved collection, falling back to an empty one on failure
    public static void load() {
        // Any failure while reading or parsing, such as no saved file or a malformed one, lands in
        // the catch and leaves an empty collection.
        String collections = FileCache.getInstance().readFile("collection");
        try {
            timeTableDetail = TimeTableDetail.parseTimeTableDetail(new JSONObject(collections));
            if (null == timeTableDetail) {
                reset();
            }
        } catch (Exception e) {
            reset();
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the in-memory collection with an empty one without touching the file; the next add
     * or remove then overwrites the file.
     */
    public static void reset() {
        timeTableDetail = new TimeTableDetail();
        timeTableDetail.courses = new ArrayList<>();
    }

    public void addCourse(TimeTableDetail.Course course) {
        if (null == course) {
            return;
        }
        if (!timeTableDetail.courses.contains(course)) {
            // Inserted at index 0 so the most recently collected course comes first.
            timeTableDetail.courses.add(0, course);
            MainApplication.helper.sendBroadcast(new Intent(CollectionActions.collectionChanged));
            save();
        }
    }

    public void removeCourse(TimeTableDetail.Course course) {
        if (null == course) {
            return;
        }
        if (timeTableDetail.courses.contains(course)) {
            timeTableDetail.courses.remove(course);
            // The broadcast goes out before save, but receivers calling getTimeTableDetail already
            // see the updated list in memory.
            MainApplication.helper.sendBroadcast(new Intent(CollectionActions.collectionChanged));
            save();
        }
    }

    private void save() {
        if (null == timeTableDetail) {
            return;
        }
        FileCache.getInstance().writeFile("collection", JSON.toJSONString(timeTableDetail));
    }

    public TimeTableDetail getTimeTableDetail() {
        return timeTableDetail;
    }

    public boolean containsCourse(TimeTableDetail.Course course) {
        return timeTableDetail.courses.contains(course);
    }
}
