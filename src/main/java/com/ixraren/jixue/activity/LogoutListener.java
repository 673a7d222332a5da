/*
 * Confirm action of the settings screen's logout dialog: sends the logout request with module 0,
 * which SystemSettingActivity.onComplete handles as REQUEST_LOGOUT, then dismisses the dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

//退出登录
class LogoutListener implements View.OnClickListener {
    final SystemSettingActivity owner;

    LogoutListener(SystemSettingActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        new RequestTask(0, ApiEndpoints.logoutUrl, 4, owner).executeTask();
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }

}
