/*
 * Click handler for a home subject header. It logs HOME_MORE, then opens XuetuanListActivity with
 * the group's subjectId as the "subject_id" extra, using the header view's context.
 */
package com.ixraren.course.widget.home;

import android.content.Intent;
import android.view.View;

import com.ixraren.course.activity.XuetuanListActivity;
import com.ixraren.course.bean.SubjectGroup;
import com.ixraren.course.stats.CourseAnalytics;

class MoreClickListener implements View.OnClickListener {
    private final SubjectGroup bean;
    final HomeNameView view;

    MoreClickListener(HomeNameView view, SubjectGroup bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        CourseAnalytics.logEvent(view.context, CourseAnalytics.HOME_MORE);
        Intent intent = new Intent(view.context, XuetuanListActivity.class);
        intent.putExtra("subject_id", bean.subjectId);
        view.context.startActivity(intent);
    }
}
