/*
 * Abstract home-page list that pages through courses or channels for a selected category.
 * Subclasses choose the list type, and that choice picks the endpoint, the JSON model, the
 * empty-list text and the analytics event names. Categories come from the parent fragment and
 * appear twice: as a fixed-width horizontal tab strip and as a quick-select grid. Selecting either
 * one changes subCategoryId, resets offset and issues a refresh. Requests carry module code 10 for
 * a refresh or 11 for loading more, and at most one is pending at a time. parseResult turns the
 * JSON into a model, then onComplete replaces or appends list data and advances offset from the
 * response. Categories, ids, offset and data survive through the saved-instance bundle.
 */
package com.ixraren.xuetuan.home;

import com.ixraren.xuetuan.ResourceIds;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.CategoryItem;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.model.ChannelList;
import com.ixraren.xuetuan.model.CourseList;
import com.ixraren.xuetuan.model2.LearningType;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 首页的精品课和学团Fragment
 */
public abstract class CourseListFragment extends BaseLoadingFragment {

	/**
	 * Module codes that RequestTask carries back in Response.module; ListRefreshListener passes
	 * the literals 10 and 11, so they must match these values.
	 */
	private static final int REQUEST_REFRESH = 10;
	private static final int REQUEST_LOAD_MORE = 11;

	private PullToRefreshListView listView;
	private View headerView;

	private TextView selectedTab;

	private LinearLayout tabContainer;
	/**
	 * Package-private so CategoryScrollClickListener can scroll the strip and read the tab width.
	 */
	HorizontalScrollView tabScroll;
	private int visibleTabCount;
	int tabWidth;
	private int tabHeight;

	/**
	 * Paging position sent with each request. Refreshes reset it to 0, and each response sets it
	 * to the offset the server returns. ListRefreshListener also writes it.
	 */
	int offset;
	/**
	 * Id of the selected category. handleDetailResult also compares it with the request's
	 * sub_category to drop stale refresh responses.
	 */
	private int subCategoryId;
	private int topCategoryId;

	private CourseList courseData;
	private ChannelList xuetuanData;

	private ArrayList<CategoryItem> categories;
	private View moreCategoryButton;
	private View fastSelectLayout;
	private GridView fastSelectGrid;
	private View alphaLayout;
	/**
	 * Grid index drawn in the highlight colour; it starts at 0 and is changed only by selectTab.
	 */
	private int selectedPosition;

	private HomeListAdapter listAdapter;
	private CategoryAdapter categoryAdapter;
	/**
	 * Set in onPause, for channel lists only, so the next onResume reloads what was shown.
	 */
	private boolean shouldReloadOnResume = false;

	/**
	 * The single in-flight request; starting another cancels it, and completion or error clears
	 * it.
	 */
	private RequestTask pendingRequest;

	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ListRefreshListener(this);

