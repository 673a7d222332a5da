/*
 * Launches an image picker for the avatar change on StudentDetailActivity, then dismisses the
 * photo source dialog; onActivityResult crops whichever image comes back.
 */
package com.ixraren.jixue.activity;

import android.os.Build;
import android.view.View;

import com.ixraren.jixue.util.IntentHelper;

class GalleryListener implements View.OnClickListener {

    final StudentDetailActivity owner;

    GalleryListener(StudentDetailActivity activity) {
        owner = activity;
    }
    @Override
    public void onClick(View v) {
        int sdk_int = Build.VERSION.SDK_INT;
        // API 19 and later use the gallery intent with code 16; older releases use the pick intent
        // with code 14.
        if (sdk_int >= 19) {
            owner.startActivityForResult(IntentHelper.createGalleryIntent(), 16);
        } else {
            owner.startActivityForResult(IntentHelper.createPickIntent(), 14);
        }
        if (owner.photoDialog != null) {
            owner.photoDialog.dismiss();
        }
    }

}
