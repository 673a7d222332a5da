package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds.StringIds;

/**
 * Copy action for text favorites: copies the long-pressed text and confirms with a toast.
 */
class CollectionCopyTextClickListener implements View.OnClickListener {
    final CollectionListActivity owner;

    CollectionCopyTextClickListener(CollectionListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
        ResUtils.copyToClipboard(owner, owner.selectedText);
        ToastHelper.showToast(StringIds.toast_copy_text);
    }
}
