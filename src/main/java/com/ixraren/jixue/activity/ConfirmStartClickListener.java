/*
 * Handles the confirm button of the course-start dialog. It asks the owning listener's host to
 * start the stored course, then dismisses the host dialog if one is set.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class ConfirmStartClickListener implements View.OnClickListener {

    final CourseItemClickListener parent;
    /**
     * Holds the course id given to the constructor, not a list row.
     */
    private final int position;

    ConfirmStartClickListener(CourseItemClickListener parent, int courseId) {
        this.parent = parent;
        this.position = courseId;
    }

    @Override
    public void onClick(View v) {
        parent.host.requestCourseStart(position);
        if (parent.host.dialog != null) {
            parent.host.dialog.dismiss();
        }
    }
}
