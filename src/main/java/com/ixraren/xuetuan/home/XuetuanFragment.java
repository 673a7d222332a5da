/*
 * A course-list fragment that reports LearningType.XUETUAN as its list type. newInstance stores
 * the tab index under "index" and sets the tab position.
 */
package com.ixraren.xuetuan.home;

import android.os.Bundle;

import com.ixraren.xuetuan.model2.LearningType;

public class XuetuanFragment extends CourseListFragment {

    public static XuetuanFragment newInstance(int index) {
        XuetuanFragment fragment = new XuetuanFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        fragment.setTabPosition(index);
        return fragment;
    }


    @Override
    public LearningType getListType() {
        return LearningType.XUETUAN;
    }
}
