/*
 * Second button of the quit confirmation opened from the trial prompt. It dismisses that
 * confirmation and shows the trial prompt again through loadOlderMessages.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class TrialDialogRetryListener implements View.OnClickListener {

    final TrialDialogClickListener owner;

    TrialDialogRetryListener(TrialDialogClickListener trialDialogClickListener) {
        owner = trialDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        if (owner.owner.dialog != null) {
            owner.owner.dialog.dismiss();
        }

        owner.owner.loadOlderMessages();
    }
}
