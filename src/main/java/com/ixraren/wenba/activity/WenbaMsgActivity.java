/*
 * Hosts four message tabs (notices, questions, answers, follows) as fragments in a pager, with
 * text tabs above it. Opening the screen broadcasts wenba.msg.none and clears the stored wenba_msg
 * flag, which resets the main screen's message icon. tabUnread marks tabs whose data must be
 * fetched fresh. onPageSelected passes the mark to the fragment's requestData and clears it. The
 * adapter writes the fragments it attaches back into tabFragments, so later calls reach those
 * instances.
 */
package com.ixraren.wenba.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.cybetor.ui.view.BaseViewPager;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.wenba.fragment.AnswerListFragment;
import com.ixraren.wenba.fragment.BaseMsgFragment;
import com.ixraren.wenba.fragment.FollowListFragment;
import com.ixraren.wenba.fragment.NoticeListFragment;
import com.ixraren.wenba.fragment.QuestionListFragment;
import com.ixraren.xuetuan.ResourceIds.Color2;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;

public class WenbaMsgActivity extends SwipeBackActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private final static int TAB_NOTICE = 0;// 通知
	private final static int TAB_QUESTION = 1;// 我的问题
	private final static int TAB_ANSWER = 2;// 我的回答
	private final static int TAB_FOLLOW = 3;// 我的关注

	/**
	 * Only its length is read, which gives four pages. The titles follow the TAB_ order.
	 */
	private static String[] TAB_TITLES = { "通知和赞", "我的问题", "我的回答", "我的关注" };

	private BaseViewPager viewPager;
	private TextView noticeTab, questionTab, answerTab, followTab;
	/**
	 * The array is indexed by the TAB_ constants. instantiateItem may swap an entry for a fragment
	 * that the FragmentManager restored.
	 */
	private BaseMsgFragment[] tabFragments = {
			NoticeListFragment.newInstance(TAB_NOTICE),
			QuestionListFragment.newInstance(TAB_QUESTION),
			AnswerListFragment.newInstance(TAB_ANSWER),
			FollowListFragment.newInstance(TAB_FOLLOW) };
	/**
	 * Indexed by the TAB_ constants. WenbaMsgReceiver sets entries and onPageSelected clears them when the tab
	 * is shown.
	 */
	boolean tabUnread[] = new boolean[4];
	/**
	 * This is a field initialiser, so it exists before onCreate registers it.
	 */
	private BroadcastReceiver msgReceiver = new WenbaMsgReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.activity_wenba_msg);
		initViews();
		// This is set after initViews has already loaded the notice tab, so it only takes effect
		// when the user returns to that tab.
		tabUnread[TAB_NOTICE] = getIntent().getBooleanExtra("new_message",
				false);

		registerMsgReceiver();
		// The broadcast reaches WenbaMainActivity's receiver, which shows the no-message icon.
		// Clearing the stored flag gives a new main screen the same icon.
		MainApplication.helper.sendBroadcast(new Intent(
				"wenba.msg.none"));
		PreferenceStore.getInstance().putBoolean(
				"wenba_msg", false);
	}

	/**
	 * These actions are the ones WenbaMsgReceiver maps to tabs. The receiver is unregistered in
	 * onDestroy.
	 */
	private void registerMsgReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addAction("topic.publish");
		filter.addAction("answer.publish");
		filter.addAction("wenba.follow");
		MainApplication.helper.registerReceiver(msgReceiver, filter);
	}

	private void initViews() {
		((TextView) findViewById(Id2.home_left))
				.setText(StringIds.title_activity_wenba_msg);
		findViewById(Id2.home).setOnClickListener(this);
		noticeTab = (TextView) findViewById(Id2.msg_tab_notice);
		noticeTab.setOnClickListener(this);
		questionTab = (TextView) findViewById(Id2.msg_tab_question);
		questionTab.setOnClickListener(this);
		answerTab = (TextView) findViewById(Id2.msg_tab_answer);
		answerTab.setOnClickListener(this);
		followTab = (TextView) findViewById(Id2.msg_tab_follow);
		followTab.setOnClickListener(this);

		viewPager = (BaseViewPager) findViewById(Id2.pager);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(new MsgPagerAdapter(getSupportFragmentManager()));

		// The notice fragment is always asked for fresh data here. The other tabs get their
		// tabUnread flag instead.
		tabFragments[TAB_NOTICE].requestData(true);
		// The pager does not report its first page as selected, so that tab is coloured here.
		highlightTab(TAB_NOTICE);
	}

	/**
	 * getItem serves the fragments built up front. instantiateItem keeps whichever fragment the
	 * base class attaches, new or restored.
	 */
	private class MsgPagerAdapter extends FragmentPagerAdapter {
		public MsgPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return tabFragments[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			// Storing it lets onPageSelected call requestData on the attached fragment.
			tabFragments[position] = (BaseMsgFragment) item;
			return item;
		}

		@Override
		public int getCount() {
			return TAB_TITLES.length;
		}

	}

	/**
	 * The chosen tab gets the selected colour and the indicator-line background. The other three
	 * get the normal colour and no background. An index outside 0 to 3 changes nothing.
	 */
	private void highlightTab(int index) {
		int normalColor = getResources().getColor(Color2.text_dark_gray);
		int selectedColor = getResources().getColor(
				Color2.home_tab_text_select);
		switch (index) {
		case TAB_NOTICE:
			noticeTab.setTextColor(selectedColor);
			questionTab.setTextColor(normalColor);
			answerTab.setTextColor(normalColor);
			followTab.setTextColor(normalColor);
			noticeTab.setBackgroundDrawable(ResUtils
					.getDrawable2(Drawable2.home_indicator_line));
			questionTab.setBackgroundDrawable(null);
			answerTab.setBackgroundDrawable(null);
			followTab.setBackgroundDrawable(null);
			break;
		case TAB_QUESTION:
			questionTab.setTextColor(selectedColor);
			noticeTab.setTextColor(normalColor);
			answerTab.setTextColor(normalColor);
			followTab.setTextColor(normalColor);
			questionTab.setBackgroundDrawable(ResUtils
					.getDrawable2(Drawable2.home_indicator_line));
			noticeTab.setBackgroundDrawable(null);
			answerTab.setBackgroundDrawable(null);
			followTab.setBackgroundDrawable(null);
			break;
		case TAB_ANSWER:
			answerTab.setTextColor(selectedColor);
			noticeTab.setTextColor(normalColor);
			questionTab.setTextColor(normalColor);
			followTab.setTextColor(normalColor);
			answerTab.setBackgroundDrawable(ResUtils
					.getDrawable2(Drawable2.home_indicator_line));
			noticeTab.setBackgroundDrawable(null);
			questionTab.setBackgroundDrawable(null);
			followTab.setBackgroundDrawable(null);
			break;
		case TAB_FOLLOW:
			followTab.setTextColor(selectedColor);
			noticeTab.setTextColor(normalColor);
			questionTab.setTextColor(normalColor);
			answerTab.setTextColor(normalColor);
			followTab.setBackgroundDrawable(ResUtils
					.getDrawable2(Drawable2.home_indicator_line));
			noticeTab.setBackgroundDrawable(null);
			questionTab.setBackgroundDrawable(null);
			answerTab.setBackgroundDrawable(null);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int id) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Example: a wenba.follow broadcast sets tabUnread[3]. Switching to the follow tab then passes
	 * true once, and later visits pass false.
	 */
	@Override
	public void onPageSelected(int pos) {
		highlightTab(pos);
		tabFragments[pos].requestData(tabUnread[pos]);
		tabUnread[pos] = false;
	}

	/**
	 * The tab labels only move the pager. Highlighting and loading follow through onPageSelected.
	 */
	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == Id2.home) {
			finish();
		} else if (vid == Id2.msg_tab_notice) {
			viewPager.setCurrentItem(TAB_NOTICE);
		} else if (vid == Id2.msg_tab_question) {
			viewPager.setCurrentItem(TAB_QUESTION);
		} else if (vid == Id2.msg_tab_answer) {
			viewPager.setCurrentItem(TAB_ANSWER);
		} else if (vid == Id2.msg_tab_follow) {
			viewPager.setCurrentItem(TAB_FOLLOW);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with the registration in onCreate.
		MainApplication.helper.unregisterReceiver(msgReceiver);
	}
}
