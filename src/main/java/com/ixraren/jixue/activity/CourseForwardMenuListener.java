/*
 * Forward action for a favorited course: it opens the share picker with share type 4 and the cover
 * image, title, time string and course id, then closes the popup.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.FavoriteItem;

class CourseForwardMenuListener implements View.OnClickListener {
    final CollectionListActivity owner;
    private final FavoriteItem item;

    CourseForwardMenuListener(CollectionListActivity owner, FavoriteItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The cover is the first of courseImages when that array exists and is non-empty, else
        // coursePhoto.
        owner.startSharePicker(4, new String[] {
                (item.courseImages != null && item.courseImages.length != 0 ? item.courseImages[0] : item.coursePhoto),
                item.courseTitle, item.timeStr, String.valueOf(item.courseId)});
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
    }
}
