/*
 * Long-press handler on a topic content TextView: it opens a copy popup anchored to that view,
 * with a CopyTextListener for the tap, and stores the popup in TopicAdapter.copyPopup.
 */
package com.ixraren.wenba.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.xuetuan.ResourceIds.StringIds;

class TopicCopyListener implements View.OnLongClickListener {

    private final TextView textView;
    final TopicAdapter owner;

    TopicCopyListener(TopicAdapter owner,final TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {
        this.owner.copyPopup = DialogUtils.showTitleTipsPopup(this.owner.context, textView, StringIds.popup_copy_text, new CopyTextListener(this,textView));
        // Returning true consumes the long press.
        return true;
    }

}
