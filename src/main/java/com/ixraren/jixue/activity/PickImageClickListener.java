/*
 * Launches an image pick for TeacherDetailActivity, then dismisses the owner's photo-source dialog
 * if one is showing.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ixraren.jixue.util.IntentHelper;

class PickImageClickListener implements View.OnClickListener {

    final TeacherDetailActivity owner;

    PickImageClickListener(TeacherDetailActivity activity) {
        owner = activity;
    }


    @Override
    public void onClick(View v) {
        // API 19 and later use the gallery intent under code 16, older ones use the pick intent
        // under 14, and onActivityResult sends both on to a crop under 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = IntentHelper.createGalleryIntent();
            owner.startActivityForResult(intent, 16);
        } else {
            Intent intent = IntentHelper.createPickIntent();
            owner.startActivityForResult(intent, 14);
        }
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
