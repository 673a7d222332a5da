/*
 * Lists Course entries for a ListView, each row showing its 1-based position and the entry's desc.
 * A row view is inflated once and then recycled, with a holder kept in its tag. The holder finds
 * each text view on first use and caches it.
 */
package com.ixraren.jixue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.Course;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

import java.util.ArrayList;

public class LessonAdapter extends BaseAdapter {
    private ArrayList<Course> lessons;

    private class LessonViewHolder {
        private View root;
        private TextView indexView;
        private TextView descView;

        public LessonViewHolder(View root) {
            this.root = root;
        }

        /**
         * The lookup runs only while the cached field is null, so a recycled row skips
         * findViewById after its first bind.
         */
        public TextView getIndexView() {
            if (indexView == null) {
                indexView = (TextView) root.findViewById(Id2.index);
            }

            return indexView;
        }

        public TextView getDescView() {
            if (descView == null) {
                descView = (TextView) root.findViewById(Id2.desc);
            }

            return descView;
        }
    }

    public LessonAdapter(ArrayList<Course> lessons) {
        this.lessons = lessons;
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LessonViewHolder holder;
        if (convertView == null) {
            // The row is inflated from the application context with no parent.
            convertView = LayoutInflater.from(MainApplication.instance).inflate(Layout.list_lesson_unstart, null);
            holder = new LessonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LessonViewHolder) convertView.getTag();
        }

        // The number comes from the position, not from the data: position 0 shows "1", and
        // position 4 shows "5".
        holder.getIndexView().setText("" + (position + 1));
        holder.getDescView().setText(lessons.get(position).desc);

        return convertView;
    }

}
