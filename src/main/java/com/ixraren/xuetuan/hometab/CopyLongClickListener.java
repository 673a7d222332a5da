/*
 * Long-pressing the attached view opens the server switch dialog wired to the fragment's
 * dialogClickListener; returning true consumes the event so no ordinary click follows.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;

import com.ixraren.jixue.util.DialogUtils;

class CopyLongClickListener
    implements View.OnLongClickListener
{

    CopyLongClickListener(TribeTabFragment tribeTabFragment)
    {
        this.fragment = tribeTabFragment;
    }

    public boolean onLongClick(View view)
    {
        DialogUtils.showServerSwitchDialog(this.fragment.getActivity(), this.fragment.dialogClickListener);
        return true;
    }

    private final TribeTabFragment fragment;
}
