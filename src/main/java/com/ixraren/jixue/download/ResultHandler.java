/*
 * Carries cached results from a RequestTask's background thread to the thread that created it.
 * Message 101 calls the owner's listener.onSuccess, other codes are ignored, and any exception is
 * swallowed.
 */
package com.ixraren.jixue.download;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final RequestTask owner;

    ResultHandler(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
            case 101:
                owner.listener.onSuccess((Response) msg.obj);
                break;
            default:
                break;
            }
        } catch (Exception e) {
        }
    }
}
