package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ContactItem;

class NoticeSendClickListener implements View.OnClickListener {
    final XuetuanMemberListActivity owner;
    private final ContactItem notice;

    NoticeSendClickListener(XuetuanMemberListActivity owner, ContactItem notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // "Remove" in the manager's menu: asks to confirm, with the member's id and name.
        this.owner.dismissPopup();
        this.owner.confirmRemove(this.notice.userId, this.notice.nickName);
    }
}
