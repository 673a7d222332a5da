/*
 * Base list adapter over a list of ListItem, where each item's type field selects the row layout.
 * getView inflates the layout from the subclass's getLayoutId only when no recycled view is given,
 * keeps a ViewHolder in the view's tag, and always leaves filling the row to bindView. Each
 * mutator changes the list and then calls notifyDataSetChanged.
 */
package com.ixraren.course.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.course.adapter.ListItem;
import com.ixraren.course.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	protected List<ListItem> items;

	public ItemListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<ListItem>();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null instead of throwing, while negative positions still
		// throw.
		return position >= items.size() ? null : items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final int type = getItemViewType(position);
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(type), parent, false);
			// The holder is built with the position and type at inflation time; on reuse, bindView
			// gets the current position and type.
			viewHolder = new ViewHolder(convertView, position, type);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();
		convertView = bindView(position, convertView, viewHolder, type);
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}
	

	public abstract int getLayoutId(int type);

	public abstract View bindView(final int position,
			final View convertView, final ViewHolder viewHolder,
			final int type);
	
	public abstract void onItemSelected(Object object);

	public final void addItems(List<ListItem> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	public final void removeItem(ListItem item) {
		this.items.remove(item);
		notifyDataSetChanged();
	}
	
	public final void removeItemAt(int index) {
		// Removes by index; an index outside the list throws IndexOutOfBoundsException.
		this.items.remove(index);
		notifyDataSetChanged();
	}
	
	public final void replaceItems(List<ListItem> items) {
		// Cleared first, so afterwards the list holds exactly the given items.
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}
