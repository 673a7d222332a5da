/*
 * List adapter that shows one row per city pair, with the pair's first string as the label and a
 * check icon on at most one row. The selection is an index into the list, set directly or by
 * matching a name. Neither setter refreshes the list, so the caller must call notifyDataSetChanged
 * for the change to appear.
 */
package com.ixraren.jixue.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {

	private ArrayList<Pair<String, String>> cities;
	/**
	 * -1 means no row is selected, because no position can equal it.
	 */
	private int selectedIndex = -1;

	public CityAdapter(ArrayList<Pair<String, String>> cities) {
		this.cities = cities;

	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(MainApplication.instance).inflate(
					ResourceIds.Layout.list_city_item, null);
			holder = new CityViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		holder.getCityText().setText(cities.get(position).first);
		if (position == selectedIndex) {
			holder.getSelectedIcon().setVisibility(View.VISIBLE);
		} else {
			holder.getSelectedIcon().setVisibility(View.GONE);
		}

		return convertView;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	/**
	 * Scans every pair and keeps the last match, so with duplicate names the later index wins. If
	 * nothing matches, the earlier selection stays as it was.
	 */
	public void selectCity(String city) {
		for (int i = 0; i < cities.size(); i++) {
			if (cities.get(i).first.equals(city)) {
				selectedIndex = i;
			}
		}
	}

	/**
	 * Looks up its child views on first access and caches them, so findViewById runs at most once
	 * per inflated row.
	 */
	private class CityViewHolder {
		public TextView cityText;
		public ImageView selectedIcon;

		public View rootView;

		public CityViewHolder(View rootView) {
			this.rootView = rootView;
		}

		public TextView getCityText() {
			if (cityText == null) {
				cityText = (TextView) rootView
						.findViewById(ResourceIds.Id2.city);
			}
			return cityText;
		}

		public ImageView getSelectedIcon() {
			if (selectedIcon == null) {
				selectedIcon = (ImageView) rootView
						.findViewById(ResourceIds.Id2.selected);
			}
			return selectedIcon;
		}
	}
}
