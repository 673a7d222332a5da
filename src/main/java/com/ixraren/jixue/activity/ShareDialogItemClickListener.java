/*
 * Handles taps in the teacher share dialog, where each adapter item is a drawable resource id. The
 * in-app icon opens a share screen for result with the teacher's photo, name, school and id read
 * from the activity; the link icon starts no share; any other icon is mapped to a social platform
 * and posted through the activity's share service.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ixraren.jixue.adapter.ShareAdapter;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.xuetuan.ResourceIds;

class ShareDialogItemClickListener implements AdapterView.OnItemClickListener {

    final TeacherDetailActivity activity;

    ShareDialogItemClickListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Adapter adapter = parent.getAdapter();
        int drawable = (Integer) adapter.getItem(position);

        if (drawable == ResourceIds.Drawable2.share_icon_xuetuan) {
            Intent intent = IntentHelper.createShareIntent(activity, 7,
                    new String[] {
                            activity.photoUrl,
                            activity.teacherName,
                            activity.schoolInfo,
                            activity.userId + ""
                    });
            activity.startActivityForResult(intent, 51);
        } else if (drawable != ResourceIds.Drawable2.share_icon_link) {
            com.umeng.socialize.bean.SHARE_MEDIA platform = ShareAdapter.platformByIcon.get(drawable);
            ShareHelper.postToPlatform(activity, activity.shareService,
                    platform);
        }

        // Runs after every branch, so the dialog closes after any tap.
        activity.dialog.dismiss();
    }
}
