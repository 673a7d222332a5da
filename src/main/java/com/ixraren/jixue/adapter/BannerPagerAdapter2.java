/*
 * Supplies a ViewPager with two pages, each an ImageView showing the launcher drawable. Each view
 * is built on first request and kept in the pages array, so later instantiations reuse the same
 * view object. instantiateItem adds that cached view to the container and destroyItem removes it
 * again. isViewFromObject compares by identity because the page object handed to the pager is the
 * view itself.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixraren.xuetuan.R;

public class BannerPagerAdapter2 extends PagerAdapter {
	/**
	 * The length of this array fixes the page count. A slot stays null until createPage fills it.
	 */
	private View[] pages = new View[2];
	private Context context;

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	public BannerPagerAdapter2(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return pages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 销毁当前page的相隔2个的page 如要销毁的page为2 则去销毁0;
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// With getCount at 2 the pager only passes 0 or 1, which the modulo leaves unchanged; a
		// position of 2 would map to 0.
		position = position % pages.length;
		container.removeView(pages[position]);
	}

	public View createPage(ViewGroup container, int position) {
		// Precondition: position is 0 or 1, or the array access throws.
		if (pages[position] == null) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(ResourceIds.Drawable2.ic_launcher);
			pages[position] = imageView;
		}
		container.addView(pages[position]);
		return pages[position];
	}
}
