/*
 * Cancel handler for the fragment's confirmDialog: it dismisses the dialog when one exists and
 * leaves pendingTieziId untouched.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;

class DismissClickListener
    implements View.OnClickListener
{

    DismissClickListener(TribeTabFragment tribeTabFragment)
    {
        this.fragment = tribeTabFragment;
    }

    public void onClick(View view)
    {
        if (this.fragment.confirmDialog != null)
            this.fragment.confirmDialog.dismiss();
    }

    private final TribeTabFragment fragment;
}
