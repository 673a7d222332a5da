/*
 * Shows chosen image paths as grid cells, followed by one add-image cell while fewer than maxCount
 * images are present.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
	private ArrayList<String> imagePaths;

	private static final int MAX_COUNT = 4;

	private int maxCount = MAX_COUNT;
	
	public ImageGridAdapter(Context context, ArrayList<String> imagePaths) {
		this.imagePaths = imagePaths;
	}
	
	/**
	 * With the default limit of 4, two images give 3 cells, the last being the add cell; four
	 * images give 4 cells and no add cell.
	 */
	@Override
	public int getCount() {
		if (imagePaths.size() < maxCount) {
			return imagePaths.size() + 1;
		} else {
			return imagePaths.size();
		}
	}

	/**
	 * Indexes the path list directly, so the add cell's position has no item here.
	 */
	@Override
	public Object getItem(int arg0) {
		return imagePaths.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		// The extra cell after the images is the "add image" button
		if (imagePaths.size() == 0 || (position == imagePaths.size())) {
			// A fresh view is inflated on every call and convertView is not used, so nothing
			// carries over from an earlier cell.
			view = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.grid_extra_image_item,
					null);
			view.findViewById(ResourceIds.Id2.issue_image)
					.setBackgroundResource(ResourceIds.Drawable2.submit_issue_add_image_btn);
		} else {
			view = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.grid_extra_image_item,
					null);
			String path = imagePaths.get(position);
			Bitmap bitmap = BitmapUtil.decodeSampled(path, 70, 70);
			((ImageView) view.findViewById(ResourceIds.Id2.issue_image)).setImageBitmap(bitmap);
		}
		return view;
	}
	
	/**
	 * Does not notify; call notifyDataSetChanged so the changed cell count takes effect.
	 */
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
}
