/*
 * Drives banner auto-play: each valid tick advances the pager one page, and the page listener then
 * queues the next tick.
 */
package com.ixraren.xuetuan.home;

import android.os.Handler;
import android.os.Message;

/** 广告banner自动轮播 */
class BannerHandler extends Handler {
    final RecommendAdapter adapter;

    BannerHandler(RecommendAdapter a) {
        adapter = a;
    }

    @Override
    public void handleMessage(Message msg) {
        if (adapter.bannerAdapter != null && msg.what == RecommendAdapter.TYPE_BANNER && adapter.bannerAdapter.getCount() > 0) {
            // 滚动到下一页
            adapter.bannerPager.setCurrentItem(
                    adapter.bannerPager.getCurrentItem() == Integer.MAX_VALUE ? 0 : adapter.bannerPager.getCurrentItem() + 1);
        } else {
            // Either no banner is bound yet or the code differs, so it clears queued ticks and
            // polls again after BANNER_DELAY_MS.
            removeMessages(RecommendAdapter.TYPE_BANNER);
            sendMessageDelayed(obtainMessage(RecommendAdapter.TYPE_BANNER), RecommendAdapter.BANNER_DELAY_MS);
        }
    }
}
