/*
 * Forward action for a favorited post: it opens the share picker with share type 2 and the post's
 * tribe icon, summary, tribe name, id and title, in that array order, then closes the popup.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.FavoriteItem;

class CollectionForwardMenuListener implements View.OnClickListener {
    final CollectionListActivity owner;
    private final FavoriteItem item;

    CollectionForwardMenuListener(CollectionListActivity owner, FavoriteItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.startSharePicker(2, new String[] {item.tribeIcon, item.postSummary, item.tribeName,
                String.valueOf(item.postId), item.postTitle});
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
    }
}
