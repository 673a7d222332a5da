/*
 * Shows at most the first two recommended xuetuans in a grid. getCount caps the list at two and
 * treats null as empty. getView binds each cell through lazily found views, with a background
 * built from the item's color value and an XuetuanClickListener holding the item and its position.
 * context is package-visible for that listener.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.ChannelDetail.RecommendUser;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class XuetuanGridAdapter extends BaseAdapter {

    Context context;
    private ArrayList<RecommendUser> xuetuans;

    public XuetuanGridAdapter(Context context, ArrayList<RecommendUser> xuetuans) {
        this.context = context;
        this.xuetuans = xuetuans;
    }

    @Override
    public int getCount() {
        // For example, four items give 2, one gives 1 and null gives 0.
        return xuetuans != null ? (xuetuans.size() > 2 ? 2 : xuetuans.size()) : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return xuetuans.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated once per cell with no parent; later binds reuse the holder stored as the
            // tag.
            convertView = View.inflate(context, ResourceIds.Layout.item_grid_recommend_xuetuan,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecommendUser xuetuanItem = xuetuans.get(position);
        // The background and listener are reset on each bind, so a recycled cell takes the new
        // item's color and click target.
        holder.getContainer().setBackgroundDrawable(ResUtils
                .createBackgroundDrawable(xuetuanItem.color));
        holder.getContainer().setOnClickListener(new XuetuanClickListener(this, xuetuanItem, position));
        ImageLoader.getInstance().loadUrl(xuetuanItem.photo, holder.getImage());
        holder.getName().setText(xuetuanItem.name);
        return convertView;
    }

    /**
     * Each getter looks up its view the first time it is requested and keeps it for later binds.
     */
    private class ViewHolder {
        private View itemView;
        public RelativeLayout container;
        public ImageView image;
        public TextView name;

        public ViewHolder(View view) {
            itemView = view;
        }

        public ImageView getImage() {
            if (image == null) {
                image = (ImageView) itemView.findViewById(ResourceIds.Id2.xuetuan_image);
            }
            return image;
        }

        public TextView getName() {
            if (name == null)
                name = (TextView) itemView.findViewById(ResourceIds.Id2.xuetuan_name);
            return name;
        }

        public RelativeLayout getContainer() {
            if (container == null)
                container = (RelativeLayout) itemView.findViewById(ResourceIds.Id2.xuetuan_bg);
            return container;
        }
    }
}
