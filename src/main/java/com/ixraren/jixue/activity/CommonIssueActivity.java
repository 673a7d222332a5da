package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.ExpandableCategoryAdapter;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 帮助中心: the common questions, each opening to its answer (the string arrays
 * common_issue_system and common_answer_system, in the same order).
 */
public class CommonIssueActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_common_issue);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_common_issue);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		String[] issues = ResUtils.getStringArray2(ResourceIds.Id.common_issue_system);
		String[] answers = ResUtils.getStringArray2(ResourceIds.Id.common_answer_system);
		List<List<String>> children = new ArrayList<List<String>>();
		for (int i = 0; i < issues.length; i++) {
			children.add(i < answers.length ? Arrays.asList(answers[i]) : new ArrayList<String>());
		}
		ExpandableListView listView = (ExpandableListView) findViewById(ResourceIds.Id2.expandableListView);
		listView.setAdapter(new ExpandableCategoryAdapter(Arrays.asList(issues), children));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.Id2.home) {
			closeActivity();
		}
	}
}
