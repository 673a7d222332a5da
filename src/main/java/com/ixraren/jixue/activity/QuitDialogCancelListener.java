/*
 * Cancel listener for the quit confirmation opened from the trial prompt. Cancelling that dialog
 * closes the chat activity, reached through the TrialDialogClickListener's owner.
 */
package com.ixraren.jixue.activity;

import android.content.DialogInterface;

class QuitDialogCancelListener implements DialogInterface.OnCancelListener {

    final TrialDialogClickListener owner;

    QuitDialogCancelListener(TrialDialogClickListener trialDialogClickListener) {
        owner = trialDialogClickListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        owner.owner.closeActivity();
    }
}
