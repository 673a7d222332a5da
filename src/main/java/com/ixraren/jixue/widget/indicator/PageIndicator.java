package com.ixraren.jixue.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * 
 * 获得ViewPager控制器
 * 
 * 给ViewPager设置OnPageChangeListener
 * 
 * 添加ViewPager
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	  /**
	     * Bind the indicator to a ViewPager.
	     */
	    void setViewPager(ViewPager view);

	    /**
	     * Bind the indicator to a ViewPager.
	     */
	    void setViewPager(ViewPager view, int initialPosition);
	  
	    /**
	     * Set the current page of both the ViewPager and indicator.
	     */
	    void setCurrentItem(int item);
	  
	    /**
	     * Set a page change listener which will receive forward events.
	     */
	    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	  
	    /**
	     * Notify the indicator that the fragment list has changed.
	     */
	    void reset();
}
