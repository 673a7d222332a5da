/*
 * Presents three pull-to-refresh issue lists in a ViewPager, each backed by an IssueListAdapter
 * built from one of the three lists given to the constructor. Each page view is created on first
 * instantiation, cached in pageViews and reattached afterwards. refreshPage ends a page's refresh
 * state and notifies its adapter. Tapping a row opens an issue detail activity chosen by user
 * type, with the row's Detail attached.
 */
package com.ixraren.jixue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.download.Models.Detail;

import java.util.ArrayList;

public class IssuePagerAdapter extends PagerAdapter implements OnItemClickListener {
	private static final int REQUEST_CODE_DETAIL = 100;

	private Context context;

	private ViewPager viewPager;

	/**
	 * Fixed at three, which sets getCount; slot i holds page i, which shows the i-th adapter.
	 */
	private View[] pageViews = new View[3];

	private IssueListAdapter firstAdapter;

	private IssueListAdapter secondAdapter;

	private IssueListAdapter thirdAdapter;

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener;

	public IssuePagerAdapter(Context context,
			ViewPager viewPager,
			PullToRefreshBase.OnRefreshListener2<ListView> refreshListener,
			ArrayList<Detail> issuesTypeOne,
			ArrayList<Detail> issuesTypeTwo,
			ArrayList<Detail> issuesTypeThree) {
		this.context = context;
		this.viewPager = viewPager;
		this.refreshListener = refreshListener;
		firstAdapter = new IssueListAdapter(issuesTypeOne);
		secondAdapter = new IssueListAdapter(issuesTypeTwo);
		thirdAdapter = new IssueListAdapter(issuesTypeThree);
	}

	@Override
	public int getCount() {
		return pageViews.length;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches only; instantiateItem reattaches the cached page.
		container.removeView(pageViews[position]);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (null == pageViews[position]) {
			PullToRefreshListView prlv = new PullToRefreshListView(context, PullToRefreshBase.Mode.BOTH);
			((ListView) prlv.getRefreshableView()).setCacheColorHint(0);
			((ListView) prlv.getRefreshableView()).setSelector(new ColorDrawable(Color.TRANSPARENT));
			((ListView) prlv.getRefreshableView()).setDivider(null);
			prlv.setLayoutParams(
					new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)
					);
			// Every page shares refreshListener and uses this adapter as its row click listener.
			prlv.setOnRefreshListener(this.refreshListener);
			prlv.setOnItemClickListener(this);
			switch (position) {
			case 0:
				prlv.setAdapter(firstAdapter);
				break;
			case 1:
				prlv.setAdapter(secondAdapter);
				break;
			case 2:
				prlv.setAdapter(thirdAdapter);
				break;
			default:
				break;
			}
			pageViews[position] = prlv;
		}
		container.addView(pageViews[position]);
		return pageViews[position];
	}

	/**
	 * Does nothing when no ViewPager was given.
	 */
	public void refreshCurrentPage() {
		if (null != viewPager) {
			int current = viewPager.getCurrentItem();
			refreshPage(current);
		}
	}

	/**
	 * A position outside 0 to 2 throws on the array access. A page not yet instantiated is skipped
	 * because its slot is still null. onRefreshComplete runs before the adapter is notified.
	 */
	public void refreshPage(int position) {
		PullToRefreshListView prlv = (PullToRefreshListView) pageViews[position];
		if (null != prlv) {
			prlv.onRefreshComplete();
			switch (position) {
			case 0:
				firstAdapter.notifyDataSetChanged();
				break;
			case 1:
				secondAdapter.notifyDataSetChanged();
				break;
			case 2:
				thirdAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}

		}
	}
	
	public IssueListAdapter getFirstAdapter() {
		return this.firstAdapter;
	}
	
	public IssueListAdapter getSecondAdapter() {
	    return this.secondAdapter;
	}

	public IssueListAdapter getThirdAdapter() {
	    return this.thirdAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The Detail comes from the tapped list's own adapter, so one handler serves all three
		// pages.
		Detail issue  = (Detail) ((Adapter) parent.getAdapter()).getItem(position);
		// userType 1 picks the class named in the student package; any other value picks the
		// teacher one. The class is looked up by name at run time, and a lookup failure is printed
		// only in debug mode.
		if (MainApplication.userType == 1) {
			try {
				detailClass = Class.forName("com.ixraren.jixue.student.activity.IssueDetailActivity");
			} catch (ClassNotFoundException e) {
				if (MainApplication.debugMode) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				detailClass = Class.forName("com.ixraren.jixue.teacher.activity.IssueDetailActivity");
			} catch (ClassNotFoundException e) {
				if (MainApplication.debugMode) {
					e.printStackTrace();
				}
			}
		}
		detailIntent = new Intent(context, detailClass);
		Bundle bundle = new Bundle();
		bundle.putSerializable("issue_detail", issue);
		// context must be an Activity for this cast. The result comes back to it under
		// REQUEST_CODE_DETAIL, 100, with the Detail stored under the 'issue_detail' key.
		detailIntent.putExtras(bundle);
		((Activity) context).startActivityForResult(detailIntent, REQUEST_CODE_DETAIL);
	}

	/**
	 * Both fields are overwritten on each click and hold only the most recent target.
	 */
	private Intent detailIntent;

	private Class<?> detailClass;
	
}
