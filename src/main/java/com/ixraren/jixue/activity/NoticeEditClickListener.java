package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ContactItem;

class NoticeEditClickListener implements View.OnClickListener {
    final XuetuanMemberListActivity owner;
    private final ContactItem notice;

    NoticeEditClickListener(XuetuanMemberListActivity owner, ContactItem notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // The popup is closed first so the edit screen does not open under it.
        this.owner.dismissPopup();
        this.owner.editMember(this.notice.userId);
    }
}
