/*
 * Runs when the trial prompt held in the activity's dialogSecond is cancelled, which includes the
 * hardware back key. If the chat info has custom status 3, it dismisses that prompt, records the
 * back-key action with the prompt count and closes the chat. In every other case cancelling does
 * nothing more.
 */
package com.ixraren.jixue.activity;

import android.content.DialogInterface;

import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;
import java.util.Map;

class BackKeyCancelListener implements DialogInterface.OnCancelListener {

    final XuetuanChatActivity owner;

    BackKeyCancelListener(XuetuanChatActivity xuetuanChatActivity) {
        owner = xuetuanChatActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A missing chatInfo, or any status other than 3, leaves the chat open.
        if (owner.chatInfo != null &&
                owner.chatInfo.customStatus == 3) {
            if (owner.dialogSecond != null) {
                owner.dialogSecond.dismiss();
            }
            Map<String, String> kvs = new HashMap<String, String>();
            kvs.put("count", owner.memberCountText);
            kvs.put("action", "手机物理返回键");
            // trackEventName and memberCountText were filled in by onCourseEnded before the prompt
            // was shown.
            EventTracker.trackEventWithParams(owner, owner.trackEventName, kvs);
            owner.closeActivity();
        }
    }
}
