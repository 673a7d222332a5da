/*
 * Handles taps on a course list. It closes any open host dialog, reads the tapped Course through
 * the list's adapter and shows a confirmation dialog that names its title.
 */
package com.ixraren.jixue.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.util.DialogHelper;

/**
 * 课程点击监听器
 * 
 */
class CourseItemClickListener implements AdapterView.OnItemClickListener {
	final ChatBaseActivity host;

	CourseItemClickListener(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (host.dialog != null) {
			host.dialog.dismiss();
		}
		Course course = (Course) ((Adapter) parent.getAdapter())
				.getItem(position);
		int courseId = course.courseId;
		String msg = "您确定开始课程：[" + course.title + "] 吗？";
		ConfirmStartClickListener startListener = new ConfirmStartClickListener(this, courseId);
		// The new dialog replaces the reference dismissed above, so only one dialog is tracked.
		// ConfirmStartClickListener later starts the course by id and dismisses this same dialog.
		host.dialog = DialogHelper
				.getInstance().showDialog(host,
						null, msg,
						null, null, startListener, null);
	}
}
