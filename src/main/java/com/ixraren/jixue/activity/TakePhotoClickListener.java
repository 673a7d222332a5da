/*
 * Starts the camera for TeacherDetailActivity under request 10 and dismisses the owner's dialog; a
 * result that is not cancelled then goes on to the crop step under 12.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.util.IntentHelper;

class TakePhotoClickListener implements View.OnClickListener {

    final TeacherDetailActivity owner;

    TakePhotoClickListener(TeacherDetailActivity activity) {
        owner = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = IntentHelper.createCameraIntent();

        owner.startActivityForResult(intent, 10);
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
