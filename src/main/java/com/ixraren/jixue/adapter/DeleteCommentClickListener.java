/*
 * Click handler for deleting one comment shown by a PostDetailAdapter. A logged-in user gets a
 * confirmation dialog, and anyone else is sent to the login screen.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.TribePost;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.ResourceIds;

class DeleteCommentClickListener implements android.view.View.OnClickListener
{
    private final TribePost.Comment item;
    final PostDetailAdapter adapter;

    DeleteCommentClickListener(PostDetailAdapter adapter, TribePost.Comment c)
    {
        this.adapter = adapter;
        item = c;
    }

    @Override
    public void onClick(View view)
    {
        if (MainApplication.userInfo.isLoggedIn())
        {
            // The comment id is stored on the adapter before the dialog opens, so the adapter's
            // deleteListener knows which comment to remove when it runs on confirm.
            adapter.deleteId = item.commentId;
            // The dialog is kept on the adapter so that its delete and dismiss listeners can close
            // it.
            adapter.deleteDialog = DialogUtils.showHtmlConfirmDialog(adapter.context, "\u786E\u5B9A\u5220\u9664\u8BE5\u8BC4\u8BBA\u4E48\uFF1F", adapter.deleteListener, adapter.dismissListener, ResourceIds.Layout.dialog_query_join_xuetuan);
            return;
        } else
        {
            // The user is not logged in, so the login screen opens instead and no adapter state
            // changes.
            adapter.context.startActivity(IntentHelper.createLoginIntent(adapter.context, true, "\u5E16\u5B50"));
            return;
        }
    }
}
