package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.FavoriteItem;

/**
 * Forward action for image favorites: opens the share picker with the picture (share type 3).
 */
class ShareTypeClickListener implements View.OnClickListener {
    final CollectionListActivity owner;
    private final FavoriteItem item;

    ShareTypeClickListener(CollectionListActivity owner, FavoriteItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.startSharePicker(3, new String[] {null, null, null, item.url});
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
    }
}
