/*
 * Feeds a grid of PhotoItem thumbnails, loading each item's imageUrl into a recycled cell through
 * the shared ImageLoader. However long the list is, the grid shows at most maxCount cells. Each
 * cell's holder is kept in its tag and finds the image view on first use.
 */
package com.ixraren.jixue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
    private ArrayList<PhotoItem> photos;

    private class PhotoViewHolder {
        private View root;
        private ImageView photoView;

        public PhotoViewHolder(View root) {
            this.root = root;
        }

        private ImageView getPhotoView() {
            if (photoView == null) {
                photoView = (ImageView) root.findViewById(Id2.photo);
            }

            return photoView;
        }
    }

    /**
     * This adapter reads only imageUrl; label, count and kind are carried but not displayed here.
     */
    public static class PhotoItem {
        /** 图片地址 **/
        public String imageUrl;
        public String label;
        public int count;

        public int kind;
    }

    /**
     * This is the upper bound on how many cells getCount reports.
     */
    private static final int maxCount = 5;

    public PhotoGridAdapter(ArrayList<PhotoItem> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // With 8 photos the grid reports 5 cells, and with 3 photos it reports 3, so positions
        // past 4 are never laid out.
        return photos.size() <= maxCount ? photos.size() : maxCount;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(MainApplication.instance).inflate(Layout.grid_tuanyuan_item, null);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // Every bind issues a load for the URL at the current position, so a recycled cell is
        // pointed at its new image.
        ImageLoader.getInstance().loadUrl(photos.get(position).imageUrl, holder.getPhotoView());

        return convertView;
    }

}
