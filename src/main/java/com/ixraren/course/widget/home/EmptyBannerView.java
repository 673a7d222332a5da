package com.ixraren.course.widget.home;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixraren.course.CourseResources;

/**
 * Home-list placeholder row shown in place of the banner; it only inflates a fixed layout.
 */
public class EmptyBannerView extends FrameLayout {
    public EmptyBannerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, CourseResources.CourseLayoutIds.list_item_home_empty, this);

    }
}
