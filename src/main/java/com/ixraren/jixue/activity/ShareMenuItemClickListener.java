/*
 * Handles taps in the share grid, where each item is known by its icon resource id. The icon
 * decides the action: open the in-app share screen, do nothing for the link icon, or post to the
 * platform mapped to that icon. The share dialog is dismissed afterwards in every case.
 */
package com.ixraren.jixue.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ixraren.jixue.adapter.ShareAdapter;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.xuetuan.ResourceIds;

class ShareMenuItemClickListener implements AdapterView.OnItemClickListener {
    final XuetuanDetailActivity owner;

    ShareMenuItemClickListener(XuetuanDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The adapter's items are Integer drawable ids, so the branch below follows the icon
        // rather than the item's position.
        int resid = (Integer) ((Adapter) parent.getAdapter()).getItem(position);
        if (resid == ResourceIds.Drawable2.share_icon_xuetuan) {
            // Started with request code 51 so the result returns to the owner. The array passes
            // the image URL, a null slot, the description, the channel name and the channel id.
            owner.startActivityForResult(IntentHelper.createShareIntent(owner, 5, new String[]{
                    owner.imageUrl,
                    null,
                    owner.description,
                    owner.channelName,
                    owner.channelId}), 51);
        } else if (resid == ResourceIds.Drawable2.share_icon_link) {
        } else {
            // Any other icon is looked up in ShareAdapter.platformByIcon. An icon missing from
            // that map gives a null platform.
            ShareHelper.postToPlatform(owner, owner.shareService, ShareAdapter.platformByIcon.get(Integer.valueOf(resid)));
        }
        if (owner.shareDialog != null) {
            owner.shareDialog.dismiss();
        }
    }
}
