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
        // Only the member's id and name go to the send flow; the rest of the item is not passed.
        this.owner.dismissPopup();
        this.owner.sendToMember(this.notice.userId, this.notice.name);
    }
}
