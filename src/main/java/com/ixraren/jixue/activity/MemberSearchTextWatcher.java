/*
 * Filters the owning member list on every keystroke by passing the whole current text to
 * filterMembers. It also hides the title layout, since the section header does not apply while a
 * filter is shown. Only onTextChanged acts.
 */
package com.ixraren.jixue.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MemberSearchTextWatcher implements TextWatcher {
    final XuetuanMemberListActivity owner;

    MemberSearchTextWatcher(XuetuanMemberListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.owner.titleLayout.setVisibility(View.GONE);
        this.owner.filterMembers(text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
