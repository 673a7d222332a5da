/*
 * Confirm handler for deleting a post. It closes the fragment's confirmDialog if there is one. If
 * a pending post id is set, it sends a request to buluoPostUrl with that id and _method=delete,
 * with the fragment as the callback, and then clears the id.
 */
package com.ixraren.xuetuan.hometab;

import android.text.TextUtils;
import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class DeleteClickListener
    implements View.OnClickListener
{

    DeleteClickListener(TribeTabFragment tribeTabFragment)
    {
        this.fragment = tribeTabFragment;
    }

    public void onClick(View view)
    {
        if (this.fragment.confirmDialog != null)
            this.fragment.confirmDialog.dismiss();
        if (!TextUtils.isEmpty(this.fragment.pendingTieziId))
        {
            new RequestTask(100, ApiEndpoints.buluoPostUrl, 2, this.fragment).executeTask(
                    new String[] { "id", this.fragment.pendingTieziId, "_method", "delete" });
            // Clearing the id means a repeated tap finds it empty and sends no second delete
            // request.
            this.fragment.pendingTieziId = null;
        }
    }

    private final TribeTabFragment fragment;
}
