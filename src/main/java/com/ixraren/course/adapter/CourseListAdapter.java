/*
 * Flattens HomeData into an ordered list of ListView rows: an optional banner row holding the
 * whole activities list, then each subject group as a header row followed by one row per channel
 * in it, then an optional footer row. setOutline rebuilds that list, each row's type picks the
 * widget getView creates, and the row's ListItem is stored as that view's tag.
 */
package com.ixraren.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.course.bean.Channel;
import com.ixraren.course.bean.HomeData;
import com.ixraren.course.bean.Link;
import com.ixraren.course.bean.SubjectGroup;
import com.ixraren.course.widget.home.EmptyBannerView;
import com.ixraren.course.widget.home.HomeBannerView;
import com.ixraren.course.widget.home.HomeNameView;
import com.ixraren.course.widget.home.XuetuanItemView;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends BaseAdapter {
	
	private final int TYPE_INTRO = 0;
	private final int TYPE_LESSON = 1;
	private final int TYPE_CHAPTER = 2;
	private final int TYPE_FOOTER = 3;
	private final int TYPE_EXTRA = 4;
	
	private Context context;
    private List<ListItem> items;
    
    public CourseListAdapter(Context context) {
    	this.context = context;
    	items = new ArrayList<ListItem>();
    }
   
    @Override
    public int getViewTypeCount()
    {
    	// Rows only use types 0 to 3, which fits this count of 4; ListView needs every
    	// getItemViewType result to be below it.
    	return 4;
    }
    
    /**
     * With null data nothing changes and no notify is sent. Example: two activities, group A with
     * three channels, group B with none, and showFooter true give seven rows: banner, A, three
     * lessons, B, footer.
     */
    public void setOutline(HomeData data, boolean showFooter) {
        if (data != null) {
            items.clear();
            
            ArrayList<Link> acts = data.activities;
            // An empty activities list adds no banner, so the first row is then a chapter header.
            if (acts != null && acts.size() > 0) {
                items.add(new ListItem(TYPE_INTRO, acts));
            }
            
            ArrayList<SubjectGroup> chapters = data.channelGroups;
            if (chapters != null) {
                int size = chapters.size();
                for (int i = 0; i < size; i++) {
                    SubjectGroup group = chapters.get(i);
                    items.add(new ListItem(TYPE_CHAPTER, group));
                    
                    ArrayList<Channel> lessons = group.channels;
                    // A group whose channel list is null still gets its header row.
                    if (lessons != null) {
                        int lensize = lessons.size();
                        for (int k = 0; k < lensize; k++) {
                            items.add(new ListItem(TYPE_LESSON, lessons.get(k)));
                        }
                    }
                }
            }
            
            if (showFooter) {
                items.add(new ListItem(TYPE_FOOTER));
            }
            
            notifyDataSetChanged();
        }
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
        // A widget is only built when there is no recycled view; ListView passes back only views
        // of the same type, so a recycled view already matches this row.
        if (convertView == null) {
            int type = getItemViewType(position);
            switch (type) {
	            case TYPE_INTRO:
	                convertView = new HomeBannerView(context);
	                break;
	            case TYPE_LESSON:
	                convertView = new XuetuanItemView(context);
	                break;
	            case TYPE_CHAPTER:
	                convertView = new HomeNameView(context);
	                break;
	            case TYPE_FOOTER:
	                convertView = new EmptyBannerView(context);
	                break;
            }
        }
        
        convertView.setTag(items.get(position));
        return convertView;
    }

}
