/*
 * Starts the avatar upload through the owner's uploadPhoto when the confirm button is clicked,
 * then dismisses the confirm dialog if present.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class UploadPhotoClickListener implements View.OnClickListener {

    final TeacherDetailActivity owner;

    UploadPhotoClickListener(TeacherDetailActivity activity) {
        owner = activity;
    }


    @Override
    public void onClick(View v) {
        owner.uploadPhoto();
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }

    }
}
