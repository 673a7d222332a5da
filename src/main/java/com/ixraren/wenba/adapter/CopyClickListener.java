/*
 * Handles a tap on the copy popup, reaching ReplyAdapter through the long-click listener that
 * created it.
 */
package com.ixraren.wenba.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.util.ResUtils;

class CopyClickListener implements View.OnClickListener {

    private final TextView textView;
    final  ReplyCopyListener owner;

    CopyClickListener(ReplyCopyListener owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Close the popup first, then copy the text the view shows now, spans included.
        if (this.owner.owner.copyPopup != null) {
            this.owner.owner.copyPopup.dismiss();
        }
        ResUtils.copyToClipboard(this.owner.owner.context, textView.getText());
    }

}
