/*
 * Backs a forum page list. setData rebuilds the rows as an optional forum header followed by one
 * row per topic, and appendData adds further topic rows. getView builds a TopicHeaderView or
 * TopicItemView by row type and tags it with the row's ListItem.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.jixue.intent.IntentCallback;
import com.ixraren.wenba.model.ForumTopicPage;
import com.ixraren.wenba.view.TopicHeaderView;
import com.ixraren.wenba.view.tab.TopicItemView;

import java.util.ArrayList;
import java.util.List;

public class TopicAnswerAdapter extends BaseAdapter {
	/**
	 * Created empty in the constructor, so getCount works before any data is set.
	 */
	private List<ListItem> items;
	private Context context;
	private IntentCallback itemListener;
	private final int TYPE_HEADER = 0;
	private final int TYPE_ITEM = 1;
	private final int TYPE_FOOTER = 2;

	public TopicAnswerAdapter(Context context) {
		this.context = context;
		items = new ArrayList<ListItem>();
	}

	public TopicAnswerAdapter(Context context, IntentCallback itemListener) {
		this(context);
		this.itemListener = itemListener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public ListItem getEntry(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		// A view is only built when none is offered for reuse; the list recycles views of the same
		// type.
		if (result == null) {
			switch (this.getItemViewType(position)) {
			case TYPE_ITEM:
				TopicItemView itemView = new TopicItemView(context, this.itemListener);
				result = itemView;
				break;
			case TYPE_HEADER:
				TopicHeaderView headerView = new TopicHeaderView(this.context);
				result = headerView;
				break;
			}
		}
		// The tag is set on every call, not only on creation, so a recycled view carries the
		// ListItem of its new position.
		result.setTag(items.get(position));
		return result;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	public void setData(ForumTopicPage forumTopicPage) {
		// A null page keeps the current rows and does not notify the list.
		if (forumTopicPage != null) {
			if (this.items == null) {
				this.items = new ArrayList<ListItem>();
			} else {
				this.items.clear();
			}
			if (forumTopicPage.forum != null) {
				// The header goes first, so topic rows start at position 1 when a forum is present
				// and at 0 otherwise.
				this.items.add(new ListItem(TYPE_HEADER, forumTopicPage.forum));
			}
			if (forumTopicPage.topics != null) {
				for (int i = 0; i < forumTopicPage.topics.size(); i++) {
					this.items.add(new ListItem(TYPE_ITEM, forumTopicPage.topics.get(i)));
				}
			}
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setData, keeps existing rows and never adds a header; a null page changes nothing.
	 */
	public void appendData(ForumTopicPage forumTopicPage) {
		if (forumTopicPage != null) {
			if (forumTopicPage.topics != null) {
				for (int i = 0; i < forumTopicPage.topics.size(); i++) {
					this.items.add(new ListItem(TYPE_ITEM, forumTopicPage.topics.get(i)));
				}
			}
			this.notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

}
