/*
 * Backs the home tab list: setData flattens a ForumHomeData into a recommended-forums row followed
 * by one row per feed entry, and getView creates a custom view for each row's type and hands it
 * the row through its tag. A feed entry whose topic type is 0 becomes a TYPE_C row shown as
 * TopicItemView; any other value becomes TYPE_D and shows as ReplyItemView. Each IntentCallback
 * goes to the view class built with it.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.jixue.intent.IntentCallback;
import com.ixraren.wenba.model.FeedEntry;
import com.ixraren.wenba.model.ForumHomeData;
import com.ixraren.wenba.view.tab.BannerView;
import com.ixraren.wenba.view.tab.ReplyItemView;
import com.ixraren.wenba.view.tab.TopicItemView;
import com.ixraren.wenba.view.tab.WenbaItemGridView;

import java.util.ArrayList;
import java.util.List;

public class WenbaTabAdapter extends BaseAdapter {
    private List<ListItem> items;
    private Context context;
    /**
     * Given to each ReplyItemView; listener below goes to each TopicItemView.
     */
    private IntentCallback tabInfo;
    private final int TYPE_A = 0;
    private final int TYPE_B = 1;
    private final int TYPE_C = 2;
    private final int TYPE_D = 3;
    private final int TYPE_E = 4;
    private IntentCallback listener;



    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Starts with an empty list, so getCount is 0 before setData.
     */
    public WenbaTabAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ListItem>();
    }

    public WenbaTabAdapter(Context context, IntentCallback listener, IntentCallback tabInfo) {
        this(context);
        this.tabInfo = tabInfo;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ListItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = contentView;
        // A new view is created only when there is none to reuse; its class follows the row type.
        if (view == null) {
            switch (type) {
              case TYPE_A:
                view = new BannerView(context);
              break;
            case TYPE_B:
              view = new WenbaItemGridView(context);
            break;
          case TYPE_C:
            view = new TopicItemView(context, listener);
          break;
        case TYPE_D:
          view = new ReplyItemView(context, tabInfo);
        break;
        }
      }
        // The row reaches the view only as its tag, set on every call, for new and reused views
        // alike.
        view.setTag(items.get(position));
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    public void setData(ForumHomeData topicList) {
        // A null argument is ignored, leaving the current rows and skipping the refresh.
        if (topicList != null) {
            if (items == null) {
                items = new ArrayList<ListItem>();
            } else {
                items.clear();
            }
            if (topicList.recommendForums != null) {
              // The recommended forums go first, as one TYPE_B row holding the whole list.
              items.add(new ListItem(TYPE_B, topicList.recommendForums));
            }
            if (topicList.feedList != null) {
              for (int i = 0; i < topicList.feedList.size(); i++) {
                FeedEntry data = topicList.feedList.get(i);
                // data.topic is read for every entry; topic.type 0 gives TYPE_C and 1 gives
                // TYPE_D.
                items.add(new ListItem(data.topic.type == 0 ? TYPE_C : TYPE_D,data));
              }
            }
            notifyDataSetChanged();
        }
    }

}
