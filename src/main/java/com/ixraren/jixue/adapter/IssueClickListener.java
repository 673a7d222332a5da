/*
 * Passes a tapped issue row's two strings, the pair's first and second, to the adapter's listener,
 * looking the pair up by the position captured at bind time.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

class IssueClickListener implements View.OnClickListener {
    final CommonIssueAdapter adapter;
    private final int        position;

    IssueClickListener(CommonIssueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.listener.onSelected(adapter.items.get(position).first, adapter.items.get(position).second);

    }
}
