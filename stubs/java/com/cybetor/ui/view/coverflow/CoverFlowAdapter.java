package com.cybetor.ui.view.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Stand-in for the cover-flow library's adapter: subclasses give each cover through
 * getCoverView, which the list asks for as its item view.
 */
public abstract class CoverFlowAdapter extends BaseAdapter {

	public abstract View getCoverView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCoverView(position, convertView, parent);
	}
}
