/*
 * Drives the splash pager. The start button shows only on the last page, and while the pages
 * scroll a bird image slides sideways in step with the pager position.
 */
package com.ixraren.jixue.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class PagerScrollListener implements ViewPager.OnPageChangeListener {
    final SplashActivity    owner;

    PagerScrollListener(SplashActivity activity) {
        owner = activity;
    }

    @Override
    public void onPageSelected(int page) {

        // The check is against the last index of pageImages, so with 4 images the button shows
        // only on page 3.
        if (page == owner.pageImages.size() - 1) {
            owner.startButton.setVisibility(View.VISIBLE);
        } else {
            owner.startButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onPageScrolled(int page, float offset, int offsetPixels) {
        // Page plus offset gives a fractional position. For example, page 1 at offset 0.5 is 1.5,
        // and with currentPage at 200 that gives a left margin of 300 px.
        int position = (int) (owner.currentPage * (page + offset));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) owner.birdImage.getLayoutParams();
        lp.leftMargin = position;
        owner.birdImage.setLayoutParams(lp);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
