/*
 * Lets ReplyAdapter start other screens with request code 24, so
 * ReplyDetailActivity.onActivityResult can close when a started screen returns result 10.
 */
package com.ixraren.wenba.activity;

import android.content.Intent;

import com.ixraren.jixue.intent.IntentCallback;

class ReplyIntentLauncher implements IntentCallback {
    final ReplyDetailActivity activity;

    ReplyIntentLauncher(ReplyDetailActivity replyDetailActivity) {
        activity = replyDetailActivity;
    }

    @Override
    public void handleIntent(Intent intent) {
        activity.startActivityForResult(intent, 24);
    }
}
