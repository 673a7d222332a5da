package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.FavoriteItem;

/**
 * Delete action for favorites (posts, images, texts, lessons). It sends the cancel request, then closes the popup if one is
 * showing.
 */
class CollectionRemoveMenuListener implements View.OnClickListener {
    final CollectionListActivity owner;
    private final FavoriteItem item;

    CollectionRemoveMenuListener(CollectionListActivity owner, FavoriteItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.deleteCollection(item.favoriteId);
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
    }
}
