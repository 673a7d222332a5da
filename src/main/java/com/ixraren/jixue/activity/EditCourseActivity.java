/*
 * Edits a course's title, planned start and end times and description, and sends them as either a
 * new course or a change to an existing one. The intent supplies the course (null for a new one),
 * a channel id and an action. The action decides which request Save sends, and its value also
 * serves as the RequestTask module id. Times are chosen through date pickers into text views,
 * validated as text and sent as that text. A successful create, edit or delete response sets
 * RESULT_OK and closes the screen.
 */
package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.ParseUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Creates or edits a course; an existing course can also be hidden.
 */
public class EditCourseActivity extends com.ixraren.xuetuan.base.BaseActivity {

	/**
	 * Package-private so DeleteCourseClickListener can read its courseId; null when creating a
	 * course.
	 */
	Course course;

	/**
	 * Sent only with the create request.
	 */
	private String channelId;

	private EditText titleEdit;
	private TextView startTimeText;
	private TextView endTimeText;
	private EditText descEdit;
	private ImageView clearTitleImage;
	private LinearLayout startTimeLayout;
	private LinearLayout endTimeLayout;
	private TextView saveButton;
	private ImageView deleteRightImage;

	/**
	 * Read from the "action" extra, with -1 as the default; any value other than ACTION_CREATE or
	 * ACTION_EDIT makes Save validate but send nothing.
	 */
	private int action;

	private static final int ACTION_CREATE = 1;
	private static final int ACTION_EDIT = 2;
	/**
	 * ACTION_DELETE is the module id that DeleteCourseClickListener uses for the hide request, so
	 * onComplete handles its success like a save.
	 */
	private static final int ACTION_DELETE = 3;

	@Override
	public void onNetworkChanged(boolean state) {
	}

	@Override
	public void onLoginChanged() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and the layout inflation, because Android accepts window
		// features only before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		inflateInto(this, ResourceIds.Layout.activity_edit_course);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_course_edit);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);

