/*
 * Handles the delete entry of the reply menu. It dismisses the popup if one is showing, then sends
 * a delete request for the shown reply.
 */
package com.ixraren.wenba.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class ReplyDeleteClickListener implements View.OnClickListener {
    final ReplyDetailActivity activity;

    ReplyDeleteClickListener(ReplyDetailActivity replyDetailActivity) {
        activity = replyDetailActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.menuPopup != null) {
            activity.menuPopup.dismiss();
        }
        // Request code 4 equals ReplyDetailActivity's ACTION_DELETE, which is how onComplete
        // recognises the result and closes the screen.
        new RequestTask(4, ApiEndpoints.forumAnswerUrl, 2, activity,
                1).executeTask("id", activity.replyId, "action", "delete");
    }
}
