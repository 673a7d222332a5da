/*
 * Reacts to the banner pager landing on a page. It repaints the dot row so the dot for the real
 * banner index is white and the rest gray. It then restarts the auto-play countdown on the
 * adapter's handler.
 */
package com.ixraren.xuetuan.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ixraren.xuetuan.ResourceIds;

import java.util.List;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final RecommendAdapter adapter;
    private final List banners;
    private final LinearLayout dotLayout;

    BannerPageListener(RecommendAdapter a, List b, LinearLayout d) {
        adapter = a;
        banners = b;
        dotLayout = d;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    // 选中页面后更新导航点
    @Override
    public void onPageSelected(int selectedPosition) {
        // Guards the modulo below against division by zero when there are no banners.
        int size = banners.size();
        if (size == 0) {
            return;
        }

        int len = dotLayout.getChildCount();
        for (int i = 0; i < len; i++) {
            final View v = dotLayout.getChildAt(i);
            // e.g. selected page 152 with 3 banners lights dot 2.
            final int res =
                    (i == selectedPosition % size) ? ResourceIds.Drawable2.dot_white : ResourceIds.Drawable2.dot_gray;
            v.setBackgroundResource(res);
        }

        // 重新启动轮播
        adapter.bannerHandler.removeMessages(RecommendAdapter.TYPE_BANNER);
        // Removing first leaves one queued tick, so a manual swipe also restarts the full delay.
        adapter.bannerHandler.sendMessageDelayed(
                adapter.bannerHandler.obtainMessage(RecommendAdapter.TYPE_BANNER), RecommendAdapter.BANNER_DELAY_MS);

    }
}
