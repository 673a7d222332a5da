/*
 * Closes the confirmation dialog that ConfirmDeleteClickListener stored on the shared adapter, and
 * does nothing if no dialog was ever stored.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final TribeDetailAdapter host;

    DismissClickListener(TribeDetailAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.deleteDialog != null) {
            host.deleteDialog.dismiss();
        }
    }

}
