/*
 * Moves the banner's pager forward one page on each run and goes back to page 0 after the last
 * URL.
 */
package com.ixraren.wenba.view.tab;

class BannerAutoScroll implements Runnable {
    final BannerView banner;

    BannerAutoScroll(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // With 3 URLs and currentIndex 2, 2+1 >= 3, so the pager returns to page 0.
        if (banner.currentIndex + 1 >= banner.imageUrls.size()) {
            banner.viewPager.setCurrentItem(0);
        } else {
            banner.viewPager.setCurrentItem(banner.currentIndex + 1);
        }
    }
}
