package com.ixraren.jixue.teacher.activity;

import com.ixraren.jixue.activity.TimetableActivity2;

/**
 * A group's courses in the teacher build: the group pages and the chat open it by this name.
 */
public class XuetuanTimetableActivity extends TimetableActivity2 {
}
