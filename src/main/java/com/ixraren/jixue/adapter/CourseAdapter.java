/*
 * Binds Course items into rows that all use one layout for a BaseListAdapter. Each row gets text
 * from the course and two small oval badges, and is wired to CourseClickListener, which opens
 * playback. The style chosen at construction only decides which of two photo drawables the rows
 * show.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.view.View;

import com.cybetor.view.BaseViewHolder;
import com.cybetor.adapter.BaseListAdapter;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ShapeDrawables;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.model.Course;

import java.util.List;

public class CourseAdapter extends BaseListAdapter<Course> {

    Context context;

    /**
     * Stays 0 when the two-argument constructor is used. A value of 0 picks the first playback
     * drawable and any other value picks the second.
     */
    private int style;
    
    public CourseAdapter(Context ctx, List<Course> list) {
        super(ctx, list);
        this.context = ctx;
    }
    
    public CourseAdapter(Context ctx, List<Course> list, int style) {
        this(ctx, list);
        this.style = style;
    }

    @Override
    public int getItemLayout(int position) {
        return ResourceIds.Layout.item_new_course;
    }

    @Override
    public View getView(int position, View convertView,
            BaseViewHolder viewHolder, int itemPos) {

        Course item = getItem(position);
        
        if (item != null) {
            
            // The badges are 18 by 14 dp, converted to pixels before the oval drawables are made.
            int width = ResUtils.dpToPx(18);
            int height = ResUtils.dpToPx(14);
            
            // The channel line for channel "A" with courseSeq 4 reads "A   第4期". The three counts
            // become strings through concatenation.
            viewHolder
                    .setImageResource(ResourceIds.Id2.xuetuan_photo, style == 0 ? ResourceIds.Drawable2.live_room_playback_live1 : ResourceIds.Drawable2.live_room_playback_live2)
                    .setText(ResourceIds.Id2.tuanke_name, item.courseName)
                    .setText(ResourceIds.Id2.xuetuan_name, item.channelName + "   第" + item.courseSeq + "期")
                    .setText(ResourceIds.Id2.xuetuan_leader_msg, item.leaderSchool + "  |  " + item.leaderName)
                    .setText(ResourceIds.Id2.tuanke_star_num, item.favorites + "")
                    .setText(ResourceIds.Id2.tuanke_share_num, item.shares + "")
                    .setText(ResourceIds.Id2.tuanke_love_num, item.likes + "")
                    .setBackground(
                            ResourceIds.Id2.course_item_left_oval,
                            ShapeDrawables.createOvalDrawable(width, height,
                                    "#81dce8"))
                    .setBackground(
                            ResourceIds.Id2.course_item_right_oval,
                            ShapeDrawables.createOvalDrawable(width, height,
                                    "#81dce8"));
            
            // A null item leaves the row unbound and sets no new listener on it.
            convertView.setOnClickListener(new CourseClickListener(this, position, item));
        }

        return convertView;
    }


}
