/*
 * Handles a tap in the subject list. It stores the position, reports the pair's value (its second)
 * through showHint, and labels the tab with the name or the default text for the catch-all entry.
 * It then closes the panel and keeps pending gender and fare as they are.
 */
package com.ixraren.jixue.widget.self;

import android.util.Pair;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {

	final SearchSelectorWidget widget;
	
	SubjectItemClickListener(SearchSelectorWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Pair<String, String> param = (Pair<String, String>) ((Adapter) parent.getAdapter()).getItem(pos);
		widget.subjectIndex = pos;
		widget.searchListener.showHint(param.second);
		if (param.first.equals("不限"))
			widget.subjectText.setText("科目");
		else
			widget.subjectText.setText(param.first);
		widget.subjectText.setSelected(true);
		widget.hideSelectWindow();
	}
}
