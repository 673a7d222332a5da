/*
 * A CourseListFragment whose list type is COURSES; newInstance stores the tab index both in the
 * arguments bundle under "index" and through setTabPosition before returning the fragment.
 */
package com.ixraren.xuetuan.home;

import android.os.Bundle;

import com.ixraren.xuetuan.model2.LearningType;

public class CoursesFragment extends CourseListFragment {
    public static CoursesFragment newInstance(int index) {
        CoursesFragment courseListFragment = new CoursesFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        courseListFragment.setArguments(args);
        courseListFragment.setTabPosition(index);
        return courseListFragment;
    }

	@Override
	public LearningType getListType() {
		return LearningType.COURSES;
	}
}
