/*
 * Popup action for a chat screen: a click first closes the activity's popup, then passes the name
 * and code fixed at construction to updateItem.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class ActionPairClickListener implements View.OnClickListener {
    private final String name;
    private final String code;
    final ChatBaseActivity2 activity;

    ActionPairClickListener(ChatBaseActivity2 activity, String name, String code) {
        this.activity = activity;
        this.name = name;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.updateItem(name, code);
    }

}
