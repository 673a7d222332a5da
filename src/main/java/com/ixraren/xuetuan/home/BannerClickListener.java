/*
 * Handles a tap on one banner page. It turns the banner's data into an Intent and starts it
 * through the outer adapter's context. Only when an Intent was produced does it record a click
 * event with the banner id and the banner's real index.
 */
package com.ixraren.xuetuan.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixraren.jixue.text.TextLinkParser;
import com.ixraren.xuetuan.model.ActivityItem;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;

class BannerClickListener implements View.OnClickListener {
    final RecommendAdapter.BannerPagerAdapter bannerAdapter;
    private final ActivityItem item;
    private final int position;

    BannerClickListener(RecommendAdapter.BannerPagerAdapter b, ActivityItem i, int p) {
        bannerAdapter = b;
        item = i;
        position = p;
    }

    @Override
    public void onClick(View v) {
        Intent i = TextLinkParser.getInstance().parseUrlIntent(bannerAdapter.getOuterAdapter().context, item.data);
        if (i != null) {
            bannerAdapter.getOuterAdapter().context.startActivity(i);
            HashMap<String, String> params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(item.itemId)) {
                params.put("banner_id", item.itemId);
            }
            // The pager position is virtual, so the remainder gives the real banner index, e.g.
            // position 103 with 5 banners reports 3.
            params.put("position", String.valueOf(position % bannerAdapter.banners.size()));
            EventTracker.trackEventWithParams(bannerAdapter.getOuterAdapter().context, "dian_recommend_banner", params);
        }
    }
}
