package com.ixraren.xuetuan.chat;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ixraren.jixue.adapter.ShareAdapter;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.xuetuan.ResourceIds;

/**
 * Listen the click event on share icons and share corresponding content to
 * chosen platform.
 */
class ShareTargetClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * Share grid click handler; reads shareService, hostContext and shareDialog from the view.
	 */
	final CourseWhiteboardView whiteboardView;

	ShareTargetClickListener(CourseWhiteboardView cwv) {
		whiteboardView = cwv;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = (Adapter) ((AdapterView<?>) parent)
				.getAdapter();
		// Grid items are drawable ids; the id picks the target platform.
		int iconId = (Integer) adapter.getItem(position);
		if (iconId == ResourceIds.Drawable2.share_icon_xuetuan
				|| iconId == ResourceIds.Drawable2.share_icon_link) {
			// these icons are not shared to a platform
		} else {
			ShareHelper.postToPlatform(whiteboardView.hostContext, whiteboardView.shareService,
					ShareAdapter.platformByIcon.get(iconId));
		}
		// Dialog closes on any item click, even for icons that post nothing.
		whiteboardView.shareDialog.dismiss();
	}
	
}
