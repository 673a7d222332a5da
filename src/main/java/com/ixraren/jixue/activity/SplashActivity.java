/*
 * Runs an intro pager whose pages a subclass supplies through getPages. onCreate drops the title
 * bar, binds the views, then builds one indicator dot per page and attaches the adapter and
 * listeners; bindViews has to run first because setupPages uses dotGroup and viewPager. Each page
 * inflates one layout and fills up to three images from that page's int array.
 */
package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.base.BaseActivity;

public abstract class SplashActivity extends BaseActivity {
    private ViewPager viewPager;
    LinearLayout startButton;
    LinearLayout dotGroup;
    private static final int STATE_FIRST = 0;
    private static final int STATE_SECOND = 1;
    private static final int STATE_THIRD = 2;

    private static final float SCROLL_THRESHOLD = 0.5f;
    private static final float SCALE_MIN = 0.3f;
    private static final float SCALE_MAX = 1.5f;
    ImageView birdImage;
    /**
     * Keyed by page position: getCount uses its size and instantiateItem looks up keys by
     * position, so keys must run from 0 to size - 1, or a missing one yields null and a
     * NullPointerException on length.
     */
    SparseArray<int[]> pageImages;
    int currentPage;

    protected class SplashPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the root view itself, so the view and the key object are the
            // same.
            return view.equals(object);
        }

        // removes the page view when the pager releases it
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, then added to the container below.
            View root = LayoutInflater.from(SplashActivity.this).inflate(Layout.layout_splash_viewpager, null);
            SplashViewHolder viewHolder = new SplashViewHolder();
            viewHolder.descImage = (ImageView) root.findViewById(Id2.splash_dsc);
            viewHolder.fastImage = (ImageView) root.findViewById(Id2.splash_iv_fast);
            viewHolder.slowImage = (ImageView) root.findViewById(Id2.splash_iv_slow);
            root.setTag(viewHolder);

            int[] pageData = pageImages.get(position);
            // Index 0 fills the description image, 1 the fast image and 2 the slow image; later
            // entries are ignored, and a shorter array leaves the remaining images unset.
            for (int i = 0; i < pageData.length; i++) {
                switch (i) {
                    case 0:
                        viewHolder.descImage.setImageResource(pageData[i]);
                        break;
                    case 1:
                        viewHolder.fastImage.setImageResource(pageData[i]);
                        break;
                    case 2:
                        viewHolder.slowImage.setImageResource(pageData[i]);
                        break;
                }
            }
            container.addView(root);
            return root;
        }
    }

    /**
     * Subclasses return one int array of drawable ids per page.
     */
    public abstract SparseArray<int[]> getPages();

    class SplashViewHolder {
        ImageView descImage;
        ImageView fastImage;
        ImageView slowImage;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // splash is shown without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The title feature has to be requested before content is set, so it comes before
        // super.onCreate and inflateInto.
        super.onCreate(savedInstanceState);
        inflateInto(this, Layout.activity_splash);

        bindViews();
        setupPages();
    }

    private void setupPages() {
        pageImages = getPages();
        for (int i = 0; i < pageImages.size(); i++) {
            View v = new View(this);
            v.setBackgroundResource(Drawable2.splash_dot);
            // Each dot is 6 dp square, with 21 dp before every dot but the first; three pages give
            // 3 * 6 + 2 * 21 = 60 dp.
            int size = ResUtils.dpToPx(6);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i != 0) {
                params.leftMargin = ResUtils.dpToPx(21);
            }
            v.setLayoutParams(params);
            dotGroup.addView(v);
        }
        dotGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthListener(this));

        viewPager.setAdapter(new SplashPagerAdapter());
        viewPager.setOnPageChangeListener(new PagerScrollListener(this));
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(Id2.splash_vp);
        startButton = (LinearLayout) findViewById(Id2.btn_start);
        dotGroup = (LinearLayout) findViewById(Id2.splash_point_group);
        birdImage = (ImageView) findViewById(Id2.splash_iv_bird);
        startButton.setOnClickListener(new ExitToHomeClickListener(this));
        viewPager.setPageTransformer(true, new CardPageTransformer(this));
    }
}
