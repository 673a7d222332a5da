/*
 * Click handler holding one ContactItem: it dismisses the owner's popup and then passes that
 * item's userId to the owner's unmuteUser.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ContactItem;

class NoticeReplyClickListener implements View.OnClickListener {
    final XuetuanMemberListActivity owner;
    private final ContactItem notice;

    NoticeReplyClickListener(XuetuanMemberListActivity owner, ContactItem notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // "Unmute" in the short menu: the same as the edit listener.
        this.owner.dismissPopup();
        this.owner.unmuteUser(this.notice.userId);
    }
}
