/*
 * First click listener of the trial prompt built in loadOlderMessages. With custom status 3 it
 * replaces the prompt with a quit confirmation and logs a quit action together with the prompt
 * count. Otherwise it only logs a continue-trial action with the remaining days.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;
import java.util.Map;

class TrialDialogClickListener implements View.OnClickListener {

    final XuetuanChatActivity owner;

    TrialDialogClickListener(XuetuanChatActivity xuetuanChatActivity) {
        owner = xuetuanChatActivity;
    }

    @Override
    public void onClick(View view) {
        if (owner.dialogSecond != null) {
            owner.dialogSecond.dismiss();
        }

        Map<String, String> kvs = new HashMap<String, String>();
        // The confirm button is ChannelEnterClickListener. The other button re-shows the trial
        // prompt, and cancelling closes the chat.
        if (owner.chatInfo != null && owner.chatInfo.customStatus == 3) {
            owner.dialog = DialogHelper.getInstance().showDialog(owner,
                    null, "确定退出学团",
                    null, null,
                    owner.enterClickListener, new TrialDialogRetryListener(this));
            owner.dialog.setOnCancelListener(new QuitDialogCancelListener(this));
            kvs.put("count", owner.memberCountText);
            kvs.put("action", "退出学团");
        } else {
            // chatInfo can be null here, and then the days entry is left out.
            kvs.put("action", "继续试听");
            if (owner.chatInfo != null) {
                kvs.put("days", String.valueOf(owner.chatInfo.expireDay));
            }
        }
        EventTracker.trackEventWithParams(owner, owner.trackEventName, kvs);
    }
}
