/*
 * Runnable posted by HomeBannerView. It moves the banner pager forward one page, wrapping from the
 * last banner to the first, and reads the view's package-private fields directly.
 */
package com.ixraren.course.widget.home;

class BannerAutoScroller implements Runnable {
    final HomeBannerView banner;

    BannerAutoScroller(HomeBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // Example: with 3 banners and currentPosition 2, 2 + 1 >= 3, so the pager goes back to
        // page 0.
        if (this.banner.currentPosition + 1 >= banner.banners.size()) {
            banner.viewPager.setCurrentItem(0);
        } else {
            banner.viewPager.setCurrentItem(banner.currentPosition + 1);
        }
    }
}