	/**
	 * Reads visibleTabCount before computeTabWidth, which divides by it.
	 */
	private void loadDimensions() {
		Resources resources = ResUtils.getResources();
		visibleTabCount = resources.getInteger(ResourceIds.IntegerRes.home_second_tab_page_count);
		tabWidth = computeTabWidth();
		tabHeight = (int) ResUtils.getDimension2(R.dimen.home_second_tab_height);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			categories = (ArrayList<CategoryItem>) savedInstanceState.getSerializable("category");
			courseData = (CourseList) savedInstanceState.getSerializable("course");
			xuetuanData = (ChannelList) savedInstanceState.getSerializable("xuetuan");
		}
		loadDimensions();
		// categories is assigned only from the bundle, so reaching the else branch means
		// savedInstanceState was non-null. If the restored list is empty, categories are fetched
		// from the parent instead.
		if (categories == null || categories.size() == 0) {
			loadCategories();
		} else {
			topCategoryId = savedInstanceState.getInt("top_category");
			subCategoryId = savedInstanceState.getInt("sub_category");
			offset = savedInstanceState.getInt("offset");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys here must match those read back in onCreate.
		Bundle bundle = new Bundle();
		bundle.putSerializable("category", categories);
		bundle.putInt("top_category", topCategoryId);
		bundle.putInt("sub_category", subCategoryId);
		bundle.putInt("offset", offset);
		bundle.putSerializable("course", courseData);
		bundle.putSerializable("xuetuan", xuetuanData);
		outState.putAll(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Holds the root returned by createLayout, so every lookup below searches the whole frame,
		// including the subpage layout.
		headerView = createLayout(inflater, ResourceIds.Layout.fragment_home_title_tab_new);

		tabScroll = (HorizontalScrollView) headerView.findViewById(ResourceIds.Id2.hscrollview);
		tabContainer = (LinearLayout) headerView.findViewById(ResourceIds.Id2.horizontal_view);
		moreCategoryButton = headerView.findViewById(ResourceIds.Id2.more_category);
		moreCategoryButton.setOnClickListener(this);
		fastSelectLayout = headerView.findViewById(ResourceIds.Id2.tab_fast_select_layout);
		fastSelectLayout.setOnClickListener(this);
		fastSelectGrid = (GridView) headerView.findViewById(ResourceIds.Id2.tab_fast_select_grid);
		alphaLayout = headerView.findViewById(ResourceIds.Id2.alpha_layout);
		alphaLayout.setOnClickListener(this);
		headerView.findViewById(ResourceIds.Id2.unexpand).setOnClickListener(this);

		// 根据数据建立分类列表
		rebuildTabs();

		categoryAdapter = new CategoryAdapter();
		fastSelectGrid.setAdapter(categoryAdapter);

		// init list
		listView = (PullToRefreshListView) headerView.findViewById(ResourceIds.Id2.list);
		listAdapter = new HomeListAdapter(getActivity());

		// BOTH enables a pull-down refresh and a pull-up load-more, both handled by
		// ListRefreshListener.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		((ListView) listView.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		listView.setOnRefreshListener(refreshListener);

		View empty = inflater.inflate(ResourceIds.Layout.home_recommend_empty, null);
		((TextView) empty.findViewById(ResourceIds.Id2.empty_text)).setText(LearningType.XUETUAN.equals(getListType()) ? "当前科目暂无学团"
				: "当前科目暂无精品课");
		listView.setEmptyView(empty);
		// Data restored from the bundle is shown at once, without a request.
		listAdapter.setData(LearningType.XUETUAN.equals(getListType()) ? xuetuanData : courseData);
		listView.setAdapter(listAdapter);

		return headerView;
	}

	@Override
	public void onResume() {
		// 返回时刷新一下学团的列表
		if (shouldReloadOnResume) {
			// Reloads the rows already shown in one request from 0. Example: offset 50 gives limit
			// 30. Offset 0 gives limit 0, and startRequest then sends no limit.
			int limit = Math.min(offset, 30);
			offset = 0;
			startRequest(REQUEST_REFRESH, 0, true, false, limit);
			shouldReloadOnResume = false;
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		// Only channel lists are reloaded when the page resumes.
		if (LearningType.XUETUAN.equals(getListType())) {
			shouldReloadOnResume = true;
		}
		super.onPause();
	}

	@Override
	public void loadIfEmpty() {
		super.loadIfEmpty();
		// Requests only when the adapter exists and is empty. Before onCreateView it does nothing.
		boolean shouldLoad = listAdapter != null;
		if (listAdapter != null) {
			if (listAdapter.getCount() > 0) {
				shouldLoad = false;
			}
		}
		if (shouldLoad) {
			requestPage(REQUEST_REFRESH, 1, true, false);
		}
	}

	/**
	 * Creates one TextView per category with the same size, marks the one whose id equals
	 * subCategoryId as selected, and does nothing before the view is built.
	 */
	private void rebuildTabs() {
		if (tabContainer != null) {
			tabContainer.removeAllViews();
			for (int i = 0; categories != null && i < categories.size(); i++) {
				CategoryItem item = categories.get(i);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, tabHeight);
				TextView tab = createTab(i, item, params);
				tab.setText(item.name);
				tabContainer.addView(tab);
				bindTab(item, i, tab);
			}
		}
	}

	/**
	 * The click selects the strip tab at the same position, not the grid cell, so the strip and
	 * grid stay in sync. This needs the strip to already hold that child.
	 */
	private void bindScrollClick(CategoryItem item, int position, TextView convertView) {
		TextView label = (TextView) tabContainer.getChildAt(position);
		String name = item.name;
		convertView.setOnClickListener(new CategoryScrollClickListener(this, label, position, name));
	}

	private void showFastSelect() {
		fastSelectLayout.setVisibility(View.VISIBLE);
		alphaLayout.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anim.translate_down_in);
		fastSelectLayout.startAnimation(animation);
	}

