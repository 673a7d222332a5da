/*
 * Supplies a ViewPager with one ImageView per banner URL and makes the strip look endless: the
 * count is Integer.MAX_VALUE and each position maps to an image by position modulo the image
 * count. The image views are built once in the constructor, each handed to ImageLoader, and then
 * reused for every position. Views are added to the pager on demand and never taken out again.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixraren.jixue.image.ImageLoader;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    private ArrayList<ImageView> images;
    private Context              context;

    public BannerPagerAdapter(Context ctx, ArrayList<String> urls) {

        this.images = new ArrayList<ImageView>();
        this.context = ctx;
        
        addImages(urls);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Pages are never removed from the pager.
    }
    
    @Override
    public Object instantiateItem(View container, int position) {

        // The URL list must hold at least one entry because of the modulo; with 3 images, position
        // 7 shows image 7 % 3 = 1. If that view is already attached from an earlier position,
        // addView throws, and the catch leaves the view where it is.
        try {
            ((ViewPager) container).addView(images.get(position % images.size()), 0);
        } catch (Exception e) {
            // Ignored; the same image views are reused across positions.
        }
        
        return images.get(position % images.size());
    }

    private void addImages(ArrayList<String> urls) {

        ImageView image;
        for (int i = 0; i < urls.size(); i++) {
            
            image = new ImageView(context);
            // The width matches the pager and the height is a fixed 300 pixels.
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            ImageLoader.getInstance().loadUrl(urls.get(i), image);
            images.add(image);
        }

    }
}
