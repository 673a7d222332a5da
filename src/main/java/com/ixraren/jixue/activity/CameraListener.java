/*
 * Starts camera capture with request code 10, which StudentDetailActivity.onActivityResult answers
 * by launching the crop step, then dismisses the photo source dialog if one is showing.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.util.IntentHelper;

/**
 * 拿照片动作监听
 */
class CameraListener implements View.OnClickListener {
    final StudentDetailActivity owner;

    CameraListener(StudentDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startActivityForResult(IntentHelper.createCameraIntent(), 10);
        if (owner.photoDialog != null) {
            owner.photoDialog.dismiss();
        }
    }
}
