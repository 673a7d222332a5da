/*
 * Splits an ordered map of emotions into pages of eight, each shown as a four-column GridView
 * backed by an EmotionGridAdapter. The constructor fixes the page count and copies the map's
 * values into a list in iteration order. Pages are built on first instantiation, cached in
 * gridViews and reattached on later calls, and every grid shares the one click listener.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixraren.jixue.model.ShareInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 带Grid的pager适配器
 */
public class GridPagerAdapter extends PagerAdapter {

	private static int PAGE_SIZE = 8;

	private View[] gridViews;

	private Context context;

	private String title;

	private AdapterView.OnItemClickListener itemClickListener;

	private LinkedHashMap<String, ShareInfo> emotionMap;

	private ArrayList<ShareInfo> emotionList;

	public GridPagerAdapter(Context context, String title,
			LinkedHashMap<String, ShareInfo> emotionMap,
			AdapterView.OnItemClickListener itemClickListener) {
		this.context = context;
		this.title = title;
		this.emotionMap = emotionMap;
		this.itemClickListener = itemClickListener;
		// Page count rounds up: 17 entries give 17 / 8 = 2, plus one for the remainder of 1, so 3
		// pages; an empty map gives none.
		int pages = emotionMap.size() / PAGE_SIZE;
		if (emotionMap.size() % PAGE_SIZE > 0) {
			pages++;
		}
		gridViews = new View[pages];

		emotionList = new ArrayList<ShareInfo>();
		for (String key : emotionMap.keySet()) {
			emotionList.add(emotionMap.get(key));
		}
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public int getCount() {
		return gridViews.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the page; the cached grid is reused when the pager instantiates that
		// position again.
		container.removeView(gridViews[position]);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return instantiateGridView(container, position);
	}

	public View instantiateGridView(ViewGroup container, int position) {
		if (gridViews[position] == null) {
			GridView gridView = new GridView(context);
			gridView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			gridView.setNumColumns(4);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setOnItemClickListener(this.itemClickListener);

			// The last page is clamped: on page 2 of 17 entries, pageStart is 16 and pageEnd 23 is
			// cut to 16, leaving one cell.
			int pageStart = position * PAGE_SIZE;
			int pageEnd = pageStart + PAGE_SIZE - 1;
			if (pageEnd >= emotionMap.size()) {
				pageEnd = emotionMap.size() - 1;
			}
			ArrayList<ShareInfo> emotions = new ArrayList<ShareInfo>();
			for (int i = pageStart; i <= pageEnd; i++) {
				emotions.add(emotionList.get(i));
			}
			// pageStart is passed so the grid adapter's getItem reports positions in the whole
			// list rather than within the page.
			EmotionGridAdapter adapter = new EmotionGridAdapter(context, title,
					pageStart, emotions);
			gridView.setAdapter(adapter);
			gridViews[position] = gridView;
		}
		container.addView(gridViews[position]);
		return gridViews[position];
	}
}
