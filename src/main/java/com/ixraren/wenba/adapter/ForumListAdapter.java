/*
 * Base for list adapters that keep ListItem objects in one list and leave layout choice and
 * binding to subclasses. getView asks getItemViewType for a type, inflates getLayoutRes of that
 * type once per recycled view, and hands view and holder to bindView. Every change method edits
 * the list and then calls notifyDataSetChanged so the list view redraws.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cybetor.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文吧组件通用Adapter
 */
public abstract class ForumListAdapter extends BaseAdapter {
	protected List<ListItem> items;
	protected LayoutInflater inflater;

	public ForumListAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		items = new ArrayList<ListItem>();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position at or past the end rather than throwing.
		return position >= items.size() ? null : items.get(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Unless a subclass overrides getItemViewType, BaseAdapter returns 0 here, so every row
		// uses one layout.
		int layoutId = getItemViewType(position);
		BaseViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutRes(layoutId), parent, false);
			// The holder keeps the position and type it was created with; bindView gets the
			// current position as its own argument.
			holder = new BaseViewHolder(convertView, position, layoutId);
			convertView.setTag(holder);
		} else {
			holder = (BaseViewHolder) convertView.getTag();
		}
		// The view returned by bindView is what the list shows, so a subclass may return
		// convertView or another view.
		return bindView(position, convertView, holder, layoutId);
	}

	public final void addItems(List<ListItem> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	public final void removeItem(ListItem item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * Removes by index through List.remove(int), unlike removeItem, which removes by equality.
	 */
	public final void removeItemAt(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Clearing first and then calling addItems gives a single notifyDataSetChanged.
	 */
	public final void replaceItems(List<ListItem> list) {
		items.clear();
		addItems(list);
	}

	/**
	 * getView passes the view type from getItemViewType here, not a row position.
	 */
	public abstract int getLayoutRes(int position);

	public abstract View bindView(int position, View convertView, BaseViewHolder holder, int layoutId);

	public abstract void bindItem(Object item);
}
