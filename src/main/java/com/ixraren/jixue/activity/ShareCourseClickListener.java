/*
 * Confirms a course-card share: sends module 3 to the share endpoint with course_id and the
 * owner's selectedContactCid, read at click time, then closes the owner's dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class ShareCourseClickListener implements View.OnClickListener {
	final ContactSelectActivity owner;
	private final String courseId;

	ShareCourseClickListener(ContactSelectActivity activity, String courseId) {
		owner = activity;
		this.courseId = courseId;
	}

	@Override
	public void onClick(View v) {
		RequestTask requestTask = new RequestTask(3, ApiEndpoints.shareUrl,
				2, owner);
		// onComplete maps module 3 to result 200 on success and 201 on failure.
		requestTask.executeTask("share_type", "course_card", "course_id",
				courseId, "cid", owner.selectedContactCid);
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
	}
}
