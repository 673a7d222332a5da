package com.ixraren.wenba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.xuetuan.ResourceIds;

/**
 * In-page dialog of the Q&A tab (view wenba_dialog in fragment_tabhost_wenba): a title over a list,
 * e.g. the forums a topic can be published in. The owner shows it with setVisibility and fills it
 * with setup.
 */
public class WenbaDialogView extends FrameLayout {
	private TextView titleView;
	private ListView listView;

	public WenbaDialogView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public WenbaDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WenbaDialogView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, ResourceIds.Layout.widget_wenba_dialog_view, this);
		titleView = (TextView) findViewById(ResourceIds.Id2.dialog_title);
		listView = (ListView) findViewById(ResourceIds.Id2.list_dialog);
	}

	/**
	 * Shows title over the rows of adapter, replacing what was there.
	 */
	public void setup(String title, ListAdapter adapter) {
		titleView.setText(title);
		listView.setAdapter(adapter);
	}
}
