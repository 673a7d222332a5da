/*
 * Pages through whiteboard images in a ViewPager, one page per course item, optionally followed by
 * a page of recommendations. setData replaces both lists, clears the per-page view cache, rebuilds
 * the URL list, decides whether the extra page exists, and then refreshes the pager.
 * instantiateItem builds pages on demand, loading each background image and attaching a click
 * listener chosen by clickMode. Those listeners read context and imageUrls back from this adapter
 * when tapped.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.ChannelDetail;
import com.ixraren.jixue.model.CourseInfo;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

import java.util.ArrayList;

public class WhiteboardPagerAdapter extends PagerAdapter {
    protected ImageLoader imageLoader;
    /**
     * The array starts empty, so getCount is 0 until setData runs.
     */
    protected View[] itemViews = new View[0];
    protected ArrayList<CourseInfo.WhiteboardItem> courseItems;
    protected ArrayList<ChannelDetail.RecommendGroup> xuetuanGroups;
    /**
     * Value 1 opens the gallery, 2 calls openGallery on the playback activity, and 3 starts the
     * live room's chat manager. Any other value sets no listener.
     */
    protected int clickMode = 1;
    protected Context context;
    protected boolean hasLastPage;
    protected ArrayList<String> imageUrls;

    public WhiteboardPagerAdapter(Context context) {
        this.context = context;

        imageLoader = ImageLoader.getInstance();
    }

    public void reset() {
        // Clearing both lists while keeping the current clickMode leaves zero pages and no extra
        // page.
        setData(new ArrayList<CourseInfo.WhiteboardItem>(), new ArrayList<ChannelDetail.RecommendGroup>(), clickMode);
    }

    public void setData(ArrayList<CourseInfo.WhiteboardItem> courseItems,
            ArrayList<ChannelDetail.RecommendGroup> xuetuanGroups, int clickMode) {
        this.courseItems = courseItems;
        this.xuetuanGroups = xuetuanGroups;
        this.clickMode = clickMode;

        // A new array drops the views cached for the previous data, so every page is inflated
        // afresh.
        itemViews = new View[courseItems.size()];

        buildImageUrls(courseItems);

        // hasLastPage follows the current group list, so the extra page goes away after reset()
        // or a smaller group list.
        hasLastPage = this.xuetuanGroups != null && this.xuetuanGroups.size() >= 2;

        notifyDataSetChanged();
    }

    /**
     * Builds one URL per course item in the same order, so a page's position is also its index in
     * the list handed to the gallery.
     */
    protected void buildImageUrls(ArrayList<CourseInfo.WhiteboardItem> courseItems) {
        imageUrls = new ArrayList<String>();
        for (int i = 0; i < courseItems.size(); i++) {
            imageUrls.add(courseItems.get(i).backgroundImage);
        }
    }

    /**
     * This returns the adapter's own list, not a copy.
     */
    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public int getCount() {
        // With 4 items and at least two groups the pager shows 5 pages, and the last one sits at
        // position 4.
        return hasLastPage ? itemViews.length + 1 : itemViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The passed object is the view actually shown, which may come from an earlier data set
        // whose array has since been replaced.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        // A position equal to the item count exists only when hasLastPage added one page.
        if (position == itemViews.length) {
            itemView = createLastPage(container, position);
        } else {
            // Each position's view is inflated once and reused when the pager instantiates that
            // position again.
            if (itemViews[position] == null) {
                itemViews[position] = LayoutInflater.from(context).inflate(Layout.layout_whiteboard_item, null);
            }

            container.addView(itemViews[position]);

            // The image is loaded again on every instantiation, including for a reused view.
            imageLoader.loadLocalFile(courseItems.get(position).backgroundImage,
                    (ImageView) itemViews[position].findViewById(Id2.image));

            switch (clickMode) {
            case 1:
                // A fresh listener is attached each time, capturing this page's position as the
                // index to open.
                itemViews[position].setOnClickListener(new OpenGalleryClickListener(this, position));
                break;

            case 2:
                itemViews[position].setOnClickListener(new PhotoPreviewClickListener(this, position));
                break;

            case 3:
                itemViews[position].setOnClickListener(new OpenWhiteboardClickListener(this));
                break;
            }
            itemView = itemViews[position];
        }
        return itemView;
    }

    protected View createLastPage(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(Layout.layout_whiteboard_item_last, null);
        container.addView(view);

        // Only the first two groups are shown, and hasLastPage guarantees that at least two exist.
        ChannelDetail.RecommendGroup rg = xuetuanGroups.get(0);
        ((TextView) view.findViewById(Id2.txt_xuetuan)).setText(rg.name);
        ((GridView) view.findViewById(Id2.grid_xuetuan)).setAdapter(new XuetuanGridAdapter(context, rg.items));

        rg = xuetuanGroups.get(1);
        ((TextView) view.findViewById(Id2.txt_jingpinke)).setText(rg.name);
        ((GridView) view.findViewById(Id2.grid_course)).setAdapter(new CourseGridAdapter(context, rg.items));
        return view;
    }

}
