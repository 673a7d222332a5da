/*
 * Lists sort options as label-and-key pairs and highlights the selected one in red. The options
 * come either from the caller or, with the Context constructor, from a fixed list of four. The
 * caller moves the highlight with setSelectedPosition, which redraws the list.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;

/**
 * 排序选择条目适配器
 */
public class SortOptionAdapter extends BaseAdapter {
	/**
	 * Starts at 0, so the first option is highlighted until setSelectedPosition is called. A value
	 * outside the list highlights no row.
	 */
	private int selectedPosition;
	private ArrayList<Pair<String, String>> options;
	
	public SortOptionAdapter(ArrayList<Pair<String, String>> options) {
        super();
        this.options = options;
	}
	
	public SortOptionAdapter(Context context) {
		// 加载静态配置
		options = new ArrayList<Pair<String,String>>();
		// Each pair holds a display label and the sort key it stands for, such as popular, asc or
		// desc.
		options.add(new Pair<String, String>("智能排序", ""));
		options.add(new Pair<String, String>("最受欢迎", "popular"));
		options.add(new Pair<String, String>("课时费从低到高", "asc"));
		options.add(new Pair<String, String>("课时费从高到低", "desc"));
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		super.notifyDataSetChanged();
	}

	@Override
    public int getCount() {
	    return options.size();
    }

	@Override
    public Object getItem(int position) {
	    return options.get(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		SortViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(MainApplication.instance);
			// The row is inflated with no parent, so the layout root's own layout parameters are
			// not applied.
			convertView = inflater.inflate(ResourceIds.Layout.list_strs_item, null);
			holder = new SortViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (SortViewHolder) convertView.getTag();
		}

		// Assign values
		holder.label.setText(options.get(position).first);
		
		// 选中的label高亮显示
		if (selectedPosition == position) {
			holder.label.setTextColor(Color.RED);
			holder.divider.setBackgroundColor(Color.RED);
		} else {
			// Both branches set the text colour and the divider colour, so a recycled row that was
			// once selected is reset.
			holder.label.setTextColor(Color.BLACK);
			holder.divider.setBackgroundColor(ResUtils.getColor2(ResourceIds.Color2.activity_back));
		}
		return convertView;
	}

	private class SortViewHolder {
		public SortViewHolder(View v) {
			label = (TextView) v.findViewById(ResourceIds.Id2.text);
			divider = v.findViewById(ResourceIds.Id2.divider);
		}

		public TextView label;
		public View divider;
    }
}
