package com.album.picker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images of one folder. The mark in a cell's corner selects or drops the image (the
 * selection is static, shared with the screen that sends it); a tap on the image itself picks just
 * that one image: result 1 with "image_url".
 */
public class ImageGridAdapter extends BaseAdapter {
	public static List<String> selectedImages = new ArrayList<String>();
	private static final int THUMB_SIZE = 200;

	private final Context context;
	private final List<String> imagePaths;
	private final String dirPath;
	private final TextView actionText;
	private final TextView sendButton;

	public ImageGridAdapter(Context context, List<String> imagePaths, String dirPath, TextView actionText,
			TextView sendButton) {
		this.context = context;
		this.imagePaths = imagePaths == null ? new ArrayList<String>() : imagePaths;
		this.dirPath = dirPath;
		this.actionText = actionText;
		this.sendButton = sendButton;
		updateCount();
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public String getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cell cell;
		if (convertView == null) {
			cell = new Cell(parent);
			convertView = cell.layout;
		} else {
			cell = (Cell) convertView.getTag();
		}
		String path = dirPath + imagePaths.get(position);
		cell.path = path;
		cell.image.setController(Fresco.newDraweeControllerBuilder()
				.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
						.setResizeOptions(new ResizeOptions(THUMB_SIZE, THUMB_SIZE)).build())
				.setOldController(cell.image.getController()).build());
		cell.showSelected(selectedImages.contains(path));
		return convertView;
	}

	/** Shows the number of chosen images on the action text and the send button. */
	private void updateCount() {
		int count = selectedImages.size();
		if (actionText != null) {
			actionText.setText("已选" + count + "张");
		}
		if (sendButton != null) {
			sendButton.setText(count > 0 ? "发送(" + count + ")" : "发送");
		}
	}

	private class Cell implements View.OnClickListener {
		final FrameLayout layout;
		final SimpleDraweeView image;
		final ImageView mark;
		String path;

		Cell(ViewGroup parent) {
			layout = new FrameLayout(context);
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : THUMB_SIZE;
			layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			image = new SimpleDraweeView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			mark = new ImageView(context);
			layout.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			image.setOnClickListener(this);
			mark.setOnClickListener(this);
			layout.setTag(this);
		}

		void showSelected(boolean selected) {
			mark.setImageResource(selected ? ResourceIds.Drawable2.pictures_selected
					: ResourceIds.Drawable2.picture_unselected);
			image.setColorFilter(selected ? 0x77000000 : 0);
		}

		@Override
		public void onClick(View v) {
			if (v == mark) {
				if (selectedImages.contains(path)) {
					selectedImages.remove(path);
				} else {
					selectedImages.add(path);
				}
				showSelected(selectedImages.contains(path));
				updateCount();
			} else if (context instanceof Activity) {
				Activity activity = (Activity) context;
				Intent data = new Intent();
				data.putExtra("image_url", path);
				activity.setResult(1, data);
				selectedImages.clear();
				activity.finish();
			}
		}
	}
}
