package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.GradeAdapter;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.xuetuan.ResourceIds;

/**
 * Grade picker: marks the "grade" extra and hands back the grade picked, as "grade".
 */
public class GradeSelectActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
	private GradeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_select_grade);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.select_grade);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		adapter = new GradeAdapter();
		String grade = getIntent().getStringExtra("grade");
		if (grade != null) {
			adapter.setSelectedGrade(grade);
		}
		ListView list = (ListView) findViewById(ResourceIds.Id2.grade_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
		Intent data = new Intent();
		data.putExtra("grade", (String) adapter.getItem(position));
		setResult(RESULT_OK, data);
		closeActivity();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.Id2.home) {
			closeActivity();
		}
	}
}
