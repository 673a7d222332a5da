/*
 * Adapts a list of Forum objects to rows that each show the forum name. Each row click runs the
 * caller's listener and then opens PublishActivity for that forum through ForumItemClickListener,
 * which reads this adapter's context and listener fields.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.wenba.model.Forum;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class ForumDialogAdapter extends BaseAdapter {
	/**
	 * Held by reference, so later changes to the caller's list show up in getCount and getView.
	 */
	private ArrayList<Forum> forums;
	Context context;
	View.OnClickListener itemClickListener;

	@Override
	public Object getItem(int position) {
		return getForum(position);
	}

	/**
	 * The list must not be null, since getCount calls size on it.
	 */
	public ForumDialogAdapter(Context context, ArrayList<Forum> forums, View.OnClickListener itemClickListener) {
		this.context = context;
		this.forums = forums;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return forums.size();
	}

	public Forum getForum(int index) {
		return forums.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	/**
	 * Reuses convertView and its ForumViewHolder when the list view offers one, and inflates a new
	 * row only otherwise.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumViewHolder holder;

		if (convertView == null) {
			convertView = ResUtils.getInflater().inflate(ResourceIds.Layout.wenba_dialog_list_item, parent, false);
			holder = new ForumViewHolder();
			holder.textView = (TextView) convertView.findViewById(ResourceIds.Id2.txt_dialog);
			convertView.setTag(holder);
		} else {
			holder = (ForumViewHolder) convertView.getTag();
		}

		Forum forum = getForum(position);
		holder.textView.setText(forum.name);
		// A fresh listener is set on each bind, so a recycled row opens the forum now at its
		// position, not the one it first showed.
		convertView.setOnClickListener(new ForumItemClickListener(this, forum));

		return convertView;
	}

	private class ForumViewHolder {
		public TextView textView;
	}
}
