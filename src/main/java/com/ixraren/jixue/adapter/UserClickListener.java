/*
 * Opens the profile of the user in a post detail. userType 1 opens StudentDetailActivity and any
 * other value opens TeacherDetailActivity, and the user id and nickname are passed as extras.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixraren.jixue.activity.StudentDetailActivity;
import com.ixraren.jixue.activity.TeacherDetailActivity;
import com.ixraren.jixue.data.json.TribePost;

class UserClickListener implements android.view.View.OnClickListener
{
    private final TribePost.PostDetail userInfo;
    final PostDetailAdapter adapter;

    UserClickListener(PostDetailAdapter adapter, TribePost.PostDetail c)
    {
        this.adapter = adapter;
        userInfo = c;
    }

    @Override
    public void onClick(View view)
    {
        // Without a user id the click does nothing.
        if (!TextUtils.isEmpty(userInfo.userId))
        {
            Intent intent = new Intent(adapter.context, userInfo.userType != 1 ? TeacherDetailActivity.class : StudentDetailActivity.class);
            intent.putExtra("user_id", userInfo.userId);
            intent.putExtra("nick_name", userInfo.userName);
            adapter.context.startActivity(intent);
        }
    }
}
