package com.ixraren.jixue.adapter;

import android.view.View;

class ToggleSelectClickListener implements View.OnClickListener {
    final TribeDetailAdapter host;

    ToggleSelectClickListener(TribeDetailAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The view is marked selected from the old flag value, before it flips, and the tribe is
        // then rebound so the collapsed state takes effect.
        v.setSelected(host.collapsed);
        host.collapsed = !host.collapsed;
        host.bindTribe(host.tribeDetail);
    }
}
