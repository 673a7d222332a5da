/*
 * Menu click handler bound to one ContactItem: it dismisses the owner's popup and then opens the
 * owner's duration dialog for that item's userId.
 */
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
        // "Mute" in the short menu: the same as the remove listener.
        this.owner.dismissPopup();
        this.owner.showDurationDialog(this.notice.userId);
    }
}
