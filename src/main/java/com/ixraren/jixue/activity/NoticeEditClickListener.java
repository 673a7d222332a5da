/*
 * Menu click handler bound to one ContactItem: it closes the owner's popup and then passes that
 * item's userId to the owner's unmuteUser.
 */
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
        // "Unmute" in the manager's menu: the popup is closed first.
        this.owner.dismissPopup();
        this.owner.unmuteUser(this.notice.userId);
    }
}
