package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ContactItem;

class NoticeRemoveClickListener implements View.OnClickListener {
    final XuetuanMemberListActivity owner;
    private final ContactItem notice;

    NoticeRemoveClickListener(XuetuanMemberListActivity owner, ContactItem notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // "Mute" in the manager's menu: close the popup, then ask how long.
        this.owner.dismissPopup();
        this.owner.showDurationDialog(this.notice.userId);
    }
}
