/*
 * Shows a paged image banner with a row of indicator dots that advances on its own. setTag passes
 * a ListItem whose data is a list of image URLs to setData. setData rebuilds one dot per URL,
 * attaches the adapter and posts BannerAutoScroll to run 5000 ms later. Each page change reaches
 * onPageSelected, which moves the selected dot, records currentIndex and posts the runnable again,
 * so every move starts a new five-second wait. BannerPagerAdapter and BannerAutoScroll read
 * imageUrls, viewPager and currentIndex directly, so those fields stay package-visible.
 */
package com.ixraren.wenba.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.wenba.adapter.ListItem;
import com.ixraren.xuetuan.ResourceIds;

import java.util.List;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener{
    ViewPager viewPager;
    List<String> imageUrls;
    private BannerPagerAdapter pagerAdapter;
    private LinearLayout pointGroup;
    private Context context;
    /**
     * Holds the index of the page whose dot is selected. setData sets it to 0 on each binding,
     * onPageSelected updates it, and BannerAutoScroll reads it to choose the next page.
     */
    int currentIndex;
    /**
     * This single runnable instance is what removeCallbacks in onPageSelected cancels before
     * posting it again.
     */
    private Runnable autoScroll=new BannerAutoScroll(BannerView.this);

    public BannerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated with this view as root, so findViewById below can reach the pager
        // and the dot row.
        inflate(context, ResourceIds.Layout.wenba_list_item_viewpager,this);
        viewPager=(ViewPager) findViewById(ResourceIds.Id2.viewpager);
        // Page changes from swipes and from BannerAutoScroll both arrive at onPageSelected through
        // this registration.
        viewPager.setOnPageChangeListener(this);
        pointGroup= (LinearLayout)this.findViewById(ResourceIds.Id2.point_group);
        adjustHeight();
    }
    /**
     * Sets the pager height to screen width × 308 / 720. The cast needs the pager's current params
     * to be RelativeLayout params. When the pager has none yet, new full-size params are made
     * before the height is applied.
     */
    private void adjustHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        // Multiplication runs first, so the width is scaled before the integer division.
        // A width of 1080 gives 462.
        params.height = MainApplication.screenWidth * 308 / 720;
        viewPager.setLayoutParams(params);
    }

    @Override
    public void setTag(Object tag) {
        // Binding happens through setTag: the tag is stored as usual and then read as banner data.
        super.setTag(tag);
        setData(tag);
    }

    private void setData(Object data) {
        if (data instanceof ListItem){
            ListItem item = (ListItem) data;
            if (item.data instanceof List){
                // This cast is unchecked, so the adapter later reads every element as a URL
                // string.
                imageUrls=(List<String>) item.data;
                if (imageUrls != null){
                    // pointGroup is cleared, then one dot is added per URL. The first dot is
                    // selected, and every later dot is spaced 8dp from the one before.
                    pointGroup.removeAllViews();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        View point=new View(context);
                        point.setBackgroundDrawable(getDotBg());
                        // Each dot is a 6dp square.
                        int size = ResUtils.dpToPx(6);
                        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(size,size);
                        if (i != 0){
                            layoutParams.leftMargin = ResUtils.dpToPx(8);
                        }else {
                            currentIndex =i;
                            point.setSelected(true);
                        }
                        point.setLayoutParams(layoutParams);
                        pointGroup.addView(point);
                    }
                }
                // The adapter is made once and reused. setAdapter still runs on every binding so
                // the pager reads getCount again for the new list.
                if (pagerAdapter ==null){
                    pagerAdapter = new BannerPagerAdapter();
                }
                viewPager.setAdapter(pagerAdapter);
                // Each binding schedules the first automatic move 5000 ms later.
                postDelayed(autoScroll,5000);
            }
        }
    }
    /**
     * Builds a new two-state oval for each dot. The unselected state uses the parsed color and the
     * selected state is white. If any step throws, it returns null and the dot gets no background.
     */
    private Drawable getDotBg() {
        StateListDrawable background = null;
        try {
            background = new StateListDrawable();
            GradientDrawable shape1 = new GradientDrawable();
            GradientDrawable shape2 = new GradientDrawable();
            shape1.setColor(Color.parseColor("#70FCFCFC"));
            shape2.setColor(Color.WHITE);
            shape1.setShape(GradientDrawable.OVAL);
            shape2.setShape(GradientDrawable.OVAL);
            shape1.setCornerRadius(ResUtils.dpToPx(6));
            shape2.setCornerRadius(ResUtils.dpToPx(6));
            // The two state sets exclude each other: -state_selected matches only when the dot is
            // not selected.
            background.addState(new int[]{-android.R.attr.state_selected}, shape1);
            background.addState(new int[]{android.R.attr.state_selected}, shape2);
        } catch (Exception e) {
            background = null;
        }
        return background;
    }
    @Override
    public void onPageScrollStateChanged( int state) {

    }

    @Override
    public void onPageScrolled( int position,  float positionOffset,  int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected( int position) {
        // The pending move is cancelled first. Otherwise a manual swipe would still leave the old
        // timer running alongside the new one posted below.
        removeCallbacks(autoScroll);
        // Clears the dot at the previous index, selects the dot at the new position, then stores
        // that position for the next move.
        pointGroup.getChildAt(currentIndex).setSelected(false);
        pointGroup.getChildAt(position).setSelected(true);
        currentIndex =position;
        postDelayed(autoScroll,5000);
    }

    /**
     * Supplies one page per URL. Each page is a newly inflated layout whose image is loaded by
     * ImageLoader. The page view itself is the key object, so isViewFromObject compares by
     * identity.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() :0;
        }

        @Override
        public boolean isViewFromObject( View view,  Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container,  int position,  Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem( ViewGroup container,  int position) {
             // The page is inflated without a root and added to the container by hand; destroyItem
             // removes that same view.
             View view = inflate(context, ResourceIds.Layout.wenba_list_pager_item, null);
             ImageView imageView = (ImageView) view.findViewById(ResourceIds.Id2.image);
            ImageLoader.getInstance().loadUrl(imageUrls.get(position),imageView);
            container.addView(view);
            return view;
        }
    }
}
