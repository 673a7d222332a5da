/*
 * Binds Channel records to rows of the group list, recycling each row through a ViewHolder kept in
 * its tag. Photos load through ImageLoader. The first leader, if any, supplies the second photo
 * and a name/school line, and a count badge shows members against capacity.
 */
package com.ixraren.jixue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.Channel;
import com.ixraren.jixue.model.ViewHolder;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class TuanListAdapter extends BaseAdapter{

	private ArrayList<Channel> issues;
	
	public TuanListAdapter(ArrayList<Channel> issues) {
		this.issues = issues;
	}
	
	@Override
	public int getCount() {
		return issues.size();
	}

	@Override
	public Object getItem(int arg0) {
		return issues.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		// Rows read from the list given to the constructor, so later changes to that list appear
		// after notifyDataSetChanged.
		Channel issue = issues.get(position);
		ViewHolder holder;
		if (null == view) {
			view = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.list_xuetuan_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ImageLoader.getInstance().loadUrl(issue.photoUrl, holder.getPhoto());
		// Made visible on every bind because the no-leader branch below hides it, and a recycled
		// row may still be hidden.
		holder.getTuanzhangPhoto().setVisibility(View.VISIBLE);
		// With no leaders, the leader photo is hidden and the center text cleared, so a recycled row
		// shows nothing from before.
		if (issue.leaders.size() > 0) {
			ImageLoader.getInstance().loadUrl(issue.leaders.get(0).photoUrl, holder.getTuanzhangPhoto());
			holder.getCenter().setText(issue.leaders.get(0).name + "/" + issue.leaders.get(0).school);
		} else {
			holder.getTuanzhangPhoto().setVisibility(View.INVISIBLE);
			holder.getCenter().setText("");
		}
		holder.getTop().setText(issue.channelName);
		holder.getTopLeft2().setVisibility(View.VISIBLE);
		// Reaching or passing capacity picks the full background: 30/30 is full, 29/30 is not.
		if (issue.numOfUsers >= issue.maxNumOfUsers) {
			holder.getTopLeft2().setBackgroundResource(ResourceIds.Drawable2.back_tuan_list_full_corner);
		} else {
			holder.getTopLeft2().setBackgroundResource(ResourceIds.Drawable2.back_tuan_list_not_full_corner);
		}
		holder.getTopLeft2().setText(issue.numOfUsers + "/" + issue.maxNumOfUsers);
		holder.getBottom().setText(issue.description);
		return view;
	}
}
