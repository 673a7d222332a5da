/*
 * Binds the fragment's dongtaiList of posts to feed rows, reading the list through its owner on
 * every call so a replaced list shows after the next notify. getView reuses row views through a
 * DongtaiHolder kept in the view tag. On each bind it attaches fresh click listeners holding that
 * row's post, so a recycled row never acts on the post it showed before. Taps on the avatar, body,
 * comment count, star area and delete icon go to the package's listener classes, which reach back
 * to the fragment through this adapter's owner field.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.ForumPost;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.TouchAreaHelper;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

class DongtaiAdapter extends BaseAdapter {
	/**
	 * The fragment whose lists this adapter reads; the click listeners also use it to start
	 * activities and show dialogs.
	 */
	final TribeTabFragment owner;

	DongtaiAdapter(final TribeTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public Object getItem(int position) {
		return getDongtai(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumPost item = getDongtai(position);
		TribeTabFragment.DongtaiHolder dongtaiHolder;
		if (convertView == null) {
			convertView = View.inflate(owner.getActivity(), Layout.item_clan_dongtai, null);
			// DongtaiHolder is an inner class of the fragment, so an instance has to be created
			// through the owner.
			dongtaiHolder = owner.new DongtaiHolder();
			dongtaiHolder.avatar = (ImageView) convertView.findViewById(Id2.user_photo);
			dongtaiHolder.topicPic = (ImageView) convertView.findViewById(Id2.topic_pic);
			dongtaiHolder.loveIcon = (ImageView) convertView.findViewById(Id2.iv_love);
			dongtaiHolder.deleteIcon = (ImageView) convertView.findViewById(Id2.iv_delete);
			dongtaiHolder.userName = (TextView) convertView.findViewById(Id2.user_name);
			dongtaiHolder.lastTime = (TextView) convertView.findViewById(Id2.last_time);
			dongtaiHolder.picCount = (TextView) convertView.findViewById(Id2.pic_nums);
			dongtaiHolder.clanTitle = (TextView) convertView.findViewById(Id2.clan_title);
			dongtaiHolder.clanIntro = (TextView) convertView.findViewById(Id2.clan_intro);
			dongtaiHolder.commentCount = (TextView) convertView.findViewById(Id2.comment_num);
			dongtaiHolder.loveCount = (TextView) convertView.findViewById(Id2.love_num);
			dongtaiHolder.introsLayout = (RelativeLayout) convertView.findViewById(Id2.intros);
			dongtaiHolder.picLayout = (RelativeLayout) convertView.findViewById(Id2.pic);
			dongtaiHolder.loveLayout = (LinearLayout) convertView.findViewById(Id2.love);
			convertView.setTag(dongtaiHolder);
		} else {
			dongtaiHolder = (TribeTabFragment.DongtaiHolder) convertView.getTag();
		}

		// The delete icon shows only on the signed-in user's own posts; the numeric user id is
		// turned into a string to compare with the post's uid. Both branches set visibility
		// because a recycled row may carry the other state.
		if (item.uid.equals(MainApplication.userInfo.userId + "")) {
			dongtaiHolder.deleteIcon.setVisibility(View.VISIBLE);

			TouchAreaHelper.expandTouchArea(dongtaiHolder.deleteIcon);
			dongtaiHolder.deleteIcon.setOnClickListener(new PostDeleteClickListener(this, item));
		} else {
			dongtaiHolder.deleteIcon.setVisibility(View.GONE);
		}

		ImageLoader.getInstance().loadUrl(item.avatar, dongtaiHolder.avatar);
		dongtaiHolder.avatar.setOnClickListener(new UserClickListener(this, item));

		dongtaiHolder.userName.setText(item.userName);

		dongtaiHolder.lastTime.setText(item.updateTime);
		// Rows without images hide the picture block; for example, imageCount 3 loads the first
		// image and labels it 3图.
		if (item.imageCount <= 0) {
			dongtaiHolder.picLayout.setVisibility(View.GONE);
		} else {
			dongtaiHolder.picLayout.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadUrl(item.firstImage, dongtaiHolder.topicPic);
			dongtaiHolder.picCount.setText(item.imageCount + "图");
		}

		dongtaiHolder.clanTitle.setText(item.title);
		dongtaiHolder.clanIntro.setText(item.summary);
		// A zero count is shown blank rather than as 0, for comments here and for stars on the
		// next line.
		dongtaiHolder.commentCount.setText(item.commentCount == 0 ? "" : item.commentCount + "");
		dongtaiHolder.loveCount.setText(item.starCount == 0 ? "" : item.starCount + "");
		dongtaiHolder.loveIcon.setImageResource(item.follow ? Drawable2.love_yes : Drawable2.love_no);

		dongtaiHolder.introsLayout.setOnClickListener(new TieziClickListener(this, item));
		TouchAreaHelper.expandTouchArea(dongtaiHolder.commentCount);
		dongtaiHolder.commentCount.setOnClickListener(new CommentClickListener(this, item));

		final ImageView icon = dongtaiHolder.loveIcon;
		final TextView countText = dongtaiHolder.loveCount;

		TouchAreaHelper.expandTouchArea(dongtaiHolder.loveLayout);
		dongtaiHolder.loveLayout.setOnClickListener(new StarClickListener(this, item, icon, countText));
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Throws if position is outside the list or the list is null, unlike getCount, which treats a
	 * null list as empty.
	 */
	public ForumPost getDongtai(int position) {
		return owner.dongtaiList.get(position);
	}

	@Override
	public int getCount() {
		return owner.dongtaiList == null ? 0 : owner.dongtaiList.size();
	}
}
