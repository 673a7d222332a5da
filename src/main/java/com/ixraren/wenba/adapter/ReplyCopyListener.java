/*
 * Long-click handler on a reply content TextView: it opens a copy popup anchored to that view and
 * stores it in ReplyAdapter.copyPopup so the tap handler can close it.
 */
package com.ixraren.wenba.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.xuetuan.ResourceIds.StringIds;

class ReplyCopyListener implements View.OnLongClickListener{
    private final TextView textView;
    final ReplyAdapter owner;

    ReplyCopyListener(ReplyAdapter owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {
        this.owner.copyPopup = DialogUtils.showTitleTipsPopup(this.owner.context, textView, StringIds.popup_copy_text, new CopyClickListener(this,textView));
        // Returning true consumes the long press.
        return true;
    }

}
