/*
 * Click handler for one banner image. It turns the banner's data string into an Intent through
 * TextLinkParser. Only when the parser returns an Intent does it log HOME_BANNER and start that
 * Intent. The adapter reference is kept only to reach the banner view's context.
 */
package com.ixraren.course.widget.home;

import android.content.Intent;
import android.view.View;

import com.ixraren.course.bean.Link;
import com.ixraren.course.stats.CourseAnalytics;
import com.ixraren.jixue.text.TextLinkParser;

class BannerClickListener implements View.OnClickListener {
    private final Link bannerBean;
    final HomeBannerView.BannerPagerAdapter adapter;

    BannerClickListener(HomeBannerView.BannerPagerAdapter adapter, Link bannerBean) {
        this.adapter = adapter;
        this.bannerBean = bannerBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = TextLinkParser.getInstance().parseUrlIntent(
                adapter.homeBannerView.context, bannerBean.data);
        if (intent != null) {
            CourseAnalytics.logEvent(adapter.homeBannerView.context, CourseAnalytics.HOME_BANNER);
            adapter.homeBannerView.context.startActivity(intent);
        }
    }
}
