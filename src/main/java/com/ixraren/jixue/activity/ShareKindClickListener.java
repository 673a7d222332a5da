package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.FavoriteItem;

/**
 * Forward action for text favorites: opens the share picker with the text (share type 8).
 */
class ShareKindClickListener implements View.OnClickListener {
    final CollectionListActivity owner;
    private final FavoriteItem item;

    ShareKindClickListener(CollectionListActivity owner, FavoriteItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.startSharePicker(8, new String[] {null, null, null, item.text});
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
    }
}
