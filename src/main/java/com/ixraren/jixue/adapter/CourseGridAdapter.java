/*
 * Shows at most the first two recommended courses in a grid. getCount caps the list at two and
 * treats a null list as empty. getView binds each cell through lazily found views and attaches a
 * RecommendCourseClickListener carrying the course and its position. The context field is
 * package-visible so that listener can start activities and log events with it.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.ChannelDetail.RecommendUser;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class CourseGridAdapter extends BaseAdapter {

    Context context;
    private ArrayList<RecommendUser> courses;

    public CourseGridAdapter(Context context, ArrayList<RecommendUser> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        // For example, five courses give 2, one gives 1 and null gives 0, so the grid asks getItem
        // and getView only for positions below that.
        return courses != null ? (courses.size() > 2 ? 2 : courses.size()) : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return courses.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the layout root's params are dropped and the grid
            // applies its own defaults.
            convertView = View.inflate(context, ResourceIds.Layout.item_grid_recommend_course,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecommendUser courseItem = courses.get(position);
        // The white background and a new click listener are set on every bind, so a recycled cell
        // never keeps the previous course's listener.
        holder.getContainer().setBackgroundDrawable(ResUtils
                .createBackgroundDrawable("#ffffff"));
        holder.getContainer().setOnClickListener(new RecommendCourseClickListener(this, courseItem, position));
        ImageLoader.getInstance().loadUrl(courseItem.photo, holder.getImage());
        holder.getName().setText(courseItem.name);
        return convertView;
    }


    /**
     * Each getter finds its view on first use and caches it in this holder, which is stored as the
     * cell's tag.
     */
    private class ViewHolder {
        private View itemView;
        public RelativeLayout container;
        public ImageView image;
        public TextView name;

        public ViewHolder(View view) {
            itemView = view;
        }

        public ImageView getImage() {
            if (image == null) {
                image = (ImageView) itemView.findViewById(ResourceIds.Id2.course_image);
            }
            return image;
        }

        public TextView getName() {
            if (name == null)
                name = (TextView) itemView.findViewById(ResourceIds.Id2.course_name);
            return name;
        }

        public RelativeLayout getContainer() {
            if (container == null)
                container = (RelativeLayout) itemView.findViewById(ResourceIds.Id2.course_bg);
            return container;
        }
    }
}
