/*
 * Feeds a cover-flow gallery with one card per scheduled course. Each card shows the title, a
 * status line, the card's place in the list and a background colour taken from the course. Cards
 * are inflated once, keep their text views in a tag holder, and are resized on each bind to the
 * gallery item dimensions.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.cybetor.ui.view.coverflow.CoverFlowAdapter;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleGalleryAdapter extends CoverFlowAdapter {

    private List<Course> schedules;

    private Context context;

    private Resources resources;

    public ScheduleGalleryAdapter(Context context, List<Course> schedules) {
        this.context = context;
        this.schedules = schedules;
        this.resources = context.getResources();
        // The HH:mm pattern gives a 24-hour clock in the device's default time zone.
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    @Override
    public int getCount() {
        return schedules.size();
    }

    @Override
    public Object getItem(int position) {
        return schedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ScheduleViewHolder holder;
        if (view == null) {
            view = ResUtils.getInflater().inflate(
                    ResourceIds.Layout.item_gallery_schedule, parent, false);
            holder = new ScheduleViewHolder();
            holder.title = (TextView) view.findViewById(ResourceIds.Id2.title);
            holder.status = (TextView) view.findViewById(ResourceIds.Id2.status);
            holder.pageIndex = (TextView) view.findViewById(ResourceIds.Id2.page_idex);
            view.setTag(holder);

        } else {
            holder = (ScheduleViewHolder) view.getTag();
        }

        Course schedule = schedules.get(position);

        holder.title.setText(schedule.title);

        // The status line stays empty for any status other than 0, 1 or 2.
        String statusStr = "";
        if (schedule.status == 0) {
            // startTimestampPlan must be a decimal number. It is divided by 1000 before being used
            // as milliseconds, so 1500000000000000 becomes 1500000000000 ms.
            Date date = new Date(Long.parseLong(schedule.startTimestampPlan) / 1000);
            statusStr = timeFormat.format(date) + "上课";
        } else if (schedule.status == 1) {
            statusStr = "上课中";
        } else if (schedule.status == 2) {
            statusStr = "已结束";
        }
        holder.status.setText(statusStr);

        holder.title.setText(schedule.title);

        // The index is one-based over the total, so position 2 of 10 reads "3/10".
        holder.pageIndex.setText((position + 1) + "/" + schedules.size());
        // A null or empty colour falls back to #bdd7df. Any other value must be a string that
        // Color.parseColor accepts.
        String color = TextUtils.isEmpty(schedule.color) ? "#bdd7df"
                : schedule.color;
        view.setBackgroundColor(Color.parseColor(color));
        // The layout params are set on every bind, so each card, new or recycled, takes its size
        // from the dimension resources.
        view.setLayoutParams(new Gallery.LayoutParams((int) resources
                .getDimension(R.dimen.schedule_gallery_item_width),
                (int) resources
                        .getDimension(R.dimen.schedule_gallery_item_height)));

        return view;
    }

    private static class ScheduleViewHolder {
        TextView title;
        TextView status;
        TextView pageIndex;
    }

    // 时间格式
    private SimpleDateFormat timeFormat;
}
