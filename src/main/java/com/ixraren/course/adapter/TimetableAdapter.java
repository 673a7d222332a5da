/*
 * Shows the courses of a selected TimeTableDetail as rows of one layout, and a tap on a row starts
 * course playback. onItemSelected replaces the inherited items list, and bindView fills each row
 * from its Course and attaches a TimetableClickListener. That listener calls back into
 * launchPlayback, which logs an analytics event named by trackingSource before starting the
 * activity.
 */
package com.ixraren.course.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.course.adapter2.ItemListAdapter;
import com.ixraren.course.bean.TimeTableDetail;
import com.ixraren.course.stats.CourseAnalytics;

public class TimetableAdapter extends ItemListAdapter {
    private Context context;
    /**
     * The event name sent with each playback launch; setTrackingSource replaces it for later taps.
     */
    private String trackingSource = "timetable_course";

    public TimetableAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId(int type) {
        // Every row uses this same layout, whatever its type.
        return ResourceIds.Layout.list_timetable_item;
    }

    @Override
    public void onItemSelected(Object obj) {
        // Objects of any other type are ignored and the current rows stay.
        if (obj instanceof TimeTableDetail) {
            if (obj == null) {
                return;
            }

            items.clear();

            TimeTableDetail details = (TimeTableDetail) obj;
            int size = details.courses.size();

            for (int i = 0; i < size; i++) {
                items.add(new ListItem(0, details.courses.get(i)));
            }

            notifyDataSetChanged();
        }
    }
    
    
    @Override
    public View bindView(int position, View convertView, ViewHolder holder, int type) {
        TimeTableDetail.Course channel = (TimeTableDetail.Course) items.get(position).data;
        
        // name and status
        holder.setImageRes(ResourceIds.Id2.mark, ResourceIds.Drawable2.xuetuan_course_dot_icon);
        ((TextView) holder.findView(ResourceIds.Id2.title)).setText(channel.title);
        
        TextView timeView = (TextView)holder.findView(ResourceIds.Id2.time);
        
        // Status 0 or 1 shows the planned start and 2 shows the actual start; any other status
        // leaves the time text unchanged.
        switch(channel.status){
            case 0:
            case 1:
                timeView.setText(channel.start_timestamp_plan);
                break;
            case 2:
                timeView.setText(channel.start_timestamp_actual);
                break;
            default:
                break;
        }
        
        // A new listener is attached at each bind, so a recycled row launches the course it now
        // shows.
        convertView.setOnClickListener(new TimetableClickListener(this, channel));
        return convertView;
    }

    
    
    protected void launchPlayback(TimeTableDetail.Course channel) {        
        CourseAnalytics.logEvent(context, trackingSource);
        
        Intent intent = new Intent(context, TupoCoursePlaybackActivity.class);
        intent.putExtra("course", channel);
        context.startActivity(intent);
    }
    
    
    public void setTrackingSource(String tag) {
        this.trackingSource = tag;
    }

}