		course = (Course) getIntent().getSerializableExtra("course");
		channelId = getIntent().getStringExtra("channel_id");
		action = getIntent().getIntExtra("action", -1);
		initViews();
	}

	private void initViews() {
		titleEdit = (EditText) findViewById(com.ixraren.xuetuan.ResourceIds.Id2.title);
		startTimeText = (TextView) findViewById(ResourceIds.Id2.start_time);
		endTimeText = (TextView) findViewById(ResourceIds.Id2.end_time);
		descEdit = (EditText) findViewById(com.ixraren.xuetuan.ResourceIds.Id2.desc);
		clearTitleImage = (ImageView) findViewById(com.ixraren.xuetuan.ResourceIds.Id2.delete);
		startTimeLayout = (LinearLayout) findViewById(ResourceIds.Id2.start_time_layout);
		endTimeLayout = (LinearLayout) findViewById(ResourceIds.Id2.end_time_layout);
		saveButton = (TextView) findViewById(com.ixraren.xuetuan.ResourceIds.Id2.save);

		clearTitleImage.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		// The delete button appears only for an existing course, because hiding it needs
		// course.courseId.
		if (course != null) {
			deleteRightImage = (ImageView) findViewById(ResourceIds.Id2.bt_right);
			deleteRightImage.setVisibility(View.VISIBLE);
			deleteRightImage.setImageResource(ResourceIds.Drawable2.title_delete);
			deleteRightImage.setOnClickListener(this);
			titleEdit.setText(course.title);
			// The course's times are in microseconds; the pickers and the check read them as text.
			startTimeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(course.startTimestampPlan) / 1000)));
			endTimeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(course.endTimestampPlan) / 1000)));
			descEdit.setText(course.desc);
		}
	}

	@Override
	public void onClick(View view) {
		int vid = view.getId();
		if (vid == ResourceIds.Id2.home) {
			closeActivity();
		} else if (vid == ResourceIds.Id2.bt_right) {
			dialog = com.ixraren.jixue.util.DialogHelper.getInstance().showDialog(this, null, "\u786e\u5b9a\u5220\u9664\u6b64\u8bfe", null, null,
					new DeleteCourseClickListener(this), null);
		} else if (vid == ResourceIds.Id2.delete) {
			titleEdit.setText("");
		} else if (vid == ResourceIds.Id2.start_time_layout) {
			// The start picker opens at the current time.
			DialogUtils.showDatePicker(this, 1, Calendar.getInstance().getTime(), startTimeText);
		} else if (vid == ResourceIds.Id2.end_time_layout) {
			// The end picker opens at the chosen start time; when the start text does not parse to
			// a date, it does not open at all, so a start time must be picked first.
			Date start = ParseUtils.parseDateTime(startTimeText.getText().toString());
			if (start != null) {
				DialogUtils.showDatePicker(this, 1, start, endTimeText);
			}
		} else if (vid == ResourceIds.Id2.save) {
			if (validateInput()) {
				String title = titleEdit.getText().toString();
				String desc = descEdit.getText().toString();
				String startTime = startTimeText.getText().toString();
				String endTime = endTimeText.getText().toString();
				// Create sends the channel id with start_timestamp and end_timestamp; edit sends
				// course_id with the _plan keys, so ACTION_EDIT needs a non-null course.
				switch (action) {
				case ACTION_CREATE: {
					RequestTask task = new RequestTask(ACTION_CREATE, ApiEndpoints.chcourseAddUrl,
							2, this, 2);
					task.executeTask(
							"channel_id",
							channelId,
							"title",
							title,
							"desc",
							desc,
							"start_timestamp",
							startTime,
							"end_timestamp",
							endTime);

				}
					break;
				case ACTION_EDIT: {
					RequestTask task2 = new RequestTask(ACTION_EDIT, ApiEndpoints.chcourseModifyUrl,
							2, this, 2);
					task2.executeTask(
							"course_id",
							String.valueOf(course.courseId),
							"title",
							title,
							"desc",
							desc,
							"start_timestamp_plan",
							startTime,
							"end_timestamp_plan",
							endTime);
				}
					break;
				}
			}
		}
	}

	/**
	 * Checks the fields in a fixed order and toasts only the first failure: title, start, end, end
	 * after start, length, then description.
	 */
	private boolean validateInput() {
		boolean result = false;
		if (TextUtils.isEmpty(titleEdit.getText().toString())) {
			ToastHelper.showToastText("\u8bfe\u7a0b\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (TextUtils.isEmpty(startTimeText.getText().toString())) {
			ToastHelper.showToastText("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (TextUtils.isEmpty(endTimeText.getText().toString())) {
			ToastHelper.showToastText("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (!isEndAfterStart(startTimeText.getText().toString(), endTimeText.getText().toString())) {
			ToastHelper.showToastText("\u7ed3\u675f\u65f6\u95f4\u4e0d\u53ef\u5c0f\u4e8e\u5f00\u59cb\u65f6\u95f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
		} else if (ParseUtils.parseDateTime(endTimeText.getText().toString()).getTime() - ParseUtils.parseDateTime(startTimeText.getText().toString()).getTime() > 7200000L) {
			ToastHelper.showToastText("\u5355\u8282\u8bfe\u7a0b\u65f6\u95f4\u4e0d\u53ef\u5927\u4e8e2\u5c0f\u65f6");
		} else if (TextUtils.isEmpty(descEdit.getText().toString())) {
			ToastHelper.showToastText("\u8bfe\u7a0b\u63cf\u8ff0\u4e0d\u80fd\u4e3a\u7a7a");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * The end must be strictly later than the start: equal times fail, and so does either text
	 * that does not parse.
	 */
	private boolean isEndAfterStart(String t1, String t2) {
		Date d1 = ParseUtils.parseDateTime(t1);
		Date d2 = ParseUtils.parseDateTime(t2);
		return d1 != null && d2 != null && d2.getTime() > d1.getTime();
	}

	/**
	 * Non-zero result codes are left to the base class; on success, the three module ids share one
	 * path.
	 */
	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case ACTION_CREATE:
			case ACTION_EDIT:
			case ACTION_DELETE:
				setResult(RESULT_OK);
				closeActivity();
				break;
			}
		}
	}

}
