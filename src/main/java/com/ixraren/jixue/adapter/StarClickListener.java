/*
 * Toggles the like state of a comment drawn by PostDetailAdapter, using the comment URL and the
 * comment's id. It updates the icon, the flag and the count locally right after sending the
 * request. The login check and the BaseActivity check are combined, so a logged-in user whose
 * context is not a BaseActivity is also sent to the login screen.
 */
package com.ixraren.jixue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.data.json.TribePost;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.base.BaseActivity;

class StarClickListener implements android.view.View.OnClickListener
{
    private final TribePost.Comment item;
    private final TextView countText;
    private final ImageView loveIcon;
    final PostDetailAdapter adapter;

    StarClickListener(PostDetailAdapter adapter, TribePost.Comment c, ImageView imageview, TextView textview)
    {
        this.adapter = adapter;
        item = c;
        loveIcon = imageview;
        countText = textview;
    }

    @Override
    public void onClick(View view)
    {
        if (MainApplication.userInfo.isLoggedIn() && adapter.context instanceof BaseActivity)
        {
            BaseActivity activity = (BaseActivity) adapter.context;
            // "star" or "unstar" is chosen from the state before the toggle.
            new RequestTask(0, ApiEndpoints.buluoCommentUrl, 2, activity, 0)
                    .executeTask("id", item.commentId, "method", item.isFollowed ? "unstar" : "star");
            // Picked from the old state, so the icon shows the new one.
            loveIcon.setImageResource(item.isFollowed ? ResourceIds.Drawable2.love_no : ResourceIds.Drawable2.love_yes);
            // flag is simply the negation of isFollowed.
            boolean flag;
            if (!item.isFollowed)
                flag = true;
            else
                flag = false;

            item.isFollowed = flag;
            int i;
            if (item.isFollowed)
                i = 1;
            else
                i = -1;

            // The count steps by +1 or -1 in the direction of the new flag, so 1 while followed
            // becomes unstar and 0.
            item.starCount = i + item.starCount;
            // Only exactly zero clears the label; any other value, negative ones included, is
            // shown as a number.
            if (item.starCount == 0)
            {
                countText.setText("");
            } else
            {
                countText.setText((new StringBuilder()).append(item.starCount).toString());
            }
        } else
        {
            adapter.context.startActivity(IntentHelper.createLoginIntent(adapter.context, true, "\u5E16\u5B50"));
        }
    }
}
