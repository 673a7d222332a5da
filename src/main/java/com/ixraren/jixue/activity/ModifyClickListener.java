/*
 * Opens the profile edit screen, loaded by class name, with request code 2, so
 * StudentDetailActivity's REQUEST_EDIT case reloads the profile from the network; a missing class
 * only prints a stack trace.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

//编辑资料
class ModifyClickListener implements View.OnClickListener {

	final StudentDetailActivity owner;
	
	ModifyClickListener(StudentDetailActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Class<?> clz = Class.forName("com.ixraren.jixue.student.activity.ModifyStudentInfoActivity");
			Intent intent = new Intent(owner, clz);
			owner.startActivityForResult(intent, 2);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}
