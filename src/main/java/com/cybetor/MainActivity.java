/*
 * Shows the main layout and, when the view with the SortListView id is tapped, opens the sort list
 * screen; this activity is the only click listener it registers.
 */
package com.cybetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class MainActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(com.cybetor.ResourceIds.Layout.activity_main);
		findViewById(com.cybetor.ResourceIds.Id.SortListView).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		 // Only this id is checked, so clicks from any other view do nothing.
		 if (v.getId()==com.cybetor.ResourceIds.Id.SortListView) {
			Intent intent=new Intent(this,com.cybetor.ui.view.sortlistview.SortListActivity.class);
			startActivity(intent);
		} 
	}

}
