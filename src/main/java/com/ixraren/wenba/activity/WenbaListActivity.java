/*
 * Shows a grid of wenba items taken from the launching intent's serializable "data" extra, under a
 * title bar whose home button closes the screen.
 */
package com.ixraren.wenba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixraren.wenba.view.tab.WenbaItemGridView;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;
import com.ixraren.jixue.swipeback.SwipeBackActivity;

public class WenbaListActivity extends SwipeBackActivity {

	private WenbaItemGridView itemGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, Layout.activity_wenba_list);
		initViews();
	}

	private void initViews() {
		// The click goes to this activity's onClick.
		findViewById(Id2.home).setOnClickListener(this);
		itemGridView = (WenbaItemGridView) findViewById(Id2.wenba_list);
		itemGridView.setSource(1);
		((TextView) findViewById(Id2.home_left)).setText(StringIds.tab_wenba);
		// The extra goes to the grid as-is. If it is missing, the grid receives null.
		itemGridView.bind(getIntent().getSerializableExtra("data"), true);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then the home check runs.
		super.onClick(v);
		if (v.getId() == Id2.home)
			closeActivity();
	}
}
