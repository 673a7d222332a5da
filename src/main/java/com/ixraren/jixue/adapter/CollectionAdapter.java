/*
 * Adapter for favorite items shown in five layouts, chosen by each item's type from 0 to 4.
 * getView inflates the layout for the type only when no recycled view is given. bindItem then
 * fills the sender name, photo and time that all types share, and a per-type binder fills the
 * rest. getItemViewType returns the type and getViewTypeCount is 5, so the list hands back only a
 * recycled view inflated for the same type, which the binders depend on.
 */
package com.ixraren.jixue.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.ChatViewHolder;
import com.ixraren.jixue.model.FavoriteItem;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class CollectionAdapter extends BaseAdapter {
	private ArrayList<FavoriteItem> items;

	public CollectionAdapter(ArrayList<FavoriteItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// The value must stay within 0..4 to match getViewTypeCount; a type outside that range is
		// not a valid view type for the list.
		return items.get(position).type;
	}
	
	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteItem item = items.get(position);
		// No case matches a type outside 0..4, which leaves layoutId at 0, and 0 is no layout to
		// inflate.
		int layoutId = 0;
		ChatViewHolder holder = null;
		if (convertView == null) {
			switch (item.type) {
			case 0:
				layoutId = ResourceIds.Layout.list_collection_text;
				break;
			case 1:
				layoutId = ResourceIds.Layout.list_collection_image;
				break;
			case 2:
				layoutId = ResourceIds.Layout.list_collection_voice;
				break;
			case 3:
				layoutId = ResourceIds.Layout.list_collection_tribe_post;
				break;
			case 4:
				layoutId = ResourceIds.Layout.list_collection_course;
				break;
			}
			convertView = LayoutInflater.from(MainApplication.instance).inflate(layoutId,
					null);
			holder = new ChatViewHolder(convertView);
			holder.setPosition(item.type);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}
		bindItem(holder, item);
		return convertView;
	}

	/**
	 * Sets the shared fields first, then dispatches on type; an unknown type gets only the shared
	 * fields.
	 */
	private void bindItem(ChatViewHolder holder, FavoriteItem item) {
		holder.getNameView().setText(item.senderName);
		ImageLoader.getInstance().loadUrl(item.senderPhoto,
				holder.getPhotoView());
		holder.getTimeView().setText(item.createdAtStr);
		switch (item.type) {
		case 0:
			bindText(holder, item);
			break;
		case 1:
			bindImage(holder, item);
			break;
		case 2:
			bindVoice(holder, item);
			break;
		case 3:
			bindTribePost(holder, item);
			break;
		case 4:
			bindCourse(holder, item);
			break;
		}
	}

	private void bindText(ChatViewHolder holder, FavoriteItem item) {
		holder.getTextView().setText(item.text);
	}

	private void bindImage(ChatViewHolder holder, FavoriteItem item) {
		ImageLoader.getInstance().loadUrl(item.url, holder.getImageView());
	}

	private void bindVoice(ChatViewHolder holder, FavoriteItem item) {
		// Shows the length followed by a space and a double quote, so audioLength 12 gives 12 ".
		holder.getVoiceLengthView().setText(String.valueOf(item.audioLength) + " \"");
	}

	private void bindTribePost(ChatViewHolder holder, FavoriteItem item) {
		// Visibility is reset in each branch, so a recycled view does not keep
		// the tip shown or the image area hidden from an earlier item.
		if (item.deleted) {
			holder.getTipsView().setVisibility(View.VISIBLE);
		} else {
			holder.getTipsView().setVisibility(View.GONE);
			// A null or empty array hides the image area. Otherwise the first URL becomes the
			// cover and the count text gets the array length, so three images give 3 followed by
			// the suffix.
			if (item.postImages != null && item.postImages.length != 0) {
				holder.getImageLayout().setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadUrl(item.postImages[0],
						holder.getTribePostCoverView());
				holder.getPictureCountView().setText(
						item.postImages.length + "图");
			} else {
				holder.getImageLayout().setVisibility(View.GONE);
			}
			holder.getTribePostTitleView().setText(item.postTitle);
			holder.getTribeNameView().setText(item.tribeName);
		}
	}

	private void bindCourse(ChatViewHolder holder, FavoriteItem item) {
		if (item.deleted) {
			holder.getTipsView().setVisibility(View.VISIBLE);
		} else {
			holder.getTipsView().setVisibility(View.GONE);
			// Only the first course image is loaded, and the cover view is hidden when the array
			// is null or empty.
			if (item.courseImages != null && item.courseImages.length != 0) {
				holder.getCourseCoverView().setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadUrl(item.courseImages[0],
						holder.getCourseCoverView());
			} else {
				holder.getCourseCoverView().setVisibility(View.GONE);
			}
			holder.getCourseTitleView().setText("【团课】" + item.courseTitle);
			// A non-empty channelName replaces the leader line; without one, the text joins
			// leaderName and leaderSchool with a vertical bar.
			if (TextUtils.isEmpty(item.channelName)) {
				holder.getXuetuanNameView().setText(
						"团长：" + item.leaderName + " | " + item.leaderSchool);
			} else {
				holder.getXuetuanNameView().setText(item.channelName);
			}
		}
	}
}
