/*
 * Click handler for a cell in the quick-select category grid. It selects the matching strip tab,
 * scrolls the strip to it, and closes the grid.
 */
package com.ixraren.xuetuan.home;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class CategoryScrollClickListener implements OnClickListener {

	final CourseListFragment host;
	private final TextView tabView;
	private final int index;
	private final String label;

	CategoryScrollClickListener(CourseListFragment host, TextView tabView, int index, String label) {
		this.host = host;
		this.tabView = tabView;
		this.index = index;
		this.label = label;
	}

	@Override
	public void onClick(View v) {
		host.selectTab(tabView, index, label);
		// Scrolls so the chosen tab sits at the left edge. Example: index 3 with tabWidth 240
		// scrolls to x = 720.
		host.tabScroll.scrollTo(index * host.tabWidth, 0);
		host.hideFastSelect();
	}
}
