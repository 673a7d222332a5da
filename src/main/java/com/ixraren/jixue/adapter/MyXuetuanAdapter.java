/*
 * Shows at most the first three of the given channels. Each row has the channel photo, the first
 * leader's photo, the name, a member-count badge and the description. Rows use the shared
 * ViewHolder, which is created once per inflated view and kept in the view's tag.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.Channel;
import com.ixraren.jixue.model.ViewHolder;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;

//My Channel adapter
public class MyXuetuanAdapter extends BaseAdapter {

    private static final int MAX_VISIBLE = 3;
    private Context context;
    private ArrayList<Channel> groups;

    public MyXuetuanAdapter(Context ctx, ArrayList<Channel> groups) {
        this.context = ctx;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // Rows are capped at MAX_VISIBLE, so 5 channels give 3 rows and 2 give 2. getItem and
        // getView index groups directly, and positions stay below the cap.
        return groups.size() <= MAX_VISIBLE ? groups.size(): MAX_VISIBLE;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Channel item = groups.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = ResUtils.getInflater();
            // Inflating against the parent without attaching keeps the root's layout parameters
            // from the XML.
            convertView = inflater.inflate(ResourceIds.Layout.list_myxuetuan_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // image photo
        ImageLoader.getInstance().loadUrl(item.photoUrl, holder.getPhoto());
        // Set to visible on every bind because a recycled row could have it in another state. With
        // no leaders, the photo is hidden.
        holder.getTuanzhangPhoto().setVisibility(View.VISIBLE);
        // leaders must not be null. Only the first leader's photo is shown.
        if (item.leaders.size() > 0) {
            ImageLoader.getInstance().loadUrl(item.leaders.get(0).photoUrl, holder.getTuanzhangPhoto());
        } else {
            holder.getTuanzhangPhoto().setVisibility(View.INVISIBLE);
        }

        // channel name
        holder.getTop().setText(item.channelName);

        // num of users
        holder.getTopLeft2().setVisibility(View.VISIBLE);
        // A channel counts as full when its members reach or exceed the maximum. For example, 20
        // of 20 uses the full background and 19 of 20 uses the other one.
        if (item.numOfUsers >= item.maxNumOfUsers) {
            holder.getTopLeft2().setBackgroundResource(R.drawable.back_tuan_list_full_corner);
        }
        else {
            holder.getTopLeft2().setBackgroundResource(R.drawable.back_tuan_list_not_full_corner);
        }

        // The badge shows members over maximum, for example "19/20".
        holder.getTopLeft2().setText(item.numOfUsers + "/" + item.maxNumOfUsers);

        // desc
        holder.getBottom().setText(item.description);

        return convertView;
    }

}
