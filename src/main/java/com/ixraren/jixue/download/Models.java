/*
 * Plain data holders with public fields for API results and the items parsed from them; the only
 * behavior is Result.toString and the Tip constructor. RequestTask stores each parsed reply in a
 * Result, and Callback.parseResult fills its payload. RequestTask then reads resultCode,
 * resultString and extra to decide on logout, caching and the hash parameter. Seven of the classes
 * implement Serializable (Course, ScheduleEvent, Detail, Notice, Attachment, Record and Comment),
 * so instances of these can be written into Intents or Bundles.
 */
package com.ixraren.jixue.download;

import java.io.Serializable;
import java.util.ArrayList;

public class Models {
    public static class Options {
        public boolean enabledFlag;
        public int pageSize;
        public String sortOrder;
        public boolean autoplay;
        public String[] filters;
        public String language;
    }

    /**
     * Filled by ApiJsonParser.parseApiResult, or built directly in RequestTask with resultCode -1
     * when a query or upload reply cannot be parsed.
     */
    public static class Result {
        public static final int TYPE_SUCCESS = 0;
        public static final int TYPE_FAILURE = 1;
        /**
         * dispatchResult logs the user out when resultCode equals any of these three, and then
         * still calls onComplete.
         */
        public static final int CODE_ONE_THOUSAND = 1000;
        public static final int CODE_ONE_THOUSAND_ONE = 1001;
        public static final int CODE_ONE_THOUSAND_TWO = 1002;
        /**
         * 0 is what RequestTask checks before caching a body and, for query, upload and delete
         * actions, before passing the body to dispatchDetail.
         */
        public int resultCode;
        /**
         * A cached body is reused only when this is non-empty. For some actions the same string
         * goes to dispatchDetail or is saved under selfInfo.
         */
        public String resultString;
        public String resultData;
        /**
         * Starts as an empty string. RequestTask puts the server-data-error text here when a query
         * or upload reply fails to parse.
         */
        public String empty = "";
        /** 解析结果 */
        public Object payload;
        /**
         * After a cached reply is read, this value is sent back as the hash parameter of the live
         * request.
         */
        public String extra;

        @Override
        public String toString() {
            // Shows only resultCode and resultString; resultData, payload and extra are left out.
            String str = "";
            str += "resultCode = " + resultCode + "/n";
            str += "resultString = " + resultString;
            return str;
        }
    }

    /**
     * All fields are read and written directly with no checks, so any field a parser does not set
     * stays at 0 or null.
     */
    public static class Course implements Serializable {
        public static final int STATE_ONE = 1;
        public static final int STATE_THREE = 3;
        public static final int STATE_FIVE = 5;
        public static final int STATE_SIX = 6;
        public static final int STATE_SEVEN = 7;
        public static final int STATE_EIGHT = 8;
        public static final int STATE_NINE = 9;
        public static final int STATE_TEN = 10;
        public static final int STATE_SEVENTY_NINE = 79;
        public static final int STATE_EIGHTY = 80;
        public static final int STATE_EIGHTY_ONE = 81;
        public static final int STATE_EIGHTY_TWO = 82;
        public static final int STATE_EIGHTY_THREE = 83;
        public static final int STATE_NINETY_ONE = 91;
        public static final int STATE_NINETY_TWO = 92;
        public static final int STATE_NINETY_FOUR = 94;
        public static final int STATE_NINETY_FIVE = 95;
        public static final int STATE_NINETY_SIX = 96;
        public int courseId;
        public String courseCover;
        public String courseName;
        public String teacherName;
        public String teacherAvatar;
        public String schedule;
        public int price;
        public int maxCount;
        public long updateTime;
        public String classRoom;
        public int lessonCount;
        public int lessonIndex;
        public int courseType;
        public String notice;
        public String remark;
    }

    /**
     * One event of a schedule day (parseScheduleEvents).
     */
    public static class ScheduleEvent implements Serializable {
        public String type;
        public int course;
        public int duration;
        public String startTime;
        public String tutorName;
    }

    /**
     * images and attachments are both lists of Attachment, and tags is a list of Notice. None of
     * the lists is initialized, so each stays null until a parser sets it.
     */
    public static class Detail implements Serializable {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_FOUR = 4;
        public static final int TYPE_FIVE = 5;
        public static final int TYPE_TEN = 10;
        public static final int TYPE_ELEVEN = 11;
        public static final int TYPE_TWELVE = 12;
        public static final int TYPE_THIRTEEN = 13;
        public static final int TYPE_TWENTY = 20;
        public static final int TYPE_TWENTY_THREE = 23;
        public static final int TYPE_TWENTY_FOUR = 24;
        public static final int TYPE_TWENTY_FIVE = 25;
        public String teacher;
        public String avatar;
        public long createTime;
        public String school;
        public String grade;
        public String nickname;
        public String subject;
        public int score;
        public String description;
        public ArrayList<Models.Attachment> images;
        public String headline;
        public String room;
        public int status;
        public int total;
        public ArrayList<Attachment> attachments;
        public int commentCount;
        public int likeCount;
        public int page;
        public int level;
        public ArrayList<Notice> tags;
        public String shareUrl;
    }

    public static class Notice implements Serializable {
        public String title;
        public String content;
        public String date;
        public String author;
        public long time;
        public int type;
    }

    /**
     * isImage is stored alongside mimeType rather than derived from it, so the two can disagree if
     * a parser sets them separately.
     */
    public static class Attachment implements Serializable {
        public String fileUrl;
        public String fileName;
        public String thumbUrl;
        public String mimeType;
        public boolean isImage;
    }

    public static class Record implements Serializable {
        public String title;
        public String subject;
        public long timestamp;
        public String teacher;
        public String room;
        public int resultStatus;
        public int pageCount;
        public int pageIndex;
    }

    public static class Summary {
        public String title;
        public String subtitle;
        public String coverUrl;
        public int count;
        public double score;
        public long timeStamp;
        public String url;
    }

    public static class Profile {
        public String id;
        /** 头像 */
        public String avatarUrl;
        public String name;
        public String school;
        public String city;
        public String bio;
        /** 年级 */
        public String grade;
        public boolean verified;
    }

    public static class Stats {
        public String label;
        public int count;
        public double average;
        public int minimum;
        public double maximum;
        public int rank;
        public long duration;
    }

    public static class Tip {
        public String text;
        public int startIndex;
        public int endIndex;
        public String hint;
        public boolean enabled;

        /**
         * The url argument is stored in hint. No other processing is done, and start and end are
         * not checked against the length of text.
         */
        public Tip(String text, int start, int end, String url, boolean enable) {
            this.text = text;
            this.startIndex = start;
            this.endIndex = end;
            this.hint = url;
            this.enabled = enable;
        }
    }

    public static class Comment implements Serializable {
        public String id;
        public int likes;
        public int replyCount;
        public String authorName;
        public String body;
        public String createdAt;
    }
}
