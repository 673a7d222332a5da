/*
 * Popup action that closes the chat popup and posts a favorite request for a tribe post with its
 * post id and type "tribe_post", passing the activity to RequestTask.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.model.ChatMessage;

class CollectPostListener implements View.OnClickListener {
    final ChatBaseActivity2 activity;
    private final ChatMessage.TribePostContent shareInfo;

    CollectPostListener(ChatBaseActivity2 a, ChatMessage.TribePostContent info) {
        activity = a;
        shareInfo = info;
    }

    @Override
    public void onClick(View view) {
        // Same request shape as the course favorite; only the id key and type value differ.
        activity.dismissPopup();
        // 贴子id/ 收藏类型
        new RequestTask(7, ApiEndpoints.favoriteAddUrl, 2, activity).executeTask("post_id", shareInfo.postId, "shoucang_type", "tribe_post");
    }
}
