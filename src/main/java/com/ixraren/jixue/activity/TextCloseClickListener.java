/*
 * Click listener that closes the text viewer screen it belongs to when its view is tapped.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class TextCloseClickListener implements View.OnClickListener {
    final TextViewActivity activity;

    TextCloseClickListener(TextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }

}
