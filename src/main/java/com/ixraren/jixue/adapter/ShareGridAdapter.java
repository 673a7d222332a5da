/*
 * Fills a grid with six fixed share targets, using the position to index both the label array and
 * the icon drawable array. getCount uses only the icon array, so the two arrays must keep the same
 * length and order. getItem returns null and getItemId returns 0, so callers have only the
 * position to identify a cell. Cells are recycled through a holder stored in each view's tag.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.R;

public class ShareGridAdapter extends BaseAdapter {
	/**
	 * Overwritten on every getView call, so it holds only the holder of the cell bound last.
	 */
	private ShareGridViewHolder holder;
	/**
	 * Index i here labels the icon at index i in shareIcons.
	 */
	private String[] shareLabels = { "微信", "朋友圈", "新浪微博", "QQ", "QQ空间", "腾讯微博" };
	private int[] shareIcons = { ResourceIds.Drawable2.umeng_socialize_wechat, ResourceIds.Drawable2.umeng_socialize_wxcircle, ResourceIds.Drawable2.umeng_socialize_sina_on, ResourceIds.Drawable2.umeng_socialize_qq_on, ResourceIds.Drawable2.umeng_socialize_qzone_on, ResourceIds.Drawable2.umeng_socialize_tx_on };

	@Override
	public int getCount() {
		return shareIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.grid_share_item, null);
			holder = new ShareGridViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShareGridViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(shareIcons[position]);
		holder.label.setText(shareLabels[position]);
		return convertView;
	}

	private class ShareGridViewHolder {
		public TextView label;
		public ImageView icon;

		public ShareGridViewHolder(View view) {
			// Both views are found once, when the cell is first inflated.
			label = (TextView) view.findViewById(ResourceIds.Id2.share_text);
			icon = (ImageView) view.findViewById(ResourceIds.Id2.share_image);
		}
	}
}
