/*
 * Keeps the tab indicators in step with the pager. On each page selection it first lets the
 * fragment show that page's one-time guide, then paints the selected page's indicator blue and the
 * other gray.
 */
package com.ixraren.xuetuan.hometab;

import android.support.v4.view.ViewPager;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds.Color2;

class TribePageChangeListener implements ViewPager.OnPageChangeListener {
	final TribeTabFragment owner;

	TribePageChangeListener(final TribeTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		owner.showGuide(position);
		// Positions 0 and 1 match the fragment's TAB_DONGTAI and TAB_CLAN; any other position only
		// gets the guide call.
		switch (position) {
		case 0:
			owner.leftIndicator.setBackgroundColor(ResUtils.getColor2(Color2.activity_blue));
			owner.rightIndicator.setBackgroundColor(ResUtils.getColor2(Color2.activity_gray));
			break;
		case 1:
			owner.leftIndicator.setBackgroundColor(ResUtils.getColor2(Color2.activity_gray));
			owner.rightIndicator.setBackgroundColor(ResUtils.getColor2(Color2.activity_blue));
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
