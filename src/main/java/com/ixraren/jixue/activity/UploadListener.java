/*
 * Confirm action of the avatar upload dialog shown after cropping: calls uploadPhoto to send the
 * cropped temporary image, then dismisses the dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

/**
 * 上传
 */
class UploadListener implements View.OnClickListener {

    final StudentDetailActivity owner;

    UploadListener(StudentDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.uploadPhoto();
        if (owner.photoDialog != null) {
            owner.photoDialog.dismiss();
        }
    }

}
