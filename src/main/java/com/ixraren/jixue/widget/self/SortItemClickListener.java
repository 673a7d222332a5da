package com.ixraren.jixue.widget.self;

import android.util.Pair;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ixraren.jixue.search.filter.SearchFilter;

/**
 * Handles sort list taps: it updates the widget's index and label, closes the window and passes
 * the sort key (second) on. The fee sorts ("asc", "desc") order by fee in that direction; the
 * others ("" default, "popular") name the order field and sort descending.
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {

	final SearchSelectorWidget widget;

	SortItemClickListener(SearchSelectorWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Pair<String, String> param = (Pair<String, String>) ((Adapter) parent.getAdapter()).getItem(pos);
		widget.sortIndex = pos;
		widget.sortText.setText(param.first);
		widget.sortText.setSelected(true);
		widget.hideSelectWindow();
		if (SearchFilter.ORDER_ASC.equals(param.second) || SearchFilter.ORDER_DESC.equals(param.second))
			widget.searchListener.showTitledMessage(SearchFilter.PARAM_PAY, param.second);
		else
			widget.searchListener.showTitledMessage(param.second, SearchFilter.ORDER_DESC);
	}
}
