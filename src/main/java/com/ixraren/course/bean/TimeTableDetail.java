/*
 * Holds a list of courses, each with its speakers, and parses them from JSON. A course's identity
 * is its course_id alone: equals and hashCode ignore every other field, which lets
 * CollectionManager's contains and remove calls find a course parsed from a different response.
 * Unlike the channel parsers, status and course_id, and a speaker's role and id, use strict
 * getters, so an entry without them throws JSONException. The public snake_case field names match
 * the keys the parsers read.
 */
package com.ixraren.course.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.ixraren.jixue.intent.ActionMarker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeTableDetail implements ActionMarker, Serializable {
    private static final long serialVersionUID = 3492259175783081382L;

    public ArrayList<Course> courses;

    public static TimeTableDetail parseTimeTableDetail(final JSONObject json) throws JSONException {
        TimeTableDetail detail = new TimeTableDetail();

        final JSONArray coursesJson = json.optJSONArray("courses");
        detail.courses = new ArrayList<>();
        for (int i = 0; i < coursesJson.length(); i++) {
            Course course = Course.parseCourse(coursesJson.optJSONObject(i));
            detail.courses.add(course);
        }

        return detail;
    }

    public static class Course implements ActionMarker, Serializable {
        private static final long serialVersionUID = -5584219308510088428L;
        /**
         * These are the known values of status; parseCourse stores whatever integer the server
         * sends.
         */
        public static final int STATUS_UNSTART = 0;
        public static final int STATUS_ONGOING = 1;
        public static final int STATUS_STOP = 2;
        public int status;
        public int course_id;
        public String start_timestamp_plan;
        public String end_timestamp_plan;
        public String start_timestamp_actual;
        public String end_timestamp_actual;
        public String length;
        public ArrayList<Speaker> speakers;
        public String title;
        public String created_at;
        public boolean is_live;
        public String desc;
        public boolean is_free;
        public String channel_id;

        public static Course parseCourse(final JSONObject json) throws JSONException {
            Course course = new Course();
            // getInt throws JSONException when status or course_id is absent, so one incomplete
            // course fails parseTimeTableDetail as a whole.
            course.status = json.getInt("status");
            course.course_id = json.getInt("course_id");
            course.start_timestamp_plan = json.optString("start_timestamp_plan");
            course.end_timestamp_plan = json.optString("end_timestamp_plan");
            course.start_timestamp_actual = json.optString("start_timestamp_actual");
            course.end_timestamp_actual = json.optString("end_timestamp_actual");
            course.length = json.optString("length");
            // speakers is created before the array is read, so it is non-null even when the key is
            // absent.
            course.speakers = new ArrayList<>();
            JSONArray speakersJson = json.optJSONArray("speakers");
            if (null != speakersJson) {
                int len = speakersJson.length();
                for (int i = 0; i < len; i++) {
                    Speaker speaker = Speaker.parseSpeaker(speakersJson.getJSONObject(i));
                    course.speakers.add(speaker);
                }
            }
            course.title = json.optString("title");
            course.created_at = json.optString("created_at");
            course.is_live = json.optBoolean("is_live");
            course.desc = json.optString("desc");
            // channel_id is read back so a reloaded course keeps the id it was saved with.
            course.channel_id = json.optString("channel_id", null);
            course.is_free = json.optBoolean("is_free", false);
            return course;
        }

        @Override
        public int hashCode() {
            // This matches equals, since both depend only on course_id: two courses with id 42 but
            // different titles are equal and both hash to 73.
            return 31 + course_id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            // Using getClass rather than instanceof means a subclass instance never equals a plain
            // Course, even with the same id.
            if (getClass() != o.getClass()) {
                return false;
            }
            Course course = (Course) o;
            return this.course_id == course.course_id;
        }

        public static class Speaker implements ActionMarker, Serializable {
            private static final long serialVersionUID = -5586766332987350471L;
            public int role;
            public int id;

            /**
             * Both fields are required; a speaker without a role or an id throws and fails the
             * enclosing course.
             */
            public static Speaker parseSpeaker(final JSONObject json) throws JSONException {
                Speaker speaker = new Speaker();
                speaker.role = json.getInt("role");
                speaker.id = json.getInt("id");
                return speaker;
            }

        }
    }
}
