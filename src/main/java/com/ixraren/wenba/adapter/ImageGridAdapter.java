/*
 * Shows the picked image URLs as a grid of up to nine cells with an add cell after the last image
 * while there is room. The click listeners in this package share the images list, context and
 * pickerDialog fields, adding, viewing or removing images and calling notifyDataSetChanged. Every
 * such call also runs the subclass hook onImagesChanged.
 */
package com.ixraren.wenba.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

/**
 * 发布题目图片九宫格布局视图
 */
public abstract class ImageGridAdapter extends BaseAdapter {
	/**
	 * Upper limit on grid cells; once the list holds this many, the add cell is no longer shown.
	 */
	public static final int MAX_IMAGES = 9;

	Context context;
	Dialog pickerDialog;
	/**
	 * Shared with the listeners, which remove entries from it directly.
	 */
	ArrayList<String> images;
	View.OnClickListener cameraListener = new TakePhotoListener(this);
	View.OnClickListener albumListener = new PickImageListener(this);

	public ImageGridAdapter(Context context, ArrayList<String> images) {
		this.context = context;
		this.images = images;
		// onImagesChanged therefore runs once during construction, before any subclass constructor
		// body has run.
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Runs after the base notify, so the hook sees the list as already changed.
		onImagesChanged();
	}

	@Override
	public int getCount() {
		// One cell is added for the add button while below the limit: 3 images give 4 cells, 9
		// images give 9.
		return images.size() < MAX_IMAGES ? images.size() + 1 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			// Rows are inflated from the application instance with no parent.
			convertView = LayoutInflater.from(MainApplication.instance).inflate(
			        ResourceIds.Layout.item_grid_wenba_publish_image, null);
			holder = new ImageViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// The add cell shows a fixed drawable and hides the delete button, since it has no image
		// to remove.
		if (images.size() == 0 || position == images.size()) {
			ImageLoader.getInstance().loadResource(ResourceIds.Drawable2.wenba_picture_add, holder.getImageView());
			holder.getDeleteButton().setVisibility(View.GONE);
		} else {
			ImageLoader.getInstance().loadUrl(images.get(position), holder.getImageView());
			holder.getDeleteButton().setVisibility(View.VISIBLE);
		}
		// New listeners are made on each bind so a recycled cell acts on the position it now
		// shows.
		holder.getImageView().setOnClickListener(new ImageClickListener(this, position));
		holder.getDeleteButton().setOnClickListener(new RemoveImageListener(this, position));
		return convertView;
	}

	private class ImageViewHolder {
		public ImageView imageView;
		public ImageView deleteButton;
		public View itemView;

		public ImageViewHolder(View itemView) {
			this.itemView = itemView;
			imageView = (ImageView) itemView.findViewById(ResourceIds.Id2.image);
			deleteButton = (ImageView) itemView.findViewById(ResourceIds.Id2.delete);
		}

		public ImageView getImageView() {
			return imageView;
		}

		public ImageView getDeleteButton() {
			return deleteButton;
		}
	}

	/**
	 * Called on every notifyDataSetChanged, including the one from the constructor.
	 */
	public abstract void onImagesChanged();
}
