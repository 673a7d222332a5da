/*
 * Frame layout that only inflates list_item_home_empty into itself; it binds no data and handles
 * no clicks.
 */
package com.ixraren.course.widget.home;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.widget.FrameLayout;


public class EmptyBannerView extends FrameLayout {
    public EmptyBannerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, ResourceIds.Layout.list_item_home_empty, this);

    }
}
