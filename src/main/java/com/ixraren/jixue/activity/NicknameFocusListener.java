/*
 * Switches the nickname icon with focus: gaining focus shows the "on" icon, losing it with empty
 * text shows the "off" icon, and losing it with text makes the error tips visible (0 is
 * View.VISIBLE).
 */
package com.ixraren.jixue.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixraren.xuetuan.ResourceIds;

class NicknameFocusListener implements android.view.View.OnFocusChangeListener {
    final CreateSelfInfoActivity activity;

    NicknameFocusListener(CreateSelfInfoActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean flag) {
        if (flag) {
            activity.nicknameImage.setImageResource(ResourceIds.Drawable2.icon_nickname_on);
        } else if (TextUtils.isEmpty(activity.nicknameEdit.getText().toString())) {
            activity.nicknameImage.setImageResource(ResourceIds.Drawable2.icon_nickname_off);
        } else {
            activity.errorTips.setVisibility(0);
        }
    }
}
