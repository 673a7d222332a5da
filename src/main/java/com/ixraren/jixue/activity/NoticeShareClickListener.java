package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ContactItem;

class NoticeShareClickListener implements View.OnClickListener {
    final XuetuanMemberListActivity owner;
    private final ContactItem notice;

    NoticeShareClickListener(XuetuanMemberListActivity owner, ContactItem notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // Sharing uses the same send flow as the send listener, with the member's id and name.
        this.owner.dismissPopup();
        this.owner.sendToMember(this.notice.userId, this.notice.name);
    }
}
