/*
 * Turns a ChannelList into one ListView row per channel, each wrapped as a ListItem of type
 * TYPE_ITEM and shown by a XuetuanItemView that gets the row's ListItem as its view tag.
 * setCourseList fills the items list, and the other methods read it by position.
 */
package com.ixraren.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.course.bean.ChannelList;
import com.ixraren.course.widget.home.XuetuanItemView;

import java.util.ArrayList;
import java.util.List;

public class CourseItemAdapter extends BaseAdapter {
	
	private final int TYPE_ITEM = 0;
	private final int TYPE_EXTRA = 1;
	
	private Context context;
    private List<ListItem> items;
    
    public CourseItemAdapter(Context context) {
    	this.context = context;
    	items = new ArrayList<ListItem>();
    }
   
    @Override
    public int getViewTypeCount()
    {
    	// Only TYPE_ITEM rows are ever added, so one view type covers every row and
    	// getItemViewType stays in the range 0 to 0 that this count allows.
    	return 1;
    }
    
    /**
     * A null ChannelList or a null channels list keeps the old rows, but the notify below still
     * runs; an empty channels list clears every row.
     */
    public void setCourseList(ChannelList data) {
        if (data != null && data.channels != null) {
            items.clear();
            int size = data.channels.size();
            for (int i = 0; i < size; i++) {
                items.add(new ListItem(TYPE_ITEM, data.channels.get(i)));
            }
        }
        notifyDataSetChanged();
    }
    
    
	@Override
	public int getCount() {
		return items.size();
	}

	public ListItem getListItem(int position) {
		return items.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getListItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		ListItem item = getListItem(position);
		return item.type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            int type = getItemViewType(position);
            switch (type) {
	            case TYPE_ITEM:
	                convertView = new XuetuanItemView(context);
	                break;
	            default:
	                break;
            }
        }
        // The tag is set on each call, recycled views included, so it always holds the row at this
        // position rather than the one the view showed before.
        convertView.setTag(items.get(position));
        return convertView;
    }

}
