/*
 * Stacks an outer ViewPager, a row of page dots and an IndicatorHost tab strip, and keeps the
 * strip and the outer pager in step. Each outer page is itself a ViewPager: the first uses an
 * EmotionPagerAdapter, the rest one GridPagerAdapter per category that has items. A tab touch, or
 * a swipe routed through onPageSelected and the strip's refresh, reaches onTabSelected, which
 * moves the outer pager, rebuilds the dots for the chosen inner pager and opens it on its first or
 * last page.
 */
package com.ixraren.jixue.widget.indicator;

import com.ixraren.xuetuan.R;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixraren.jixue.adapter.EmotionPagerAdapter;
import com.ixraren.jixue.adapter.GridPagerAdapter;
import com.ixraren.jixue.model.ShareInfo;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ViewPagerIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener, IndicatorHost.OnIndicateChangeListener {
    private Context context;
    ViewPager viewPager;
    private IndicatorHost tabIndicator;
    private LinearLayout dotContainer;

    /**
     * One inner ViewPager per outer page; ViewListPagerAdapter keeps a reference to this same
     * list, not a copy.
     */
    ArrayList<View> pagerViews = new ArrayList<View>();
    private ViewPager selectedPager;//选中的tab

    /**
     * -1 before any tab is chosen, so the first selection always counts as forward.
     */
    private int currentPosition = -1;
    /**
     * Whether the next chosen inner pager opens on its first page (true) or its last.
     */
    private boolean forward = true;
    /**
     * Set when the outer pager moved without onTabSelected having already recorded that position,
     * as in a swipe; lets a move to a lower position open the inner pager on its last page.
     */
    private boolean pendingBackward = false;

    private ViewPager pagerView;
    private GridPagerAdapter itemAdapter;
    private EmotionPagerAdapter firstPageAdapter;

    private LinkedHashMap<String, ShareInfo> currentItems;
    private ArrayList<String> categoryKeys;
    private ArrayList<String> imagePaths;
    private HashMap<String, LinkedHashMap<String, ShareInfo>> itemsByCategory;
    private String currentKey;

    /**
     * One listener instance is shared by every inner pager.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new IndicatorPageChangeListener(this);

    public ViewPagerIndicatorView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        dotContainer = new LinearLayout(context);
        tabIndicator = new IndicatorHost(context);

        viewPager = new ViewPager(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(viewPager, layoutParams);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, ResUtils.getDimensionPixelSize2(R.dimen.emoji_bottom_dots_layout_height));
        dotContainer.setGravity(Gravity.CENTER);
        addView(dotContainer, layoutParams2);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(tabIndicator, layoutParams3);
        viewPager.setOnPageChangeListener(this);
        tabIndicator.setOnIndicateChangeListener(this);
    }

    public void setupPages(AdapterView.OnItemClickListener onEmotionItemClickListener, AdapterView.OnItemClickListener onItemClickListener) {
        if (pagerViews != null)
            pagerViews.clear();

        categoryKeys = FileUtils.getCategoryKeys();
        imagePaths = FileUtils.getIndicatorImagePaths();
        itemsByCategory = FileUtils.getItemsByCategory();

        pagerView = new ViewPager(context);
        firstPageAdapter = new EmotionPagerAdapter(context, onEmotionItemClickListener);
        pagerView.setAdapter(firstPageAdapter);
        pagerView.setOnPageChangeListener(pageChangeListener);
        pagerViews.add(pagerView);

        // Categories whose item map is null get no page, so page positions follow only the
        // categories that have items.
        for (int i = 0; i < categoryKeys.size(); i++) {
            currentKey = categoryKeys.get(i);
            currentItems = itemsByCategory.get(currentKey);
            if (currentItems != null) {
                pagerView = new ViewPager(context);
                itemAdapter = new GridPagerAdapter(context, currentKey, currentItems, onItemClickListener);
                pagerView.setAdapter(itemAdapter);
                pagerView.setOnPageChangeListener(pageChangeListener);
                pagerViews.add(pagerView);
            }
        }
        // Building the strip selects tab 0, so onTabSelected first runs here, before the outer
        // pager has its adapter.
        tabIndicator.setupLayout(imagePaths);

        viewPager.setAdapter(new ViewListPagerAdapter(pagerViews));
    }

    @Override
    public void onTabSelected(int position) {
        // The strip has two more tabs than picture paths, the last being the add button, and any
        // tab past the built pages is ignored. Example: 3 paths and 3 categories with items give 5
        // tabs and 4 pages, so tab 4 does nothing here.
        if (position >= pagerViews.size())
            return;

        // The same or a higher position always opens the inner pager at its start; a lower
        // position opens it at its end only after a swipe, and otherwise keeps the previous
        // direction.
        if (position >= currentPosition) {
            forward = true;
        } else {
            if (pendingBackward) {
                forward = false;
                pendingBackward = false;
            }
        }

        currentPosition = position;
        viewPager.setCurrentItem(position, true);
        selectedPager = (ViewPager) pagerViews.get(position);
        int count = selectedPager.getAdapter().getCount();
        createDots(count);
        if (forward) {
            selectedPager.setCurrentItem(0);
            highlightDot(count, 0);
        } else {
            selectedPager.setCurrentItem(count - 1);
            highlightDot(count, count - 1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe arrives before currentPosition changes, whereas a tab touch has already set it
        // in onTabSelected; selectTab then calls back into onTabSelected through refreshTabs.
        if (currentPosition != position) {
            pendingBackward = true;
        }
        tabIndicator.selectTab(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private class ViewListPagerAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<>();

        public ViewListPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity decides the
            // match.
            return view == object;
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
    }

    /**
     * 每改变一次页面，新建相应数量dot
     *
     * @param count    dot的数量
     */
    private void createDots(int count) {
        // With zero the previous dots are left in place.
        if (count == 0)
            return;

        dotContainer.removeAllViews();

        // All dots start light; highlightDot darkens one afterwards.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(ResourceIds.Drawable2.pagerview_dot_light);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ResUtils.dpToPx(3);
            layoutParams.rightMargin = ResUtils.dpToPx(3);
            dotContainer.addView(imageView, layoutParams);
        }
    }

    /**
     * 高亮选择的dot
     *
     * @param position 选择dot的位置
     */
    void highlightDot(int count, int position) {
        if (count == 0)
            return;

        // Expects createDots to have run with the same count, since each of the first count
        // children is cast to ImageView.
        for (int i = 0; i < count; i++) {
            if (i == position) {
                ((ImageView) dotContainer.getChildAt(i)).setImageResource(ResourceIds.Drawable2.pagerview_dot_dark);
            } else {
                ((ImageView) dotContainer.getChildAt(i)).setImageResource(ResourceIds.Drawable2.pagerview_dot_light);
            }
        }
    }
}
