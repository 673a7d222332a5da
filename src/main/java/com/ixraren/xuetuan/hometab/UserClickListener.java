package com.ixraren.xuetuan.hometab;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixraren.jixue.activity.StudentDetailActivity;
import com.ixraren.jixue.activity.TeacherDetailActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.ForumPost;

class UserClickListener implements View.OnClickListener {
	final DongtaiAdapter adapter;
	private final ForumPost item;

	UserClickListener(DongtaiAdapter adapter, ForumPost item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Needs a uid and a non-zero user type. Type 1 (student) opens the student page; any other
		// non-zero type opens the teacher page.
		if (!TextUtils.isEmpty(item.uid) && item.userType != 0) {
			Intent intent = new Intent(MainApplication.instance, item.userType == 1 ? StudentDetailActivity.class : TeacherDetailActivity.class);
			intent.putExtra("user_id", item.uid);
			intent.putExtra("nick_name", item.userName);
			adapter.owner.startActivity(intent);
		}
	}
}
