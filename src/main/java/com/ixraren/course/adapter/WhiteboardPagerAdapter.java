/*
 * Pages whiteboard items in a ViewPager, each page showing its background image loaded from a
 * local file. setData replaces the items, the page count, the per-position view cache and the URL
 * list together. instantiateItem inflates a page once per position, reuses it afterwards, and
 * gives it a click listener chosen by pageMode; the listeners read context and imageUrls from this
 * adapter when tapped.
 */
package com.ixraren.course.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.ChannelDetail;
import com.ixraren.jixue.model.CourseInfo;

import java.util.ArrayList;

public class WhiteboardPagerAdapter extends PagerAdapter {

    Context context;
    private ArrayList<CourseInfo.WhiteboardItem> pages;
    
    /**
     * Starts empty, so getCount is 0 and no page is built before setData; its length is the page
     * count.
     */
    private View[] pageViews = new View[0];
    /**
     * 1 opens the gallery, 2 calls openGallery on the playback activity, 3 starts the live room
     * chat; other values set no listener.
     */
    private int pageMode = 1;
    /**
     * Null until the first setData, and getImageUrls returns it as is.
     */
    ArrayList<String> imageUrls;
    
    public WhiteboardPagerAdapter(Context activity) {
        context = activity;
    }
    
    public void reload(){
        // Keeps the current mode while emptying the pages.
        setData(new ArrayList<CourseInfo.WhiteboardItem>(), new ArrayList<ChannelDetail.RecommendGroup>(), pageMode);
        //set empty data
    }
    
    /**
     * data must be non-null. Example: three items give three pages, a fresh three-slot view array
     * and three URLs in page order.
     */
    public void setData(ArrayList<CourseInfo.WhiteboardItem> data, ArrayList<ChannelDetail.RecommendGroup> refGroups, int mode) {
        pages = data;
        pageMode = mode;
        
        int pagesSize = pages.size();
        pageViews = new View[pagesSize];
        
        imageUrls = new ArrayList<String>();
        for(int i=0; i<pages.size();i++){
            imageUrls.add(pages.get(i).backgroundImage);
        }
        
        notifyDataSetChanged();
    }
    
    public ArrayList<String> getImageUrls(){
        return imageUrls;
    }
    
    @Override
    public int getCount() {
        return pageViews.length;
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
        // Cached views stay in the array after destroyItem removes them, so returning to a
        // position reuses its page; the image and listener are set again each time.
        if (pageViews[position] == null) {
            pageViews[position] = LayoutInflater.from(context).inflate(
                    ResourceIds.Layout.layout_whiteboard_item, null);
        }

        container.addView(pageViews[position]);
        
        ImageView image = (ImageView) pageViews[position].findViewById(ResourceIds.Id2.image);
        ImageLoader.getInstance().loadLocalFile(pages.get(position).backgroundImage, image);

        // set listeners
        switch (pageMode) {
        case 1:
            pageViews[position].setOnClickListener(new GalleryClickListener(this, position));
            break;

        case 2:
            pageViews[position]
                    .setOnClickListener(new ImagePreviewClickListener(this, position));
            break;

        case 3:
            pageViews[position].setOnClickListener(new WhiteboardActivityClickListener(this));
            break;

        default:
            break;
        }
        
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return pageViews[position];
    }
    
}
