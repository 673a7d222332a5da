package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ContactItem;

class NoticeCancelClickListener implements View.OnClickListener {
    final XuetuanMemberListActivity owner;
    private final ContactItem notice;

    NoticeCancelClickListener(XuetuanMemberListActivity owner, ContactItem notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // The popup is closed before the removal request so it does not stay open over the updated
        // list.
        this.owner.dismissPopup();
        this.owner.removeMember(this.notice.userId);
    }
}
