/*
 * Jumps the member list to the first row of the section for the side-bar letter, using its first
 * character as the key; a result of -1 leaves the list where it is.
 */
package com.ixraren.jixue.activity;

import com.cybetor.ui.view.sortlistview.SideBar;

class SideBarLetterListener implements SideBar.OnLetterChangedListener {
    final XuetuanMemberListActivity owner;

    SideBarLetterListener(XuetuanMemberListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLetterChanged(String letter) {
        int position = this.owner.adapter.getPositionForSection(letter.charAt(0));
        if(position != -1) {
            this.owner.listView.setSelection(position);
        }

    }
}
