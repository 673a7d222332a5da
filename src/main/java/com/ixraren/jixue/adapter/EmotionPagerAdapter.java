/*
 * Splits the emoji set into pages of 20 and shows each page as a 7-column GridView backed by an
 * EmojiGridAdapter with 21 cells, the extra one being delete. createPage builds pages lazily and
 * keeps them in the pages array. destroyItem removes a page from the pager, and the next
 * instantiateItem re-adds it from the cache; every grid shares the one click listener.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.ixraren.jixue.util.EmotionText;

public class EmotionPagerAdapter extends PagerAdapter {
    // 每页表情数，另加一个删除键
    private static int PAGE_SIZE = 20;
    private Context context;
    private OnItemClickListener listener;
    private View[] pages;

    public EmotionPagerAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        int size = EmotionText.emotionIcons.length / PAGE_SIZE;
        // Rounds up: 45 icons give 2 full pages plus 1 for the remaining 5, so 3 pages.
        pages = new View[EmotionText.emotionIcons.length % PAGE_SIZE > 0 ? size + 1 : size];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        // The view stays cached. It has to be removed here, because addView in createPage fails on
        // a view that still has a parent.
        paramViewGroup.removeView(pages[paramInt]);
    }

    public View createPage(ViewGroup collection, int position) {
        if (pages[position] == null) {
            GridView view = new GridView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setNumColumns(7);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setOnItemClickListener(listener);

            // Page 1 starts at index 20; e, the last index, is clamped to the final icon when the
            // last page is short.
            int s = position * PAGE_SIZE;
            int e = s + PAGE_SIZE - 1;
            e = (e >= EmotionText.emotionIcons.length ? EmotionText.emotionIcons.length - 1 : e);
            view.setAdapter(new EmojiGridAdapter(context, s, e, PAGE_SIZE + 1));
            pages[position] = view;
        }
        collection.addView(pages[position]);
        return pages[position];
    }

	@Override
	public int getItemPosition(Object arg0) {
		return super.getItemPosition(arg0);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, int arg1) {
		return createPage(arg0, arg1);
	}

}
