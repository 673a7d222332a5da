/*
 * Click handler holding one ContactItem: it dismisses the owner's popup and asks the owner to
 * confirm removing that member, passing both its userId and nickName.
 */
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
        // "Remove" beside "mute": the same confirmation as the send listener.
        this.owner.dismissPopup();
        this.owner.confirmRemove(this.notice.userId, this.notice.nickName);
    }
}
