/*
 * Shows a list of Course objects, passed in the launching intent under "courses", in a cover-flow
 * gallery. A tap opens a screen chosen by the tapped course's status. onCreate attaches the
 * adapter and styling only when that extra is present, while the background colour and click
 * listener are always set. The click handler reads the Course back from the adapter and hands it
 * to openCourse, which picks a timetable, detail or chat intent.
 */
package com.ixraren.jixue.activity;

import com.ixraren.xuetuan.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cybetor.ui.view.coverflow.FancyCoverFlow;
import com.ixraren.jixue.adapter.ScheduleGalleryAdapter;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.ResourceIds;

import java.util.List;

public class ScheduleGalleryActivity extends Activity implements AdapterView.OnItemClickListener {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIds.Layout.activity_schedule_gallery);
    FancyCoverFlow coverFlow = (FancyCoverFlow) this.findViewById(ResourceIds.Id2.fancyCoverFlow);
    @SuppressWarnings("unchecked")
    List<Course> objs = (List<Course>) this.getIntent().getSerializableExtra("courses");
    if (objs != null) {
      ScheduleGalleryAdapter adapter = new ScheduleGalleryAdapter(this, objs);
      coverFlow.setAdapter(adapter);
      coverFlow.setUnselectedAlpha(1.0f);
      coverFlow.setScaleDownGravity(0.5f);
      coverFlow.setMaxRotation(75);
      coverFlow.setUnselectedScale(0.5f);
      // A negative spacing makes neighbouring items overlap by the dimension's pixel size,
      // truncated to int.
      coverFlow.setSpacing(-((int) getResources().getDimension(R.dimen.schedule_gallery_item_spaceing)));
    }
    coverFlow.setBackgroundColor(Color.parseColor("#6c000000"));
    coverFlow.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    @SuppressWarnings("unchecked")
    AdapterView<Adapter> adapterView = (AdapterView<Adapter>) parent;
    // The item is read from the adapter, so the position indexes the same Course list given to
    // ScheduleGalleryAdapter.
    Course course = (Course) adapterView.getAdapter().getItem(position);
    if (course != null) {
      openCourse(this, course);
    }
  }

  private void openCourse(Context context, Course course) {
    // Status 0 opens the timetable, 2 opens the detail screen, and any other value opens chat.
    // Each branch starts an activity only when the helper returns a non-null intent.
    if (course.status == 0) {
      Intent intent = IntentHelper.createCourseTimetableIntent(context, course);
      if (intent != null) {
        startActivity(intent);
      }
    } else if (course.status == 2) {
      Intent intent = IntentHelper.createCourseDetailIntent(context, course);
      if (intent != null) {
        startActivity(intent);
      }
    } else {
      Intent intent = IntentHelper.createChatIntentForCourse(context, course);
      if (intent != null) {
        // The context here is this activity, passed from onItemClick, so this has the same effect
        // as the other branches' startActivity.
        context.startActivity(intent);
      }
    }
  }
}
