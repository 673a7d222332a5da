/*
 * Adapter that lists Attachment objects as notice rows with three text views: url fills the title,
 * fileName passed through DateFormatter.formatContent fills the content, and mimeType fills the
 * time view.
 */
package com.ixraren.jixue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.Attachment;
import com.ixraren.jixue.util.DateFormatter;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class XuetuanNoticeAdapter extends BaseAdapter {
	private ArrayList<Attachment> notices;

	public XuetuanNoticeAdapter(ArrayList<Attachment> notices) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder = null;
		// A view is inflated only when none is recycled. A reused view's tag is always a
		// NoticeViewHolder, because this adapter has one view type.
		if (convertView == null) {
			convertView = LayoutInflater.from(MainApplication.instance).inflate(
					ResourceIds.Layout.list_xuetuan_notice_item, null);
			holder = new NoticeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(notices.get(position).url);
		holder.contentView.setText(DateFormatter.formatContent(notices.get(position).fileName));
		holder.timeView.setText(notices.get(position).mimeType);
		return convertView;
	}

	/**
	 * Finds all three views once, at construction, so each bind only sets text; the layout must
	 * contain the title, content and time ids.
	 */
	private class NoticeViewHolder {
		private TextView titleView;
		private TextView contentView;
		private TextView timeView;

		public NoticeViewHolder(View rootView) {
			titleView = (TextView) rootView.findViewById(ResourceIds.Id2.title);
			contentView = (TextView) rootView
					.findViewById(ResourceIds.Id2.content);
			timeView = (TextView) rootView.findViewById(ResourceIds.Id2.time);
		}
	}

}
