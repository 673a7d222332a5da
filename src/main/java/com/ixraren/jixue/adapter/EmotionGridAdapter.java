/*
 * Fills one grid page of emotions: each cell shows the image at the path FileUtils.getImagePath
 * gives for the entry's title, with the entry's url as its caption. The adapter knows where its
 * page starts in the full list, so getItem turns a page position into a position in the whole
 * sequence. Cell views are recycled through a holder kept in each view's tag.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.model.ShareInfo;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

/**
 * Grid adapter for one page of emotions.
 */
public class EmotionGridAdapter extends BaseAdapter {

	private String name;

	private String imagePath;

	private Context context;

	private String category;

	private ArrayList<ShareInfo> emotions;

	/**
	 * Position of this page's first entry in the full list; getAbsoluteIndex adds it to each page
	 * position.
	 */
	private int startIndex;

	/**
	 * Returns an Integer index, not the ShareInfo: with startIndex 8, position 3 gives 11. Use
	 * getEmotion, which takes a page position, for the entry itself.
	 */
	@Override
	public Object getItem(int arg0) {
		return getAbsoluteIndex(arg0);
	}

	public EmotionGridAdapter(Context context, String category, int startIndex,
			ArrayList<ShareInfo> sougouEmotions) {
		this.context = context;
		this.category = category;
		this.emotions = sougouEmotions;
		this.startIndex = startIndex;
	}

	public ShareInfo getEmotion(int index) {
		return emotions.get(index);
	}

	@Override
	public int getCount() {
		return emotions.size();
	}

	public Integer getAbsoluteIndex(int index) {
		return startIndex + index;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		EmotionHolder holder;
		if (null == convertView) {
			view = ResUtils.getInflater().inflate(
					ResourceIds.Layout.extra_emotion_gridview_item, parent,
					false);
			holder = new EmotionHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (EmotionHolder) view.getTag();
		}

		// imagePath and name are overwritten on every bind, so they hold only the most recently
		// bound cell's values.
		imagePath = FileUtils.getImagePath(emotions.get(position).title);
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		holder.getImage().setImageBitmap(bitmap);

		name = emotions.get(position).url;
		holder.getText().setText(name);
		return view;
	}

	/**
	 * Looks up each child view on first request and caches it, so findViewById runs at most once
	 * per inflated cell.
	 */
	private class EmotionHolder {
		public EmotionHolder(View view) {
			this.itemView = view;
		}

		private View itemView;

		private ImageView imageView;

		public ImageView getImage() {
			if (null == imageView) {
				imageView = (ImageView) itemView
						.findViewById(ResourceIds.Id2.image);
			}
			return imageView;
		}

		private TextView textView;

		public TextView getText() {
			if (null == textView) {
				textView = (TextView) itemView
						.findViewById(ResourceIds.Id2.text);
			}
			return textView;
		}
	}
}
