/*
 * Dialog callback that turns off clicks on its TextView while loading and turns them back on when
 * loading ends, so the view cannot start a second load meanwhile; onHidden removes the view from
 * the layout.
 */
package com.ixraren.jixue.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixraren.xuetuan.ui.widget.WidgetDialog;

class RequestStateCallback implements WidgetDialog.Callback {
	final RequestClickListener parent;
	private final TextView view;

	RequestStateCallback(RequestClickListener requestClickListener, TextView v) {
		this.parent = requestClickListener;
		view = v;
	}

	@Override
	public void onLoading() {
		view.setClickable(false);
	}

	@Override
	public void onLoaded() {
		view.setClickable(true);
	}

	@Override
	public void onHidden() {
		view.setVisibility(View.GONE);
	}
}
