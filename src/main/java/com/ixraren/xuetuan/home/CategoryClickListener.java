/*
 * Click handler for one tab in the horizontal category strip; it remembers the tab's view,
 * position and label and passes them to CourseListFragment.selectTab.
 */
package com.ixraren.xuetuan.home;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class CategoryClickListener implements OnClickListener {

	final CourseListFragment host;
	private final TextView tabView;
	private final int position;
	private final String label;

	CategoryClickListener(CourseListFragment host, TextView tabView, int position, String label) {
		this.host = host;
		this.tabView = tabView;
		this.position = position;
		this.label = label;
	}

	@Override
	public void onClick(View v) {
		host.selectTab(tabView, position, label);
	}
}
