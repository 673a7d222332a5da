package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.ResourceIds;

/**
 * A long press on a gallery image opens the save / forward sheet, where the menu button shows.
 */
class GalleryLongClickListener implements View.OnLongClickListener {
	final GalleryActivity owner;

	GalleryLongClickListener(GalleryActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		if (owner.findViewById(ResourceIds.Id2.menu_view).getVisibility() != View.VISIBLE) {
			return false;
		}
		owner.showMenu();
		return true;
	}
}
