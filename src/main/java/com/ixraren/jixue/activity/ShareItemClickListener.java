package com.ixraren.jixue.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixraren.jixue.util.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/*
 * 分享
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareWapActivity     owner;
    private final boolean                                                       isShare;

    ShareItemClickListener(ShareWapActivity activity, boolean isShare) {
        owner = activity;
        this.isShare = isShare;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes straight into owner.platforms, so the list must stay in the
        // same order as the shown items.
        SHARE_MEDIA platform = (SHARE_MEDIA) owner.platforms.get(position);
        // The flag picks between posting to the platform and the other platform handling in
        // ShareHelper.
        if (isShare) {
            ShareHelper.postToPlatform(owner, owner.shareService, platform);
        } else {
            ShareHelper.fetchPlatformInfo(owner, owner.shareService, platform);
        }
    }

}
