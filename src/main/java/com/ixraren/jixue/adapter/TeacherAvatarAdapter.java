/*
 * Shows up to five tutor avatars in a grid. Each tutor's photo is loaded through ImageLoader into
 * a recycled cell, and the cell's ImageView is found once and cached in a tag holder.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.UserProfile;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;

public class TeacherAvatarAdapter extends BaseAdapter {

	private static final int MAX_VISIBLE = 5;
	private ArrayList<UserProfile.TutorItem> members;

	public TeacherAvatarAdapter(ArrayList<UserProfile.TutorItem> members) {
		this.members = members;
	}

	@Override
	public int getCount() {
		// Cells are capped at MAX_VISIBLE, so 8 tutors give 5 cells and 3 give 3.
		return members.size() <= MAX_VISIBLE ? members.size(): MAX_VISIBLE;
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0, so only the position tells cells apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvatarViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(MainApplication.instance);
			convertView = inflater.inflate(ResourceIds.Layout.grid_tuanyuan_item, null);
			holder = new AvatarViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AvatarViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().loadUrl(members.get(position).photo,
				holder.getPhoto());

		return convertView;
	}

	private class AvatarViewHolder {

		public AvatarViewHolder(View root) {
			this.root = root;
		}

		/**
		 * Finds the photo view on the first call and reuses it for later binds of the same cell.
		 */
		private ImageView getPhoto() {
			if (photo == null) {
				photo = (ImageView) root.findViewById(ResourceIds.Id2.photo);
			}
			return photo;
		}

		private ImageView photo;
		private View root;
	}
}
