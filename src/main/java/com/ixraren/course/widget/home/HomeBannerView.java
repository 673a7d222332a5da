/*
 * Banner carousel row for the home list. Binding a ListItem through setTag loads its List<Link>
 * into a ViewPager, builds one indicator dot per banner and schedules auto-scrolling.
 * BannerPagerAdapter inflates one image page per link and attaches a BannerClickListener to it.
 * BannerAutoScroller reads banners, viewPager and currentPosition to move to the next page.
 * onPageSelected moves the selected dot and reposts that task, so after the first 5 s delay pages
 * advance every 2 s and wrap at the end.
 */
package com.ixraren.course.widget.home;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixraren.course.adapter.ListItem;
import com.ixraren.course.bean.Link;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.ResUtils;

import java.util.List;

public class HomeBannerView extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Shared with the adapter and BannerAutoScroller; null until a ListItem carrying list data is
     * bound.
     */
    List<Link> banners;
    ViewPager viewPager;
    private LinearLayout dotGroup;

    private BannerPagerAdapter bannerAdapter;
    /**
     * Index of the page whose dot is selected; set to 0 on each bind and updated in
     * onPageSelected.
     */
    int currentPosition;

    /**
     * Reached by the adapter, BannerClickListener and the dot views through package access.
     */
    Context context;

    public HomeBannerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, ResourceIds.Layout.list_item_home_banner, this);
        this.context = context;
        viewPager = (ViewPager) findViewById(ResourceIds.Id2.viewpager);
        viewPager.setOnPageChangeListener(this);
        dotGroup = (LinearLayout) findViewById(ResourceIds.Id2.point_group);

        updateLayout();
    }

    private void updateLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        // The division happens before the multiplication: for 1080 px, 1080 / 16 = 67, and 67 × 9
        // = 603. The cast above assumes the pager's params are RelativeLayout.LayoutParams.
        layoutParams.height = ((MainApplication.screenWidth / 16) * 9);
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        setData(tag);
    }

    private void setData(Object tag) {
        // A tag that is not a ListItem, or whose data is not a List, is ignored and leaves the
        // previous banners in place.
        if (tag instanceof ListItem) {
            ListItem listItem = ((ListItem) tag);
            if (listItem.data instanceof List) {
                // Elements are only treated as Link when instantiateItem reads them.
                banners = (List<Link>) listItem.data;
                if (banners == null) {
                    return;
                }

                // Dots are rebuilt from scratch, so their count matches the new list and every
                // page index has a dot.
                dotGroup.removeAllViews();
                int count = banners.size();
                for (int i = 0; i < count; i++) {
                    View view = new View(context);
                    view.setBackgroundDrawable(getDotBg());
                    // A 6 dp square, matching the 6 dp corner radius in getDotBg.
                    int size = ResUtils.dpToPx(6);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                    // Each dot after the first gets an 8 dp left gap. The first dot starts
                    // selected and resets currentPosition to 0.
                    if (i != 0) {
                        layoutParams.leftMargin = ResUtils.dpToPx(8);
                    } else {
                        currentPosition = i;
                        view.setSelected(true);
                    }
                    view.setLayoutParams(layoutParams);
                    dotGroup.addView(view);

                }

                // The adapter is created once. Setting it again makes the pager reload its pages
                // from the new list.
                if (bannerAdapter == null) {
                    bannerAdapter = new BannerPagerAdapter();
                }
                viewPager.setAdapter(bannerAdapter);
                postDelayed(autoScrollTask, 5000);
            }
        }
    }

    private Drawable getDotBg() {
        StateListDrawable listDrawable = null;
        try {
            listDrawable = new StateListDrawable();

            GradientDrawable normalDrawable = new GradientDrawable();
            GradientDrawable selectedDrawable = new GradientDrawable();

            normalDrawable.setColor(Color.parseColor("#70FCFCFC"));
            selectedDrawable.setColor(Color.WHITE);

            normalDrawable.setShape(GradientDrawable.OVAL);
            selectedDrawable.setShape(GradientDrawable.OVAL);

            normalDrawable.setCornerRadius(ResUtils.dpToPx(6));
            selectedDrawable.setCornerRadius(ResUtils.dpToPx(6));

            // The negated attribute matches any state that is not selected, so a dot shows the
            // normal drawable until setSelected(true).
            listDrawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);

        } catch (Exception e) {
            // On any failure the dot gets a null drawable, so it has no background.
            listDrawable = null;
        }

        return listDrawable;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Removes any pending scroll before posting again, so a manual swipe restarts the 2 s
        // countdown and tasks do not pile up.
        removeCallbacks(autoScrollTask);

        // Needs a dot at both indexes; the old dot is cleared before the new one is selected.
        dotGroup.getChildAt(currentPosition).setSelected(false);
        dotGroup.getChildAt(position).setSelected(true);
        currentPosition = position;

        postDelayed(autoScrollTask, 2000);
    }

    /**
     * Built as a field initialiser, so it exists before the constructor body calls initView.
     */
    private Runnable autoScrollTask = new BannerAutoScroller(this);

    class BannerPagerAdapter extends PagerAdapter {
        /**
         * Gives BannerClickListener, a separate class, a way to reach the enclosing view.
         */
        final HomeBannerView homeBannerView = HomeBannerView.this;

        private BannerPagerAdapter() {
        }

        @Override
        public int getCount() {
            // Reports zero pages until banners has been set.
            return banners != null ? banners.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page key is the page view that instantiateItem returned.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand; destroyItem removes it
            // again.
            View view = inflate(context, ResourceIds.Layout.banner_list_item, null);
            ImageView imageView = (ImageView) view.findViewById(ResourceIds.Id2.image);

            Link bannerBean = banners.get(position);

            ImageLoader.getInstance().loadUrl(bannerBean.url, imageView);
            // Each page gets its own listener, bound to the Link at this position.
            imageView.setOnClickListener(new BannerClickListener(this, bannerBean));

            container.addView(view);

            return view;
        }
    }
}
