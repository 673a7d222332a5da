/*
 * A Scroller that ignores any duration a caller asks for and uses its own, 500 ms unless
 * setDuration changes it. attachTo places it in a ViewPager's private mScroller field by
 * reflection, so the pager's page-change scrolls then take that fixed time. If the field cannot be
 * found or set, the error is printed and the pager keeps its own scroller.
 */
package com.ixraren.xuetuan.j;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {

    // 滚动持续时间
    private int duration = 500;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    // 设置滚动持续时间
    public void setDuration(int duration) {
        // Affects only scrolls started after the call.
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped in favor of the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form gets the same fixed duration instead of the Scroller default.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * 将Scroller 关联到ViewPager 上
     * 
     * @param viewPager
     */
    public void attachTo(ViewPager viewPager) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            // Needed because mScroller is private to ViewPager.
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
