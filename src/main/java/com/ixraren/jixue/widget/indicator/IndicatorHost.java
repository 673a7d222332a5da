/*
 * Tab strip for an emoji panel: setupLayout builds one emotion tab, one tab per picture path and a
 * trailing add button, and hands them to setupTabLayout, which places them with a separator after
 * each and selects the first. A touch on another tab records its index and posts a message through
 * IndicatorHandler, which later calls refreshTabs; refreshTabs recolors every tab and reports the
 * selected index to the listener. selectTab repaints at once instead of posting.
 */
package com.ixraren.jixue.widget.indicator;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class IndicatorHost extends LinearLayout implements OnTouchListener{
	Context context;
	private List<View> tabViews = new Vector<View>();
	private int tabCount = 0;
	private int currentIndex = 0;
	private LinearLayout tabContainer;
	private Handler handler;
	private boolean smoothScroll = false;
	private OnIndicateChangeListener changeListener;
	
	public IndicatorHost(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public IndicatorHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView() {
		ResUtils.getInflater().inflate(ResourceIds.Layout.tab_indicator_layout, this);
		tabContainer = (LinearLayout) findViewById(ResourceIds.Id2.tab_host);
		handler = new IndicatorHandler(this);
	}

	public void setOnIndicateChangeListener(OnIndicateChangeListener updateIndicateListener) {
		// Null is refused, so the listener cannot be cleared once set.
		if (updateIndicateListener == null) {
			throw new NullPointerException();
		}
		changeListener = updateIndicateListener;
	}

	/**
	 * @param indicatorPictures
	 *            指示器图片
	 */
	public void setupLayout(List<String> indicatorPictures) {
		if (indicatorPictures == null)
			return;

		// The loop runs len + 1 times, two more tabs than paths. Example: 3 paths make 5 tabs:
		// index 0 the first emotion icon, 1 to 3 the decoded pictures at path i - 1, and 4 the add
		// button.
		int len = indicatorPictures.size() + 1;

		List<View> mTabViews = new ArrayList<View>();
		for (int i = 0; i < len + 1; i++) {
			View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.tab_indicator_item, null);
			ImageView imageView = (ImageView) view.findViewById(ResourceIds.Id2.indicator_image);

			if (i == 0) {//表示第一个点击显示表情
				imageView.setImageResource(EmotionText.emotionIcons[0]);
			} else if (i == len) {//表示显示编辑表情按钮
				imageView.setImageResource(ResourceIds.Drawable2.emotion_add);
				imageView.setOnClickListener(new ActivityLaunchClickListener(this));
			} else
				imageView.setImageBitmap(BitmapFactory.decodeFile((String) indicatorPictures.get(i - 1)));

			mTabViews.add(view);
		}
		setupTabLayout(mTabViews);
	}

	/**
	 * 具体实现布局
	 *
	 * @param tabViews
	 */
	public void setupTabLayout(List<View> tabViews) {
		if (tabViews == null || tabViews.size() == 0)
			return;

		// Old views leave both the container and the list, so tab indices always match the latest
		// call.
		tabContainer.removeAllViews();
		this.tabViews.clear();
		tabCount = tabViews.size();
		// One LayoutParams object, a sixth of the screen wide with weight 1 / tabCount (0.2 for 5
		// tabs), is shared by every tab; separators get their own wrap-content params.
		LayoutParams lp = new LayoutParams(MainApplication.screenWidth/6, LayoutParams.MATCH_PARENT);
		LayoutParams lf = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lf.gravity = Gravity.CENTER_VERTICAL;
		
		lp.weight = 1f / tabCount;
		for (int i = 0; i < tabCount; i++) {
			View view = tabViews.get(i);
			tabContainer.addView(view, lp);
			View line =LayoutInflater.from(context).inflate(ResourceIds.Layout.tab_indicator_line, null);
			tabContainer.addView(line, lf);
			view.setOnTouchListener(this);
			this.tabViews.add(view);
		}
		// Selecting index 0 also notifies the listener through refreshTabs.
		setCurrentTab(0);

	}

	public void setCurrentTab(int currentIndex) {
		selectTab(currentIndex, true);
	}

	/**
	 * 选择某个tab标签项
	 * 
	 * @param currentIndex
	 * @param smoothScroll
	 *            是否平滑线滚动
	 */
	public void selectTab(int currentIndex, boolean smoothScroll) {
		this.smoothScroll = smoothScroll;
		this.currentIndex = currentIndex;
		refreshTabs();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// currentIndex must index an existing tab here; a touch on the already selected tab does
		// nothing.
		View currentTabView = tabViews.get(currentIndex);
		if (currentTabView != v) {
			setCurrentIndex(v);
			// The repaint is posted rather than done here, so it runs after this touch dispatch
			// returns.
			scheduleUpdate();
		}
		// Returning false leaves the event to the tab view itself, so the add button's click
		// listener still fires.
		return false;
	}

	private void setCurrentIndex(View currentView) {
		// A view not in the list leaves currentIndex unchanged.
		for (int i = 0; i < tabCount; i++) {
			if (currentView == tabViews.get(i)) {
				currentIndex = i;
			}
		}
	}

	private void scheduleUpdate() {
		int msg = 0;
		handler.sendEmptyMessage(msg);
	}

	protected void refreshTabs() {
		for(int i = 0; i < tabCount; i++) {
			View view = tabViews.get(i);
			if(i == currentIndex) {
				setTabSelected(view, true);
				// The listener is called on every refresh, even when the index did not change.
				if (changeListener != null) {
					changeListener.onTabSelected(i);
				}
				
			} else {
				setTabSelected(view, false);
			}
		}
	}
	
	private void setTabSelected(View view, boolean isSelected) {
		if(isSelected) {
			view.setBackgroundColor(getResources().getColor(ResourceIds.Color2.activity_back));
		} else {
			view.setBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
		}
	}
	
	public interface OnIndicateChangeListener {
		
		void onTabSelected(int position);
		
	}
}
