/*
 * Sign-up button of the trial prompt. It does nothing without chatInfo. Otherwise it logs a
 * sign-up event and opens the payment screen through openPaySelect, which only acts for user type
 * 1.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;
import java.util.Map;

class TrialSignUpClickListener implements View.OnClickListener {

    final XuetuanChatActivity owner;

    TrialSignUpClickListener(XuetuanChatActivity xuetuanChatActivity) {
        owner = xuetuanChatActivity;
    }

    @Override
    public void onClick(View view) {
        if (owner.chatInfo != null) {
            Map<String, String> kvs = new HashMap<String, String>();
            // For statuses other than 3 the prompt is closed and the remaining days are logged.
            // Status 3 logs the prompt count instead and leaves dialogSecond open.
            if (owner.chatInfo.customStatus != 3) {
                owner.dialogSecond.dismiss();
                kvs.put("days", String.valueOf(owner.chatInfo.expireDay));
            } else {
                kvs.put("count", owner.memberCountText);
            }
            kvs.put("action", "立即报名");
            EventTracker.trackEventWithParams(owner, owner.trackEventName, kvs);
            owner.openPaySelect();
        }
    }
}
