/*
 * Main-thread handler for the album picker's loading step: any message dismisses the progress
 * dialog, and message 0 then shows the folder popup when setupImages returns true or finishes the
 * activity when it returns false.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class ChatDialogHandler extends Handler {
    final AlbumSelectorActivity owner;

    ChatDialogHandler(AlbumSelectorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.progressDialog.dismiss();
        switch (msg.what) {
            case 0:
                if (owner.setupImages())
                    owner.showFolderPopup();
                else
                    owner.finish();
                break;

            default:
                break;
        }
    }

}
