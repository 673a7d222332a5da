/*
 * Lists ExtendedRecord notices for a ListView, each row showing the record's title and summary. A
 * row view is inflated once and then recycled. Its holder, kept in the view's tag, finds both text
 * views eagerly when the row is first built, so binding only sets text.
 */
package com.ixraren.jixue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.ExtendedRecord;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {
    private ArrayList<ExtendedRecord> notices;

    public class NoticeViewHolder {
        public TextView titleView;
        public TextView contentView;

        public NoticeViewHolder(View root) {
            titleView = (TextView) root.findViewById(Id2.title);
            contentView = (TextView) root.findViewById(Id2.content);
        }
    }

    /**
     * The list is held by reference, not copied, so getCount and getView always read its current
     * contents.
     */
    public NoticeAdapter(ArrayList<ExtendedRecord> notices) {
        this.notices = notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(MainApplication.instance).inflate(Layout.list_xuetuan_notice_item, null);
            holder = new NoticeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder, so no view lookups are repeated.
            holder = (NoticeViewHolder) convertView.getTag();
        }

        holder.titleView.setText(notices.get(position).title);
        holder.contentView.setText(notices.get(position).summary);

        return convertView;
    }

}
