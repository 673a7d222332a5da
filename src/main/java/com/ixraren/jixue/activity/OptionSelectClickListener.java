/*
 * Click handler bound to one integer choice: it passes the value as a string to removeMember, so 3
 * becomes "3", then dismisses the owner's dialog if one is set.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class OptionSelectClickListener implements View.OnClickListener {
    final XuetuanMemberListActivity owner;
    private final int value;

    OptionSelectClickListener(XuetuanMemberListActivity owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        this.owner.removeMember(String.valueOf(this.value));
        if(this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }

    }
}
