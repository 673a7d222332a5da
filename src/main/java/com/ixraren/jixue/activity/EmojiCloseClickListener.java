/*
 * Click listener that closes the emoji viewer screen it was built for, whatever view is tapped.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class EmojiCloseClickListener implements View.OnClickListener {
    final EmojiViewActivity activity;

    EmojiCloseClickListener(EmojiViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }

}
