/*
 * Defers owner.requestCourseStart(courseId) to a uiHandler post, so handleIntent finishes before
 * the course start is requested.
 */
package com.ixraren.jixue.activity;

class CourseLoadRunnable implements Runnable {

    final XuetuanChatActivity owner;
    private final int courseId;

    CourseLoadRunnable(XuetuanChatActivity xuetuanChatActivity, int courseId) {
        owner = xuetuanChatActivity;
        this.courseId = courseId;
    }

    @Override
    public void run() {
        owner.requestCourseStart(courseId);
    }
}
