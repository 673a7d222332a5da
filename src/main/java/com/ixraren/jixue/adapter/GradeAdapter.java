/*
 * Lists six fixed grade labels and marks at most one of them with a visible selection image. The
 * mark follows selectedIndex, which callers set by position or by label.
 */
package com.ixraren.jixue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.ResourceIds;

public class GradeAdapter extends BaseAdapter {
	private String[] grades = { "初一", "初二", "初三", "高一", "高二", "高三" };

	/**
	 * -1 matches no position, so no row shows the mark until a selection is made.
	 */
	private int selectedIndex = -1;

	@Override
	public int getCount() {
		return grades.length;
	}

	@Override
	public Object getItem(int arg0) {
		return grades[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		GradeHolder holder;
		if (view == null) {
			view = LayoutInflater.from(MainApplication.instance).inflate(
					ResourceIds.Layout.list_grade_item, null);
			holder = new GradeHolder(view);
			view.setTag(holder);
		} else {
			holder = (GradeHolder) view.getTag();
		}
		holder.getGradeView().setText(grades[position]);
		if (position == selectedIndex) {
			holder.getSelectedView().setVisibility(View.VISIBLE);
		} else {
			holder.getSelectedView().setVisibility(View.GONE);
		}
		return view;
	}

	private class GradeHolder {
		public GradeHolder(View view) {
			this.itemView = view;
		}

		public View itemView;

		public TextView gradeView;

		public TextView getGradeView() {
			if (null == gradeView) {
				gradeView = (TextView) itemView
						.findViewById(ResourceIds.Id2.grade);
			}
			return gradeView;
		}

		public ImageView selectedView;

		public ImageView getSelectedView() {
			if (null == selectedView) {
				selectedView = (ImageView) itemView
						.findViewById(ResourceIds.Id2.selected);
			}
			return selectedView;
		}
	}

	/**
	 * Neither setter calls notifyDataSetChanged, so the caller must call it for visible rows to
	 * change.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	/**
	 * Compares each label with equals. If nothing matches, the previous selection stays, and a
	 * null grade matches no label.
	 */
	public void setSelectedGrade(String grade) {
		for (int i = 0; i < grades.length; i++) {
			if (grades[i].equals(grade)) {
				this.selectedIndex = i;
			}
		}
	}
}
