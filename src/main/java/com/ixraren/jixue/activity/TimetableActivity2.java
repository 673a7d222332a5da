/*
 * Shows a channel's course list. onCreate reads the contact, role and course_id extras, then
 * loadTimetable shows the cached JSON for the channel. It requests the list from the server when
 * the cache is empty, unreadable or older than a minute, or when a reload is forced. onComplete
 * takes the "detail" object, refills the list, rewrites the cache and broadcasts
 * "timetable.changed". Teachers get an add button and a long press to edit; both open
 * EditCourseActivity, and an OK result from it forces a reload.
 */
package com.ixraren.jixue.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.CourseListAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class TimetableActivity2 extends SwipeBackActivity {

	/**
	 * Role codes from the "current_user_role" extra; ROLE_NONE is the default when it is absent,
	 * and only ROLE_TEACHER changes behaviour here.
	 */
	public static final int ROLE_NONE = 0;
	public static final int ROLE_STUDENT = 1;
	public static final int ROLE_PARENT = 2;
	public static final int ROLE_ASSISTANT = 3;
	public static final int ROLE_TEACHER = 4;
	protected CourseListAdapter adapter;
	protected Context context;
	protected ListView listView;
	protected ArrayList<Course> items;
	private ImageView addButton;
	protected Contact contact;
	private LinearLayout emptyLayout;
	protected int currentUserRole;
	private boolean needRefresh;
	private int courseId;
	/**
	 * True once a list is on screen from cache or network; onError uses it to keep that list
	 * instead of showing retry.
	 */
	private boolean loadedFromCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateInto(this, ResourceIds.Layout.activity_xuetuan_timetable);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_timetable);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		contact = getIntent().getParcelableExtra("contact");
		currentUserRole = getIntent().getIntExtra("current_user_role", ROLE_NONE);
		// A course_id of 0 means none was asked for, so the list scrolls to the course flagged
		// latest instead.
		courseId = getIntent().getIntExtra("course_id", 0);
		if (currentUserRole == ROLE_TEACHER) {
			addButton = (ImageView) findViewById(ResourceIds.Id2.bt_right);
			addButton.setVisibility(View.VISIBLE);
			addButton.setImageResource(ResourceIds.Drawable2.title_icon_add);
			addButton.setOnClickListener(this);

		}
		emptyLayout = (LinearLayout) findViewById(ResourceIds.Id2.empty_layout);
		listView = (ListView) findViewById(ResourceIds.Id2.list);
		items = new ArrayList<Course>();
		context = this;
		// Must run before loadTimetable, since applyTimetable calls notifyDataSetChanged on the
		// adapter built here.
		initListView();

		loadTimetable(false);
	}

	/**
	 * The role's timetable screens override this with their own rows; here each course is a plain
	 * row with its title and description, a tap plays the course back, and the teacher's long press
	 * edits or hides it.
	 */
	public void initListView() {
		// The adapter shares the items list that applyTimetable clears and refills, so notifying
		// it is enough to redraw.
		adapter = new CourseListAdapter(this, items, currentUserRole, contact) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// Recycled rows get their text and listeners set again on every bind, so a row
				// never keeps the previous course's click target.
				if (view == null) {
					view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
				}
				final Course course = items.get(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(course.title);
				((TextView) view.findViewById(android.R.id.text2)).setText(course.desc);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startCoursePlayback(course.courseId, course.played);
					}
				});
				if (currentUserRole == ROLE_TEACHER) {
					view.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							Intent intent = new Intent(context, EditCourseActivity.class);
							intent.putExtra("channel_id", contact.cid);
							intent.putExtra("course", course);
							// Action 2 with request code 2 edits this course; the add button uses
							// 1 for both.
							intent.putExtra("action", 2);
							startActivityForResult(intent, 2);
							return true;
						}
					});
				}
				return view;
			}
		};
		listView.setAdapter(adapter);
	}

	private void loadTimetable(boolean force) {
		// Reset so that onError judges only the load started here.
		loadedFromCache = false;
		// The request's start type: 2 shows the loading view, 1 (a cached list is already shown)
		// refreshes silently. Every request here is module 0.
		int module = 2;
		if (force) {
			requestTimetable(2);
		} else {
			// The cache key ends in the channel id, so each channel keeps its own cached list.
			String response = FileCache.getInstance().readCacheFile("xuetuan_timetable" + contact.cid);
			if (TextUtils.isEmpty(response)) {
				needRefresh = true;
			} else {
				try {
					// Malformed JSON throws here and lands in the catch, which falls back to a
					// network refresh.
					parseCachedJson(response);
					loadedFromCache = true;
					File file = new File(FileUtils.getCacheFilePath("xuetuan_timetable" + contact.cid));

					// cached copy is older than a minute
					if (System.currentTimeMillis() - file.lastModified() > 1000 * 60) {
						needRefresh = true;
						// The cached list is already on screen, so the refresh runs silently.
						module = 1;
					}

				} catch (Exception e) {
					if (MainApplication.debugMode) {
						e.printStackTrace();
					}
					needRefresh = true;
				}
			}
			if (needRefresh) {
				requestTimetable(module);
			}

		}
	}

	private void requestTimetable(int module) {
		new RequestTask(0, ApiEndpoints.chcourseChannelCoursesUrl, 2, this, module).executeTask(
				"channel_id", contact.cid);
	}

	private void parseCachedJson(String response) throws Exception {
		JSONObject json = new JSONObject(response);
		applyTimetable(json);
	}

	private void applyTimetable(JSONObject json) throws Exception {
		// Clearing first makes each load replace the list instead of appending to it.
		items.clear();
		ArrayList<Course> array = ApiJsonParser.parseCourses(json);
		// With no courses the empty view shows, and the notify still redraws the now empty list.
		if (array.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		} else {
			emptyLayout.setVisibility(View.GONE);
			items.addAll(array);
			adapter.notifyDataSetChanged();
			// Puts the chosen course at the top edge of the list.
			listView.setSelectionFromTop(findSelectedIndex(courseId, items), 0);
		}
	}

	/**
	 * The first match wins and 0 is the fallback; for example, a courseId of 57 that no item has,
	 * or no course marked latest, gives index 0.
	 */
	private int findSelectedIndex(int courseId, ArrayList<Course> items) {
		if (courseId == 0) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).latest) {
					return i;
				}
			}

		} else {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).courseId == courseId) {
					return i;
				}
			}
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
			EventTracker.trackEvent(this, "dian_kebiao_xuetuan_back");
			return;
		}
		if (id == ResourceIds.Id2.bt_right) {
			Intent intent = new Intent(this, EditCourseActivity.class);
			intent.putExtra("channel_id", contact.cid);
			intent.putExtra("action", 1);
			// Request code 1 marks a new course; onActivityResult reloads on an OK result.
			this.startActivityForResult(intent, 1);
			return;
		}

		if (id == ResourceIds.Id2.retry) {
			loadTimetable(true);
			return;
		}

	}

	@Override
	public void onComplete(Response task) {
		super.onComplete(task);
		if (task.result.resultCode == 0) {
			switch (task.module) {
			case 0:
				try {
					JSONObject json = new JSONObject(task.result.resultString);
					JSONObject jsonResult = json.getJSONObject("detail");
					applyTimetable(jsonResult);
					// Only the "detail" object is cached, the same shape parseCachedJson later
					// reads back.
					FileCache.getInstance().writeCacheFile("xuetuan_timetable" + contact.cid, jsonResult.toString());
					loadedFromCache = true;
					Intent intent = new Intent("timetable.changed");
					MainApplication.helper.sendBroadcast(intent);
					// Set only after the parse, cache write and broadcast all succeed; an
					// exception skips these lines.
					needRefresh = false;
				} catch (Exception e) {
					if (MainApplication.debugMode) {
						e.printStackTrace();
					}

				}
				break;
			case 1:

				break;
			case 3:
				loadTimetable(true);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than OK, such as a cancel, leave the list as it is; codes 1, 2 and 4 force
		// a network reload.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
			case 2:
				loadTimetable(true);
				needRefresh = true;
				break;
			case 4:
				loadTimetable(true);
				needRefresh = true;
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onError(int errorType, int errorCode, String errorMsg, Response response) {
		super.onError(errorType, errorCode, errorMsg, response);

		switch (errorType) {
		case 0:
			// A type 0 error keeps a list already on screen and shows retry only when nothing was
			// loaded.
			if (!loadedFromCache) {
				showRetry();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Tracked before super, which closes the screen.
		EventTracker.trackEvent(this, "dian_press_back_xuetuan_kebiao");
		super.onBackPressed();

	}

}
