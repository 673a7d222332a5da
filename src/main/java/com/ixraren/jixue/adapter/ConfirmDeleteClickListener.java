/*
 * Handles a tap on a ForumPost's delete control. A logged-in user gets a confirmation dialog that
 * is kept on the shared TribeDetailAdapter, and anyone else is sent to the login screen instead.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.ForumPost;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.ResourceIds.Layout;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final TribeDetailAdapter host;

    private final ForumPost item;

    ConfirmDeleteClickListener(TribeDetailAdapter host, ForumPost item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (MainApplication.userInfo.isLoggedIn()) {
            // The post id is saved on the shared adapter before the dialog opens, so it is already
            // in place when the user answers.
            host.pendingTopicId = item.id;
            // The returned dialog is stored on the adapter so that DismissClickListener can close
            // it later.
            host.deleteDialog = DialogUtils.showHtmlConfirmDialog(host.context, "确定删除该帖子么？",
                    host.deleteTopicListener, host.confirmListener, Layout.dialog_query_join_xuetuan);

        } else {
            host.context.startActivity(IntentHelper.createLoginIntent(host.context, true, "部落"));
        }
    }

}
