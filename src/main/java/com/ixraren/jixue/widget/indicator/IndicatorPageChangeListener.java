package com.ixraren.jixue.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * Only page selection is acted on; scroll callbacks are ignored.
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewPagerIndicatorView indicator;
	IndicatorPageChangeListener(ViewPagerIndicatorView indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	@Override
	public void onPageScrollStateChanged(int state) {}
	@Override
	public void onPageSelected(int position) {
		// Reads the pager for the current item rather than the one at position; its adapter's page
		// count is passed to highlightDot together with position.
		ViewPager pager = (ViewPager) indicator.pagerViews.get(indicator.viewPager.getCurrentItem());
		indicator.highlightDot(pager.getAdapter().getCount(), position);
	}
}
