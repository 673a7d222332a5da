package com.album.picker;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.album.picker.bean.ImageFolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.util.List;

/**
 * Popup listing the image folders (cover, name, count); a tap on one tells the listener.
 */
public class FolderPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private static final int COVER_SIZE = 200;
	private final List<ImageFolder> folders;
	private OnFolderSelectedListener listener;

	public interface OnFolderSelectedListener {
		void onFolderSelected(ImageFolder folder);
	}

	public FolderPopupWindow(int width, int height, List<ImageFolder> folders, View contentView) {
		super(contentView, width, height, true);
		this.folders = folders;
		// A background lets a touch outside the popup dismiss it.
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		ListView listView = (ListView) contentView.findViewById(ResourceIds.Id2.list_dir);
		listView.setAdapter(new FolderAdapter());
		listView.setOnItemClickListener(this);
	}

	public void setOnFolderSelectedListener(OnFolderSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onFolderSelected(folders.get(position));
		}
	}

	private class FolderAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public Object getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ResUtils.getInflater().inflate(ResourceIds.Layout.list_dir_item, parent, false);
			}
			ImageFolder folder = folders.get(position);
			((TextView) convertView.findViewById(ResourceIds.Id2.dir_item_name)).setText(folder.getName());
			((TextView) convertView.findViewById(ResourceIds.Id2.dir_item_count)).setText(folder.getCount() + "张");
			if (folder.getFirstImagePath() != null) {
				SimpleDraweeView cover = (SimpleDraweeView) convertView.findViewById(ResourceIds.Id2.dir_item_image);
				// The cover is decoded at thumbnail size.
				cover.setController(Fresco.newDraweeControllerBuilder()
						.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(folder.getFirstImagePath())))
								.setResizeOptions(new ResizeOptions(COVER_SIZE, COVER_SIZE)).build())
						.setOldController(cover.getController()).build());
			}
			return convertView;
		}
	}
}
