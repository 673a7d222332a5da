/*
 * Home tab screen: a three-page ViewPager with a tab strip, a grade selector, and the category
 * data the pages read. onCreate registers a receiver and loads categories once without notifying.
 * A later "xuetuan.sub.tab.changed" broadcast passes through HomeTabReceiver and HomeTabHandler to
 * a background reload, which then broadcasts "xuetuan.sub.tab.data.ready". Picking a grade calls
 * saveGrade, which stores it under "grade_home" and broadcasts the change. Pages load through
 * loadIfEmpty when selected or on onLoadMore, and refreshAllTabs reloads all three.
 */
package com.ixraren.xuetuan.hometab;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.ComponentManager;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.model.CategoryItem;
import com.ixraren.jixue.model2.ItemsByIdMap;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.home.BaseLoadingFragment;
import com.ixraren.xuetuan.home.CoursesFragment;
import com.ixraren.xuetuan.home.HomeRecommendFragment;
import com.ixraren.xuetuan.home.XuetuanFragment;

import java.util.ArrayList;

public class HomeTabFragment extends BaseTabFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * TAB_DEFAULT and TAB_RECOMMEND are both page 0; the TAB_ values are pager indexes into
	 * tabFragments.
	 */
	private static final int TAB_DEFAULT = 0;
	private static final int TAB_RECOMMEND = 0;
	private static final int TAB_XUETUAN = 1;
	private static final int TAB_COURSE = 2;
	/**
	 * The titles drive getCount, so this array and tabFragments must both have three entries in
	 * the same order.
	 */
	private static String[] TAB_TITLES = { "推荐", "直播学团", "精品课" };
	private TextView recommendTab;
	private TextView xuetuanTab;
	private TextView courseTab;
	/**
	 * The page shown; the pager starts on page 0.
	 */
	private int selectedTab = TAB_DEFAULT;
	/**
	 * The page fragments are created with the tab; the pager adapter stores the instances it
	 * actually shows, including ones restored by the fragment manager.
	 */
	private BaseLoadingFragment[] tabFragments = new BaseLoadingFragment[] { HomeRecommendFragment.newInstance(0), XuetuanFragment.newInstance(1), CoursesFragment.newInstance(2) };
	private TextView gradeSpinner;
	private View.OnClickListener gradeClickListener = new GradeSpinnerClickListener(this);
	private IntentFilter tabFilter;
	private BroadcastReceiver tabReceiver = new HomeTabReceiver(this);
	/**
	 * Built with the no-argument Handler constructor, so its messages are handled on the looper of
	 * the thread that creates the fragment.
	 */
	Handler tabHandler = new HomeTabHandler(this);
	PopupWindow gradeSpinnerPopup;
	private ViewPager viewPager;
	private HomePagerAdapter pagerAdapter;
	private PopupWindow gradePopup;
	private ItemsByIdMap categoryData;
	
	public static BaseTabFragment newInstance(int position) {
		HomeTabFragment f = new HomeTabFragment();
		Bundle b = new Bundle();
		b.putInt("position", position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册广播接收器
		tabFilter = new IntentFilter();
		tabFilter.addAction("xuetuan.sub.tab.changed");
		tabFilter.addAction("home.nextcoursetime");
		// Registered here and unregistered in onDestroy().
		MainApplication.helper.registerReceiver(tabReceiver, tabFilter);
		// Synchronous first load with no broadcast; categoryData stays null if the component data
		// is not an ItemsByIdMap yet.
		loadCategories(false);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onInflate(inflater);
		// Inflated with a null parent, so layout params on the root tag are not resolved against
		// the container.
		View view = inflater.inflate(ResourceIds.Layout.fragment_tabhost_home, null);
		viewPager = (ViewPager) view.findViewById(ResourceIds.Id2.pager);
		// Uses the child fragment manager, so the page fragments belong to this fragment rather
		// than to the activity.
		pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), TAB_TITLES);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		recommendTab = (TextView) view.findViewById(ResourceIds.Id2.home_tab_recommend);
		xuetuanTab = (TextView) view.findViewById(ResourceIds.Id2.home_tab_xuetuan);
		courseTab = (TextView) view.findViewById(ResourceIds.Id2.home_tab_course);
		gradeSpinner = (TextView) view.findViewById(ResourceIds.Id2.grade_spinner);
		recommendTab.setOnClickListener(this);
		xuetuanTab.setOnClickListener(this);
		courseTab.setOnClickListener(this);
		gradeSpinner.setOnClickListener(this);
		gradeSpinner.setVisibility(View.VISIBLE);
		// If nothing is stored, the default grade is shown.
		String grade = PreferenceStore.getInstance().getString("grade_home", GradeConfig.defaultGrade);
		gradeSpinner.setText(grade);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; both popups are dismissed so none outlives the
		// fragment.
		MainApplication.helper.unregisterReceiver(tabReceiver);
		if (gradePopup != null) {
			gradePopup.dismiss();
		}
		if (gradeSpinnerPopup != null) {
			gradeSpinnerPopup.dismiss();
		}
	}

	@Override
	public void onPageScrolled(int page, float percent, int offset) {
	}

	@Override
	public void onPageSelected(int page) {
		updateTabStyle(page);
		// Each page is asked to load when it is selected; loadIfEmpty decides whether the page
		// already has data.
		tabFragments[page].loadIfEmpty();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home_tab_recommend) {
			// Changing the pager item reaches onPageSelected, which restyles the strip and loads
			// the page.
			viewPager.setCurrentItem(0);
		} else if (id == ResourceIds.Id2.home_tab_xuetuan) {
			viewPager.setCurrentItem(1);
		} else if (id == ResourceIds.Id2.home_tab_course) {
			viewPager.setCurrentItem(2);
		} else if (id == ResourceIds.Id2.grade_spinner) {
			// Kept so that the grade click listener and onDestroy can dismiss it.
			gradeSpinnerPopup = DialogUtils.showGradeMenuPopup(v, gradeClickListener);
		}
	}

	/**
	 * Takes the grade text picked in the popup. Example: with "A" stored, picking "B" writes "B"
	 * and sends both broadcasts, while picking "A" again sends nothing. The spinner text is set in
	 * either case.
	 */
	void saveGrade(String grade) {
		String oldGrade = PreferenceStore.getInstance().getString("grade_home", GradeConfig.defaultGrade);
		if (!grade.equals(oldGrade)) {
			PreferenceStore.getInstance().putString("grade_home", grade);
			MainApplication.helper.sendBroadcast(new Intent("xuetuan.sub.tab.data.ready"));
			MainApplication.helper.sendBroadcast(new Intent("grade.changed.home"));
		} else {
			grade = oldGrade;
		}
		gradeSpinner.setText(grade);
	}

	void loadCategoriesAsync(final boolean notify) {
		// Starts a fresh thread on each call, and categoryData is assigned on that thread, not on
		// the main thread.
		new Thread(new GradeLoadRunnable(this,notify)).start();
	}

	/**
	 * If the component data is missing or of another type, categoryData keeps its old value and
	 * nothing is broadcast, even with notify true.
	 */
	void loadCategories(boolean notify) {
		Object cat = ComponentManager.getInstance().getData("xuetuan_category");
		if (cat instanceof ItemsByIdMap) {
			categoryData = (ItemsByIdMap) cat;
			if(notify){
				//分类加载成功后通知子tab加载数据
				MainApplication.helper.sendBroadcast(new Intent("xuetuan.sub.tab.data.ready"));
			}
		}
	}

	public ArrayList<CategoryItem> getCurrentCategoryList() {
		// The key is the home grade score from GradeConfig, not a list position. categoryData must
		// already be loaded: a null categoryData throws here, unlike in getCategoryList.
		int grade = getSelectedCategoryId();
		return categoryData.items.get(grade);
	}

	public int getSelectedCategoryId() {
		GradeConfig gc = GradeConfig.getInstance();
		return gc.getHomeGradeScore();
	}

	// 获取组数据
	public ArrayList<CategoryItem> getCategoryList(int categoryId) {
		ArrayList<CategoryItem> data = null;
		// Any exception, such as categoryData still being null, is swallowed and gives null.
		try {
			data = categoryData.items.get(categoryId);
		} catch (Exception e) {
		}
		return data;
	}

	// 获取子项数据
	public int getCategoryId(int parentId, int childPosition) {
		// Returns -1 when the group is missing or childPosition is out of range. For example, a
		// group of 3 items with childPosition 3 fails in get and returns -1.
		int categoryId = -1;
		try {
			CategoryItem item = getCategoryList(parentId).get(childPosition);
			categoryId = item.id;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return categoryId;
	}

	private void updateTabStyle(int selectedPage) {
		// The selected tab gets the highlight color and the indicator line background; the other
		// two get black text and no background.
		int unselectedColor = getResources().getColor(ResourceIds.Color2.text_black);
		int selectedColor = getResources().getColor(ResourceIds.Color2.home_tab_text_select);
		switch (selectedPage) {
		case 0:
			// Each switch to a page logs its own analytics event; values outside 0 to 2 change
			// nothing, including selectedTab.
			EventTracker.trackEvent(context, "dian_home_today_xuetuan");
			recommendTab.setTextColor(selectedColor);
			xuetuanTab.setTextColor(unselectedColor);
			courseTab.setTextColor(unselectedColor);
			recommendTab.setBackgroundDrawable(ResUtils.getDrawable2(ResourceIds.Drawable2.home_indicator_line));
			xuetuanTab.setBackgroundDrawable(null);
			courseTab.setBackgroundDrawable(null);
			selectedTab = TAB_RECOMMEND;
			break;
		case 1:
			EventTracker.trackEvent(context, "dian_home_xuetuan");
			recommendTab.setTextColor(unselectedColor);
			xuetuanTab.setTextColor(selectedColor);
			courseTab.setTextColor(unselectedColor);
			recommendTab.setBackgroundDrawable(null);
			xuetuanTab.setBackgroundDrawable(ResUtils.getDrawable2(ResourceIds.Drawable2.home_indicator_line));
			courseTab.setBackgroundDrawable(null);
			selectedTab = TAB_XUETUAN;
			break;
		case 2:
			EventTracker.trackEvent(context, "dian_home_quality_course");
			recommendTab.setTextColor(unselectedColor);
			xuetuanTab.setTextColor(unselectedColor);
			courseTab.setTextColor(selectedColor);
			recommendTab.setBackgroundDrawable(null);
			xuetuanTab.setBackgroundDrawable(null);
			courseTab.setBackgroundDrawable(ResUtils.getDrawable2(ResourceIds.Drawable2.home_indicator_line));
			selectedTab = TAB_COURSE;
			break;
		}
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// Loads the page shown last.
		tabFragments[selectedTab].loadIfEmpty();
	}

	/**
	 * 刷新所有tab子页面数据
	 */
	public void refreshAllTabs() {
		for (int i = 0; i < tabFragments.length; i++) {
			tabFragments[i].reloadAll();
		}
	}

	private class HomePagerAdapter extends FragmentPagerAdapter {
		private String[] titles;

		public HomePagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public int getItemPosition(Object object) {
			// -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the pager treats every
			// page as removed and instantiates the pages again.
			return -2;
		}

		@Override
		public Fragment getItem(int position) {
			return tabFragments[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter reuses a fragment already held by the manager under this
			// position's tag and calls getItem only when none exists, so the array takes whichever
			// instance it returns.
			Object item = super.instantiateItem(container, position);
			tabFragments[position] = (BaseLoadingFragment) item;
			return item;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
