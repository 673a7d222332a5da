package com.ixraren.jixue.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.jixue.util.ToastHelper;

/**
 * Save action for image favorites: fetches the long-pressed image and saves it to the album.
 */
class ShareImageClickListener implements View.OnClickListener {
    final CollectionListActivity owner;

    ShareImageClickListener(CollectionListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
        if (!TextUtils.isEmpty(owner.selectedImageUrl)) {
            BitmapUtil.loadImage(owner.selectedImageUrl, owner, new SaveImageCallback(owner));
            ToastHelper.showToastText("已经保存到相册！");
        }
    }
}
