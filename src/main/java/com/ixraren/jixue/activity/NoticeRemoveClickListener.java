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
        // This does the same as the cancel listener: close the popup, then remove the member by
        // id.
        this.owner.dismissPopup();
        this.owner.removeMember(this.notice.userId);
    }
}
