/*
 * Opens the profile of the ForumPost's author, but only when the post carries a uid and a nonzero
 * userType.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixraren.jixue.activity.StudentDetailActivity;
import com.ixraren.jixue.activity.TeacherDetailActivity;
import com.ixraren.jixue.data.json.ForumPost;

class OpenUserClickListener implements View.OnClickListener {
    final TribeDetailAdapter host;
    private final ForumPost item;

    OpenUserClickListener(TribeDetailAdapter host, ForumPost item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An empty or null uid, or userType 0, makes the tap do nothing. Type 1 opens
        // StudentDetailActivity, and any other nonzero type, such as 2, opens
        // TeacherDetailActivity.
        if (!TextUtils.isEmpty(item.uid) && item.userType != 0) {
            Intent intent = new Intent(host.context, item.userType == 1 ? StudentDetailActivity.class
                    : TeacherDetailActivity.class);
            intent.putExtra("user_id", item.uid);
            intent.putExtra("nick_name", item.userName);
            host.context.startActivity(intent);
        }
    }

}
