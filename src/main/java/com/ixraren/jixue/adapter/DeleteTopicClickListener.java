/*
 * Confirm action for deleting a post listed by TribeDetailAdapter. It dismisses the adapter's
 * dialog, then sends a delete for the adapter's pendingTopicId to the post URL with request code
 * 100.
 */
package com.ixraren.jixue.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.xuetuan.base.BaseActivity;

class DeleteTopicClickListener implements android.view.View.OnClickListener
{
    final TribeDetailAdapter adapter;

    DeleteTopicClickListener(TribeDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        if(adapter.deleteDialog != null)
            adapter.deleteDialog.dismiss();
        // Nothing is sent when the id is null or empty, so a second click after the id has been
        // cleared does nothing.
        if(!TextUtils.isEmpty(adapter.pendingTopicId))
        {
            RequestTask requesttask = new RequestTask(100, ApiEndpoints.buluoPostUrl, 2, (BaseActivity)adapter.context);
            // The delete is expressed as a "_method" parameter next to the id, not by a separate
            // endpoint.
            requesttask.executeTask("id", adapter.pendingTopicId, "_method", "delete");
            // Clearing the id after sending stops the same post from being deleted twice.
            adapter.pendingTopicId = null;
        }
    }
}
