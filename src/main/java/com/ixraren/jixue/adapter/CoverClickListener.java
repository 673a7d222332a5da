package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.GalleryActivity;

import java.util.ArrayList;

/**
 * Opens the teacher's full-size photo in the gallery; parseTeacher keeps "full_photo" in title.
 */
class CoverClickListener implements View.OnClickListener {
	final TeacherDetailAdapter host;

	CoverClickListener(TeacherDetailAdapter host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> images = new ArrayList<String>();
		images.add(host.teacher.title);
		Intent intent = new Intent(host.context, GalleryActivity.class);
		intent.putExtra("cur_Index", 0);
		intent.putStringArrayListExtra("image_url", images);
		host.context.startActivity(intent);
	}
}
