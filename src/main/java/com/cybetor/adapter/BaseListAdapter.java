package com.cybetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cybetor.view.BaseViewHolder;

import java.util.List;

/**
 * List adapter over a list of items. It inflates each row from getItemLayout and keeps a
 * BaseViewHolder in the row's tag; subclasses only bind.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mItems;
	private final LayoutInflater inflater;

	public BaseListAdapter(Context context, List<T> items) {
		mContext = context;
		mItems = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public T getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Layout of the row at position.
	 */
	public abstract int getItemLayout(int position);

	/**
	 * Binds the row; itemPos is the position again.
	 */
	public abstract View getView(int position, View convertView, BaseViewHolder viewHolder, int itemPos);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int layout = getItemLayout(position);
		BaseViewHolder holder;
		// A recycled row is only reused when it was built from the same layout.
		if (convertView == null || ((BaseViewHolder) convertView.getTag()).viewType != layout) {
			convertView = inflater.inflate(layout, parent, false);
			holder = new BaseViewHolder(convertView, position, layout);
			convertView.setTag(holder);
		} else {
			holder = (BaseViewHolder) convertView.getTag();
			holder.position = position;
		}
		return getView(position, convertView, holder, position);
	}
}