	/**
	 * Package-private so CategoryScrollClickListener can close the grid after a pick.
	 */
	final void hideFastSelect() {
		fastSelectLayout.setVisibility(View.GONE);
		alphaLayout.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anim.translate_up_out);
		fastSelectLayout.startAnimation(animation);
	}

	private void bindTab(CategoryItem item, int position, TextView tab) {
		if (item.id == subCategoryId) {
			selectedTab = tab;
			tab.setSelected(true);
		} else {
			tab.setSelected(false);
		}
		String name = item.name;
		tab.setOnClickListener(new CategoryClickListener(this, tab, position, name));
	}

	/**
	 * Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied as raw pixels.
	 */
	private TextView createTab(int idx, CategoryItem item, ViewGroup.LayoutParams params) {
		TextView tab = new TextView(getActivity());
		tab.setBackgroundColor(Color.TRANSPARENT);
		tab.setLayoutParams(params);
		tab.setGravity(Gravity.CENTER);
		tab.setTextColor(getResources().getColorStateList(ResourceIds.Drawable2.viewpager_title_textcolor));
		tab.setTextSize(0, ResUtils.getDimension2(R.dimen.text_size_28));
		return tab;
	}

	/**
	 * Example: screen 1080, arrow 120 and 4 visible tabs give (1080 - 120) / 4 = 240 per tab,
	 * truncated by the int cast.
	 */
	private int computeTabWidth() {
		return (int) ((MainApplication.screenWidth - ResUtils.getDimension2(R.dimen.home_expand_arrow_width)) / visibleTabCount);
	}

	/**
	 * Moves the highlight, redraws the grid colours, switches subCategoryId, resets offset and
	 * refreshes. It then logs an analytics event with the grade, the name and the position.
	 */
	void selectTab(TextView tab, int position, String name) {
		if (selectedTab != null) {
			selectedTab.setSelected(false);
		}
		tab.setSelected(true);
		selectedTab = tab;
		if (selectedPosition != position) {
			// Clearing loaded lets a failed refresh of the new category show the retry view in
			// onError.
			loaded = false;
		}
		selectedPosition = position;
		categoryAdapter.notifyDataSetChanged();
		subCategoryId = categories.get(position).id;
		offset = 0;
		requestPage(REQUEST_REFRESH, 1, true, false);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("grade", PreferenceStore.getInstance().getString("grade_home", GradeConfig.defaultGrade));
		params.put("name", name);
		params.put("position", String.valueOf(position));
		if (getListType() == LearningType.COURSES) {
			EventTracker.trackEventWithParams(getActivity(), "dian_home_quality_course_sort", params);
		} else if (getListType() == LearningType.XUETUAN) {
			EventTracker.trackEventWithParams(getActivity(), "dian_home_xuetuan_sort", params);
		}
	}

	/**
	 * Runs when the parent signals data is ready. It resets the selection to the first category
	 * and rebuilds the tabs. Exceptions are printed only in debug mode.
	 */
	@Override
	public void onDataChanged() {
		super.onDataChanged();
		try {
			loadCategories();
			rebuildTabs();
			categoryAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			if (MainApplication.debugMode) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any type other than COURSES uses the channel URL.
	 */
	public String getRequestType() {
		String url;
		if (LearningType.COURSES.equals(getListType())) {
			url = ApiEndpoints.courseSuggestUrl;
		} else if (LearningType.XUETUAN.equals(getListType())) {
			url = ApiEndpoints.channelSuggestUrl;
		} else {
			url = ApiEndpoints.channelSuggestUrl;
		}
		return url;
	}

	public abstract LearningType getListType();

	/**
	 * Takes the parent's list, sets topCategoryId from the grade score, then selects the first
	 * category. For a null or empty list, get(0) throws and is caught, so topCategoryId is updated
	 * but subCategoryId keeps its old value.
	 */
	private void loadCategories() {
		try {
			categories = getItems();
			topCategoryId = GradeConfig.getInstance().getHomeGradeScore();
			subCategoryId = categories.get(0).id;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes limit 0, so these requests send no limit parameter.
	 */
	void requestPage(int op, int initiative, boolean showLoading, boolean cacheFirst) {
		startRequest(op, initiative, showLoading, cacheFirst, 0);
	}

	/**
	 * Cancels any pending request first, then sends offset, an optional limit and both category
	 * ids. The task is also added to the inherited tasks list.
	 */
	private void startRequest(int op, int initiative, boolean showLoading, boolean cacheFirst, int limit) {
		if (pendingRequest != null) {
			pendingRequest.cancel(true);
		}
		pendingRequest = new RequestTask(op, getRequestType(), 2, this, initiative, showLoading)
				.setSkipCache(cacheFirst);
		// Example: limit 30 sends offset, limit, top_category and sub_category; limit 0 omits
		// limit.
		if (limit > 0) {
			pendingRequest.executeTask("offset", offset, "limit", limit, "top_category", topCategoryId,
					"sub_category", subCategoryId);
		} else {
			pendingRequest.executeTask("offset", offset, "top_category", topCategoryId, "sub_category", subCategoryId);
		}
		tasks.add(pendingRequest);
	}

	/**
	 * Parses only refresh and load-more responses. Other modules, or a parse failure, yield null.
	 */
	@Override
	public Object parseResult(Response task) {
		super.parseResult(task);
		Object result = null;
		try {
			switch (task.module) {
			case REQUEST_REFRESH:
			case REQUEST_LOAD_MORE:
				result = parseDetail(task.result.resultString);
				break;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * Expects a JSON object with a "detail" object. COURSES builds a CourseList, and every other
	 * type builds a ChannelList.
	 */
	private Object parseDetail(String result) throws Exception {
		JSONObject root = new JSONObject(result);
		JSONObject jsonObject = root.getJSONObject("detail");
		Object data = LearningType.COURSES.equals(getListType()) ? CourseList.fromJson(jsonObject)
				: LearningType.XUETUAN.equals(getListType()) ? ChannelList.fromJson(jsonObject) : ChannelList
						.fromJson(jsonObject);
		return data;
	}

	@Override
	public void onSuccess(Response task) {
		super.onSuccess(task);
		onComplete(task);
	}

	/**
	 * Clears pendingRequest, lets a refresh replace the data and a load-more append it, then ends
	 * the pull indicator.
	 */
	@Override
	public void onComplete(Response task) {
		super.onComplete(task);
		pendingRequest = null;
		switch (task.module) {
		case REQUEST_REFRESH:
			handleDetailResult(task);
			break;
		case REQUEST_LOAD_MORE:
			appendListResult(task.result.payload);
			break;
		}
		if (listView != null)
			listView.onRefreshComplete();
	}

	/**
	 * Drops responses for a category that is no longer selected. Example: a request for 5 arriving
	 * after the user picked 7 fails the string comparison and is ignored. A CourseList with null
	 * courses is also ignored.
	 */
	private void handleDetailResult(Response task) {
		Object model = task.result.payload;
		if (task.params == null || !task.params.get("sub_category").equals(subCategoryId + "")) {
			return;
		}
		try {
			if (model instanceof ChannelList) {
				xuetuanData = (ChannelList) model;
				listAdapter.setData(xuetuanData);
				offset = xuetuanData.offset;
			} else if (model instanceof CourseList) {
				CourseList listModel = (CourseList) model;
				if (listModel.courses != null) {
					courseData = listModel;
					offset = courseData.offset;
					listAdapter.setData(courseData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends to the data held from an earlier refresh of the same type. Without that data the
	 * exception is caught and the page is not shown.
	 */
	private void appendListResult(Object model) {
		try {
			if (model instanceof ChannelList) {
				ChannelList xuetuan = (ChannelList) model;
				xuetuanData.offset = xuetuan.offset;
				xuetuanData.channels.addAll(xuetuan.channels);
				offset = xuetuanData.offset;
				listAdapter.setData(xuetuanData);
			} else if (model instanceof CourseList) {
				CourseList courseList = (CourseList) model;
				courseData.offset = courseList.offset;
				courseData.courses.addAll(courseList.courses);
				offset = courseData.offset;
				listAdapter.setData(courseData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed refresh shows retry only when nothing has loaded yet. A failed load-more just ends
	 * the pull indicator.
	 */
	@Override
	public void onError(int op, int initiative, String error, Response task) {
		super.onError(op, initiative, error, task);
		pendingRequest = null;
		switch (op) {
		case REQUEST_REFRESH:
			if (!loaded) {
				showRetryView();
			}
			break;
		}
		if (listView != null)
			listView.onRefreshComplete();
	}

	/**
	 * Retry requests a refresh with initiative 2 and cacheFirst true. The more button opens the
	 * grid and logs an event, and the collapse button or the dimmed backdrop closes it.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceIds.Id2.retry) {
			requestPage(REQUEST_REFRESH, 2, true, true);
		} else if (id == ResourceIds.Id2.more_category) {
			showFastSelect();
			if (LearningType.XUETUAN.equals(getListType())) {
				EventTracker.trackEvent(MainApplication.instance, "dian_xuetuan_fast_select_category");
			} else if (LearningType.COURSES.equals(getListType())) {
				EventTracker.trackEvent(MainApplication.instance, "dian_course_fast_select_category");
			}
		} else if (id == ResourceIds.Id2.unexpand || id == ResourceIds.Id2.alpha_layout) {
			hideFastSelect();
		}
	}

	/**
	 * Reloads categories from the parent, which reselects the first one, rebuilds both views and
	 * refreshes from offset 0.
	 */
	@Override
	public void reloadAll() {
		loadCategories();
		rebuildTabs();

		if (categoryAdapter != null) {
			categoryAdapter.notifyDataSetChanged();
		}

		offset = 0;
		requestPage(REQUEST_REFRESH, 0, true, false);
	}

	/**
	 * Grid over the same categories list as the strip; categories must be non-null while the grid
	 * is attached.
	 */
	private class CategoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int position) {
			return categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;
			CategoryItem item = (CategoryItem) getItem(position);
			// Recycled cells are reused, but colour, text and click handler are set on every call,
			// so they reflect the current selection.
			if (convertView == null) {
				itemView = createTab(position, item, new AbsListView.LayoutParams(tabWidth, tabHeight));
			}
			TextView itemText = (TextView) itemView;
			itemText.setTextColor(ResUtils.getColor2(selectedPosition == position ? ResourceIds.Color2.bt_back_peacockblue_normal_solid
					: ResourceIds.Color2.black));
			itemText.setText(item.name);
			bindScrollClick(item, position, itemText);
			return itemView;
		}
	}

}
