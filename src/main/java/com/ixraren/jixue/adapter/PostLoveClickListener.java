/*
 * Toggles the like state of a forum post row drawn by TribeDetailAdapter. It sends a star or
 * unstar request, then at once updates the icon, the post's follow flag and its count locally,
 * without waiting for the reply. A user who is not logged in is sent to the login screen instead.
 */
package com.ixraren.jixue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.data.json.ForumPost;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.base.BaseActivity;

class PostLoveClickListener implements android.view.View.OnClickListener
{
    private final ForumPost item;
    private final TextView loveText;
    private final ImageView loveView;
    final TribeDetailAdapter adapter;

    PostLoveClickListener(TribeDetailAdapter adapter, ForumPost post, ImageView imageview, TextView textview)
    {
        this.adapter = adapter;
        item = post;
        loveView = imageview;
        loveText = textview;
    }

    @Override
    public void onClick(View view)
    {
        if (MainApplication.userInfo.isLoggedIn())
        {
            // A logged-in click does nothing when the context is not a BaseActivity.
            if (adapter.context instanceof BaseActivity)
            {
                BaseActivity activity = (BaseActivity) adapter.context;
                // The action is chosen from the state before the toggle, so a post that is already
                // followed sends "unstar".
                new RequestTask(0, ApiEndpoints.buluoPostUrl, 2, activity, 0)
                        .executeTask("id", item.id, "method", item.follow ? "unstar" : "star");
                // The icon is also picked from the old state, so it ends up showing the new one: a
                // followed post switches to love_no.
                loveView.setImageResource(item.follow ? ResourceIds.Drawable2.love_no : ResourceIds.Drawable2.love_yes);
                // The flag must flip before the count update, because the step direction is read
                // from the new value.
                item.follow = !item.follow;

                // The count moves one step toward the new state, so 3 while unfollowed becomes
                // follow=true and 4. Zero or below shows an empty label, the same way
                // newDynamicView renders counts.
                item.starCount = (item.follow ? 1 : -1) + item.starCount;
                if (item.starCount <= 0)
                {
                    loveText.setText("");
                } else
                {
                    loveText.setText((new StringBuilder()).append(item.starCount).toString());
                }
            }
        } else
        {
            adapter.context.startActivity(IntentHelper.createLoginIntent(adapter.context, true, "\u90E8\u843D"));
        }
    }
}
