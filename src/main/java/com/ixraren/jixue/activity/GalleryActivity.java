/*
 * Full-screen image viewer that pages through image paths or URLs passed in the launching intent,
 * with optional delete, rotate, save and share actions chosen by a show-type mode. readIntent sets
 * up the buttons for the mode and installs ImagePagerAdapter. With more than one image and no
 * editing, the adapter adds a padding page at each end so swiping wraps around, and
 * onPageSelected, toRealIndex and getCurrentIndex translate between pager positions and list
 * indices. Save and share go through an action sheet that is built on first use and reports the
 * choice to onItemSelected. finish always sets a result with the number of saves and, in edit
 * mode, the edited list.
 */
package com.ixraren.jixue.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.jixue.util.DebugLog;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.widget.fresco.ImageSizeListener;
import com.ixraren.jixue.widget.fresco.MultiTouchViewPager;
import com.ixraren.jixue.widget.self.ActionSheetDialog;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class GalleryActivity extends android.support.v4.app.FragmentActivity implements
	ViewPager.OnPageChangeListener, ActionSheetDialog.OnItemSelectListener {
	public static final int MODE_DEFAULT = 0;// 默认
	public static final int MODE_PREVIEW = 1;// 预览，只显示图片，无额外功能
	public static final int MODE_DELETABLE = 2; // 图片可删除
	public static final int MODE_ROTATE = 3; // 图片可旋转
	MultiTouchViewPager pager;
	TextView pageIndex;
	private View.OnClickListener deleteClickListener = new GalleryDeleteListener(this);
	static final int DEFAULT_LIMIT = 4096;
	private TextView deleteButton;
	private ImageView menuView;
	private ImageView rotateView;
	private ActionSheetDialog menuDialog;
	private View.OnClickListener menuClickListener = new GalleryBrowseClickListener(this);
	private View.OnClickListener rotateClickListener = new GalleryOrientationListener(this);
	/**
	 * Index into imageUrls of the image to open first, read from the intent; after that the pager
	 * position is the source of truth.
	 */
	private int currentIndex;
	ArrayList<String> imageUrls;
	/**
	 * One of the MODE_ constants; readIntent treats any other value like MODE_DEFAULT, and
	 * showMenu offers forwarding only for MODE_DEFAULT.
	 */
	private int showType;
	/**
	 * When true, loadImage treats every entry as a local file path; otherwise it tries the cached
	 * local copy before the network URL. MODE_ROTATE leaves this flag as it was.
	 */
	private boolean readOnly;
	ImagePagerAdapter pagerAdapter;
	/**
	 * Created empty in onCreate and returned under "image_url" by finish when editImage is set.
	 */
	ArrayList<String> editedUrls;
	/**
	 * Editing turns off wrap-around paging, so pager positions equal list indices.
	 */
	private boolean editImage;
	/**
	 * Counts save choices made from the menu, reported as "count" in the result.
	 */
	private int savedCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.Layout.activity_gallery);
		editedUrls = new ArrayList<String>();
		pager = (MultiTouchViewPager) findViewById(ResourceIds.Id2.pager);
		deleteButton = (TextView) findViewById(ResourceIds.Id2.del_btn);
		pageIndex = (TextView) findViewById(ResourceIds.Id2.page_index);
		menuView = (ImageView) findViewById(ResourceIds.Id2.menu_view);
		rotateView = (ImageView) findViewById(ResourceIds.Id2.rotate);

		// readIntent needs the views found above, since it sets listeners and visibility on them.
		readIntent(getIntent());
		setTheme(ResourceIds.StyleIds.ActionSheetStyleIOS7);
	}

	private void readIntent(Intent intent) {
		Bundle extra = intent.getExtras();
		currentIndex = extra.getInt("cur_Index");
		imageUrls = extra.getStringArrayList("image_url");
		showType = extra.getInt("show_type", 0);
		editImage = extra.getBoolean("edit_image", false);
		// Falls back to sensor-driven orientation when the caller gives none.
		setRequestedOrientation(extra.getInt("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_SENSOR));
		switch (showType) {
			case MODE_PREVIEW:
				readOnly = true;
				break;
			case MODE_DELETABLE:
				deleteButton.setOnClickListener(deleteClickListener);
				deleteButton.setVisibility(View.VISIBLE);
				readOnly = true;
				break;
			case MODE_ROTATE:
				rotateView.setVisibility(View.VISIBLE);
				rotateView.setOnClickListener(rotateClickListener);
				menuView.setVisibility(View.INVISIBLE);
				break;
			default:
				menuView.setVisibility(View.VISIBLE);
				menuView.setOnClickListener(menuClickListener);
				rotateView.setVisibility(View.VISIBLE);
				rotateView.setOnClickListener(rotateClickListener);
				readOnly = false;
				break;
		}
		pagerAdapter = new ImagePagerAdapter();
		pager.setAdapter(pagerAdapter);
		if (imageUrls != null && imageUrls.size() > 0) {
			// The label is 1-based, e.g. currentIndex 2 of 5 images shows "3/5".
			pageIndex.setText(currentIndex + 1 + "/" + imageUrls.size());
			// Only the looping pager (more than one image, not editing) has a padding page in front.
			pager.setCurrentItem(imageUrls.size() == 1 || editImage ? currentIndex : currentIndex + 1);
		} else {
			// An empty or missing list closes the viewer straight away.
			finish();
		}
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onBackPressed() {
		// Goes through finish so the result intent is always set.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	@Override
	public void finish() {
		// The result is RESULT_OK even when nothing changed; callers read "count" to see whether
		// anything was saved.
		Intent data = new Intent();
		if (editImage) {
			data.putStringArrayListExtra("image_url", editedUrls);
		}
		data.putExtra("count", savedCount);
		setResult(Activity.RESULT_OK, data);
		super.finish();
	}

	public void showMenu() {
		// Built once and reused, so the options reflect showType as it was at first display.
		if (menuDialog == null) {
			menuDialog = new ActionSheetDialog(this);
			menuDialog.addButton("取消");
			switch (showType) {
				case MODE_DEFAULT:
					menuDialog.addOptions("保存到手机", "转发");
					break;
				default:
					menuDialog.addOptions(new String[]{"保存到手机"});
					break;
			}
			menuDialog.setOnItemSelectListener(this);
			menuDialog.setCancelable(true);
		}
		menuDialog.show();
	}

	@Override
	public void onItemSelected(final int position) {
		// Positions follow the options added in showMenu: 0 saves, 1 forwards and is only offered
		// in MODE_DEFAULT.
		switch (position) {
			case 0:
				// Counted before the load starts, so it also counts when the load throws.
				savedCount++;
				try {
					// getCurrentIndex has already removed the padding offset, so this is a real
					// list index.
					BitmapUtil.loadImage(imageUrls.get(getCurrentIndex()), this, new SaveImageCallback(this));
					ToastHelper.showToastText("已经保存到相册！");
				} catch (Exception e) {
					if (MainApplication.debugMode) {
						e.printStackTrace();
					}
				}
				break;
			case 1:
				int index = getCurrentIndex();
				if (index >= 0) {
					// The image URL goes in the fourth slot of the share payload; the share screen
					// reports back under request code 51.
					Intent intent = IntentHelper.createShareIntent(this, 3,
						new String[]{null, null, null, imageUrls.get(index)});
					startActivityForResult(intent, 51);
				}
				break;
		}
	}

	int getCurrentIndex() {
		// Undoes the front padding page: with 3 looping images, pager position 2 is list index 1.
		if (imageUrls.size() == 1 || editImage) {
			return pager.getCurrentItem();
		} else {
			return pager.getCurrentItem() - 1;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 51:
				// A result code of 200 from the share screen closes the gallery as well.
				if (resultCode == 200) {
					finish();
				}
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Landing on a padding page jumps without animation to the real page it mirrors, so the
		// swipe appears to wrap.
		if (!editImage) {
			if (position == 0) {
				// With 3 images, position 0 mirrors the last image and jumps to position 3.
				pager.setCurrentItem(imageUrls.size(), false);
			} else if (position == imageUrls.size() + 1) {
				// Position n+1 mirrors the first image and jumps to position 1.
				pager.setCurrentItem(1, false);
			}
			// The label uses the real index even before the jump settles, e.g. 3 images at
			// position 4 shows "1/3".
			position = toRealIndex(position);
		}
		if (imageUrls != null && imageUrls.size() > 0) {
			pageIndex.setText(position + 1 + "/" + imageUrls.size());
		}
	}

	private int toRealIndex(int position) {
		// Maps pager positions 0, 1..n, n+1 to n-1, 0..n-1, 0; with a single image position 0 maps
		// to 0.
		return position == 0 ? imageUrls.size() - 1 : position == imageUrls.size() + 1 ? 0 : position - 1;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// readIntent installs a fresh adapter on the pager, and the notify then forces its pages
		// to be rebuilt.
		readIntent(intent);
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Supplies one ImageSizeListener page per pager position, padded for looping as getCount
	 * decides, and can force every page to be recreated after the data changes.
	 */
	public class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {
		/**
		 * Last container given to setPrimaryItem, used by notifyDataSetChanged to find a child to
		 * redraw.
		 */
		private ViewGroup container;
		/**
		 * 剩余需强制重建页面的次数
		 */
		private int skipCount = 0;

		@Override
		public int getCount() {
			// 当只有一个图片的时候，不实现循环滚动
			if(imageUrls.size() == 1 || editImage){
				return imageUrls.size();
			} else{
				// One padding page before the first image and one after the last.
				return imageUrls.size() + 2;
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			this.container = container;
		}

		@Override
		public int getItemPosition(Object object) {
			int result;
			if (skipCount > 0) {
				skipCount--;
				// -2 is PagerAdapter.POSITION_NONE, which makes ViewPager destroy this page and
				// call instantiateItem again.
				result = -2;
			} else {
				result = super.getItemPosition(object);
			}
			return result;
		}

		@Override
		public void notifyDataSetChanged() {
			// Makes getItemPosition answer POSITION_NONE for as many calls as there are pages, so
			// each current page is rebuilt once.
			skipCount = getCount();
			if (container != null) {
				// With more than one page the child at index 1 is redrawn, otherwise the only
				// child.
				View view = container.getChildAt(getCount() <= 1 ? 0 : 1);
				if (view != null) {
					view.invalidate();
				}
			}
			super.notifyDataSetChanged();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			int index = position;
			if (!editImage) {
				// Positions here include padding, so they are mapped back to list indices.
				index = toRealIndex(position);
			}
			ImageSizeListener view = new ImageSizeListener(GalleryActivity.this);
			// No resize limit is passed, so images load at their decoded size.
			loadImage(index, view, null);
			try {
				// A failed addView is logged and the view is still returned, so paging carries on.
				container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			} catch (Exception ex) {
				DebugLog.logError("初始化图片view失败");
				ex.printStackTrace();
			}
			view.setOnViewTapListener(new GalleryTapListener(GalleryActivity.this));
			view.setOnLongClickListener(new GalleryLongClickListener(GalleryActivity.this));
			return view;
		}

		void loadImage(int index, ImageSizeListener view, ResizeOptions limit) {
			String urlString = imageUrls.get(index);
			ImageRequest[] requests;
			if(readOnly){
				requests = new ImageRequest[]{
					ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + urlString))
						.setResizeOptions(limit)
						.build()
				};
			} else{
				requests = new ImageRequest[2];
				// Fresco tries these requests in order and shows the first that loads, so the
				// local copy from FileUtils.getLocalPath is preferred over the network URL.
				requests[0] = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + FileUtils.getLocalPath(urlString)))
					.setResizeOptions(limit)
					.build();
				// 本地图片直接用于展示，对于网络图片需要二次下载
				if (!TextUtils.isEmpty(urlString)) {
					requests[1] = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urlString))
						.setResizeOptions(limit)
						.build();
				}
			}

			DraweeController oldController = view.getController();
			PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
			builder.setFirstAvailableImageRequests(requests);
			// Passing the old controller lets Fresco reuse it when a page is reloaded.
			builder.setOldController(oldController);
			// The listener receives the list index and view for this load.
			builder.setControllerListener(new GalleryControllerListener(this, index, view));
			view.setController(builder.build());
		}
	}
}
