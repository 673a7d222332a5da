package com.ixraren.jixue.activity;

import android.view.View;

/**
 * Delete button of the gallery: drops the shown image from the list and keeps it in editedUrls,
 * which finish() hands back; closes the gallery when no image is left.
 */
class GalleryDeleteListener implements View.OnClickListener {
	final GalleryActivity owner;

	GalleryDeleteListener(GalleryActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		int index = owner.getCurrentIndex();
		if (index < 0 || index >= owner.imageUrls.size()) {
			return;
		}
		owner.editedUrls.add(owner.imageUrls.remove(index));
		if (owner.imageUrls.isEmpty()) {
			owner.finish();
			return;
		}
		owner.pagerAdapter.notifyDataSetChanged();
		int shown = Math.min(index, owner.imageUrls.size() - 1);
		owner.pageIndex.setText(shown + 1 + "/" + owner.imageUrls.size());
	}
}
