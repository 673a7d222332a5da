package com.ixraren.xuetuan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.polling.PollingReceiver;
import com.ixraren.xuetuan.base.BaseActivity;
import com.ixraren.xuetuan.hometab.BaseTabFragment;
import com.ixraren.xuetuan.hometab.HomeTabFragment;
import com.ixraren.xuetuan.hometab.MineFragment;
import com.ixraren.xuetuan.hometab.MsgFragment;
import com.ixraren.xuetuan.hometab.TribeTabFragment;
import com.ixraren.xuetuan.hometab.WenbaFragment;
import com.ixraren.xuetuan.j.EventTracker;

/**
 * The home screen: five tabs (home, messages, Q&A, me, tribe) over their fragments. It starts the
 * polling, forwards a notification's "intent" extra, and shows the unread count that the messages
 * tab broadcasts.
 */
public class MainActivity extends BaseActivity {
	private static final int[] TITLES = { ResourceIds.StringIds.tab_home, ResourceIds.StringIds.tab_msg, ResourceIds.StringIds.tab_wenba, ResourceIds.StringIds.tab_more, ResourceIds.StringIds.tab_tribe };
	private static final int[] ICONS = { ResourceIds.Drawable2.tab_icon_home, ResourceIds.Drawable2.tab_icon_msg, ResourceIds.Drawable2.tab_icon_wenba, ResourceIds.Drawable2.tab_icon_more, ResourceIds.Drawable2.tribe_white };
	private static final int[] ICONS_SELECTED = { ResourceIds.Drawable2.tab_icon_home_selected, ResourceIds.Drawable2.tab_icon_msg_selected,
			ResourceIds.Drawable2.tab_icon_wenba_selected, ResourceIds.Drawable2.tab_icon_more_selected, ResourceIds.Drawable2.tribe_blue };
	private static final String[] EVENTS = { EventTracker.DIAN_TAB_HOME, EventTracker.DIAN_TAB_MSG, EventTracker.DIAN_TAB_WENBA, EventTracker.DIAN_TAB_ME, EventTracker.DIAN_TAB_BULUO };

	private BaseTabFragment[] tabs = new BaseTabFragment[5];
	private View[] tabViews = new View[5];
	private int selected = -1;
	private BroadcastReceiver tabReceiver = new TabReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.Layout.activity_tupo_main);
		MainApplication.mainActivityRunning = true;
		LinearLayout tabBar = (LinearLayout) findViewById(ResourceIds.Id2.tabs);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		tabs[0] = HomeTabFragment.newInstance(0);
		tabs[1] = MsgFragment.newInstance(1);
		tabs[2] = WenbaFragment.newInstance(2);
		tabs[3] = MineFragment.newInstance(3);
		tabs[4] = TribeTabFragment.newInstance(4);
		for (int i = 0; i < tabs.length; i++) {
			transaction.add(ResourceIds.Id2.tupo_main, tabs[i]);
			transaction.hide(tabs[i]);
			tabViews[i] = LayoutInflater.from(this).inflate(ResourceIds.Layout.tab_host, tabBar, false);
			((TextView) tabViews[i].findViewById(ResourceIds.Id2.title)).setText(TITLES[i]);
			tabViews[i].setTag(i);
			tabViews[i].setOnClickListener(this);
			tabBar.addView(tabViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		transaction.commitNow();
		selectTab(0);

		IntentFilter filter = new IntentFilter("tab.changed");
		filter.addAction("grade.changed.home");
		MainApplication.helper.registerReceiver(tabReceiver, filter);
		PollingReceiver.startPolling();
		openForwarded(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		openForwarded(intent);
	}

	/** A notification tap that found the app closed hands its intent on as the "intent" extra. */
	private void openForwarded(Intent intent) {
		Intent forwarded = intent.getParcelableExtra("intent");
		if (forwarded != null) {
			startActivity(forwarded);
		}
	}

	void selectTab(int index) {
		if (index == selected)
			return;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			if (i == index)
				transaction.show(tabs[i]);
			else
				transaction.hide(tabs[i]);
			((ImageView) tabViews[i].findViewById(ResourceIds.Id2.indicator_image)).setImageResource(i == index ? ICONS_SELECTED[i] : ICONS[i]);
			tabViews[i].setSelected(i == index);
		}
		transaction.commitNow();
		selected = index;
		EventTracker.trackEvent(this, EVENTS[index]);
		tabs[index].onLoadMore();
	}

	void setUnreadCount(int count) {
		TextView unread = (TextView) tabViews[1].findViewById(ResourceIds.Id2.unread_msg);
		unread.setText(count > 99 ? "99+" : String.valueOf(count));
		unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		selectTab((Integer) v.getTag());
	}

	@Override
	public void onNetworkChanged(boolean hasNet) {
		for (BaseTabFragment tab : tabs) {
			if (tab.viewCreated)
				tab.onUserChanged(hasNet);
		}
	}

	@Override
	public void onLoginChanged() {
		for (BaseTabFragment tab : tabs) {
			if (tab.viewCreated)
				tab.onLoginChanged(MainApplication.userInfo.isLoggedIn());
		}
	}

	@Override
	protected void onDestroy() {
		MainApplication.helper.unregisterReceiver(tabReceiver);
		MainApplication.mainActivityRunning = false;
		super.onDestroy();
	}

	private class TabReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("tab.changed".equals(intent.getAction())) {
				setUnreadCount(intent.getIntExtra("msg_count", 0));
			} else {
				((HomeTabFragment) tabs[0]).refreshAllTabs();
			}
		}
	}
}
