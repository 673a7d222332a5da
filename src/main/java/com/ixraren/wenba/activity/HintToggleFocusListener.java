/*
 * Clears an EditText's hint while the field has focus and puts it back when focus leaves. The hint
 * text is kept in the view's tag in between.
 */
package com.ixraren.wenba.activity;

import android.view.View;
import android.widget.EditText;

class HintToggleFocusListener implements View.OnFocusChangeListener {
    final ReplyDetailActivity activity;

    HintToggleFocusListener(ReplyDetailActivity replyDetailActivity) {
        activity = replyDetailActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText textView = (EditText) v;
        if (hasFocus) {
            // The tag is the only place the hint is kept, so it must be saved before the hint is
            // cleared.
            textView.setTag(textView.getHint().toString());
            textView.setHint("");
        } else {
            textView.setHint(textView.getTag().toString());
        }
    }
}
