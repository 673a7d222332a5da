/*
 * Backs a list of share targets in which each row shows an icon drawable and a label string taken
 * from the parallel icons and labels lists. Those lists start with five default platforms and are
 * extended by the constructors. Callers turn a chosen row into a platform by passing getItem or
 * getIconAt to the static platformByIcon map. When a url is set, one extra row after the icon rows
 * shows a thumbnail decoded from the file the url points to, with the title as its text.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareAdapter extends BaseAdapter {
	/**
	 * Only the five default icons have entries here. Icons added by the constructors (xuetuan,
	 * link) are missing, so a lookup for them returns null.
	 */
	public static HashMap<Integer, SHARE_MEDIA> platformByIcon = new HashMap<Integer, SHARE_MEDIA>();

	static {
		platformByIcon.put(ResourceIds.Drawable2.share_icon_weixin, SHARE_MEDIA.WEIXIN);
		platformByIcon.put(ResourceIds.Drawable2.share_icon_pengyouquan, SHARE_MEDIA.WEIXIN_CIRCLE);
		platformByIcon.put(ResourceIds.Drawable2.share_icon_qq, SHARE_MEDIA.QQ);
		platformByIcon.put(ResourceIds.Drawable2.share_icon_kongjian, SHARE_MEDIA.QZONE);
		platformByIcon.put(ResourceIds.Drawable2.share_icon_weibo, SHARE_MEDIA.SINA);
	}

	private static ArrayList<Integer> defaultIcons = new ArrayList<Integer>();

	static {
		defaultIcons.add(ResourceIds.Drawable2.share_icon_kongjian);
		defaultIcons.add(ResourceIds.Drawable2.share_icon_qq);
		defaultIcons.add(ResourceIds.Drawable2.share_icon_pengyouquan);
		defaultIcons.add(ResourceIds.Drawable2.share_icon_weixin);
		defaultIcons.add(ResourceIds.Drawable2.share_icon_weibo);
	}

	private static ArrayList<Integer> defaultLabels = new ArrayList<Integer>();

	static {
		defaultLabels.add(ResourceIds.StringIds.share_icon_kongjian);
		defaultLabels.add(ResourceIds.StringIds.share_icon_qq);
		defaultLabels.add(ResourceIds.StringIds.share_icon_pengyouquan);
		defaultLabels.add(ResourceIds.StringIds.share_icon_weixin);
		defaultLabels.add(ResourceIds.StringIds.share_icon_weibo);
	}

	/**
	 * These instance copies take the constructor additions, so the static defaults stay at five
	 * entries for every adapter.
	 */
	private ArrayList<Integer> icons = new ArrayList<Integer>(defaultIcons);
	/**
	 * Must stay the same length as icons, because getView reads both lists with the same position.
	 */
	private ArrayList<Integer> labels = new ArrayList<Integer>(defaultLabels);

	private String url;
	private String title;

	@Override
	public Object getItem(int position) {
		// The extra url row has no icon entry, so for that position this yields -1.
		return getIconAt(position);
	}

	public ShareAdapter(boolean share_to_xuetuan) {
		// The cast selects the varargs constructor with null, which returns early and leaves just
		// the five defaults.
		this((int[]) null);
		if (share_to_xuetuan) {
			icons.add(ResourceIds.Drawable2.share_icon_xuetuan);
			labels.add(ResourceIds.StringIds.share_icon_xuetuan);
		}
	}

	public ShareAdapter(int... iconsLabels) {
		if (iconsLabels == null || iconsLabels.length == 0) {
			return;
		}
		// The arguments are read as icon/label pairs, with i advancing twice per pass. For
		// example, {a, b, c, d} adds icons a and c and labels b and d. An odd count throws when
		// the last label is read.
		for (int i = 0; i < iconsLabels.length;) {
			icons.add(iconsLabels[i++]);
			labels.add(iconsLabels[i++]);
		}
	}

	public ShareAdapter(String url, String title, int... iconsLabels) {
		// Appends the link pair after the defaults, giving six icon rows. The url and title set
		// next decide whether a seventh row appears.
		this(new int[] { ResourceIds.Drawable2.share_icon_link, ResourceIds.StringIds.share_icon_link });
		this.url = url;
		this.title = title;
	}

	@Override
	public int getCount() {
		int count = icons.size();
		// For example, the url constructor gives six icons plus one row for a non-empty url, so
		// the count is 7.
		return count + (TextUtils.isEmpty(url) ? 0 : 1);
	}

	public Integer getIconAt(int index) {
		return index < icons.size() ? icons.get(index) : -1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareViewHolder holder = null;
		if (convertView == null) {
			// The holder is made once per inflated row and kept in its tag, so recycled rows skip
			// creating it.
			convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.list_share_item, null);
			holder = new ShareViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShareViewHolder) convertView.getTag();
		}

		// Positions inside icons bind the resource pair. The row after them is the link row, and
		// it is bound only when both url and title are non-empty.
		if (position < icons.size()) {
			holder.getImageView().setImageResource(icons.get(position));
			holder.getTextView().setText(labels.get(position));
		} else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {// 链接分享
			// The url is turned into a Uri and then a file path, which is decoded at a reduced
			// sample size targeting 100 by 100.
			Bitmap bitmap = BitmapUtil.decodeSampled(FileUtils.toFile(FileUtils.toUri(url)).getPath(), 100, 100);
			holder.getImageView().setImageBitmap(bitmap);
			holder.getTextView().setText(title);
		}

		return convertView;
	}

	/**
	 * Each getter looks up its view on first call and caches it for later binds of the same row.
	 */
	private class ShareViewHolder {
		private View itemView;
		private TextView textView;
		private ImageView imageView;

		public ShareViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public TextView getTextView() {
			if (textView == null) {
				textView = (TextView) itemView.findViewById(ResourceIds.Id2.text);
			}
			return textView;
		}

		public ImageView getImageView() {
			if (imageView == null) {
				imageView = (ImageView) itemView.findViewById(ResourceIds.Id2.image);
			}
			return imageView;
		}
	}
}
