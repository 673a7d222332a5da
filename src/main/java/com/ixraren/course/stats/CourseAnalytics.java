/*
 * Defines event-name constants for the home, collection, timetable and course screens and sends
 * events to the Umeng MobclickAgent analytics library. Both logEvent overloads end in the
 * map-taking one. That overload adds a "grade" attribute taken from TupoCourseApp.getChannel()
 * before the event is sent.
 */
package com.ixraren.course.stats;

import android.content.Context;

import com.ixraren.course.activity.TupoCourseApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CourseAnalytics {
    public static final String HOME_START = "home_start";
    public static final String HOME_MORE = "home_more";
    public static final String HOME_COLLECTION = "home_collection";
    public static final String HOME_XUETUAN = "home_xuetuan";
    public static final String HOME_BANNER = "home_banner";
    public static final String HOME_BOTTOM_LINK = "home_bottom_link";
    public static final String HOME_BOTTOM_DELETE = "home_bottom_delete";

    public static final String COLLECTION_BACK = "collection_back";
    public static final String COLLECTION_COURSE = "collection_course";

    public static final String TIMETABLE_COURSE = "timetable_course";
    public static final String TIMETABLE_BACK = "timetable_back";

    public static final String COURSE_SHARE = "course_share";
    public static final String COURSE_COLLECT = "course_collect";
    public static final String COURSE_BACK = "course_back";

    public static void logEvent(Context context, String event) {
        // Passes a new mutable map, so the overload below can add the grade attribute to it.
        logEvent(context, event, new HashMap<String, String>());
    }

    public static void logEvent(Context context, String event, Map<String, String> records) {
        // Writes into the caller's map, so that map must be mutable. Any existing "grade" entry is
        // overwritten, and the caller still sees the added entry after the call.
        records.put("grade", TupoCourseApp.getChannel());
        MobclickAgent.onEvent(context, event, records);
    }
}
