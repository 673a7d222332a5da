package com.ixraren.jixue.student.activity;

import com.ixraren.jixue.activity.TimetableActivity2;

/**
 * A group's courses in the student build: the group pages and the chat open it by this name.
 */
public class XuetuanTimetableActivity extends TimetableActivity2 {
}
