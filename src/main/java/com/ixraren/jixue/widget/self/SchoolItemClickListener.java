/*
 * Handles a tap in the school list. It reads the tapped (name, value) pair from the list's adapter
 * and reports the name through the widget's callback. It saves the position and sets the school
 * tab label, then closes the panel without reverting pending gender or fare choices.
 */
package com.ixraren.jixue.widget.self;

import android.util.Pair;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {

	final SearchSelectorWidget widget;
	
	SchoolItemClickListener(SearchSelectorWidget widget) {
		this.widget=widget;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Pair<String, String> param = (Pair<String, String>) ((Adapter) parent.getAdapter()).getItem(pos);
		widget.searchListener.showMessage(param.first);
		this.widget.schoolIndex = pos;
		// The catch-all entry puts the default tab text back; any other entry shows its own name.
		if (param.first.equals("不限"))
			this.widget.schoolText.setText("名校");
		else
			widget.schoolText.setText(param.first);
		widget.schoolText.setSelected(true);
		widget.hideSelectWindow();
	}
}
