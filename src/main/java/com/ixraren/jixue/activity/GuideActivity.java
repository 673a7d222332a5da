package com.ixraren.jixue.activity;

import android.util.SparseArray;

import com.ixraren.xuetuan.ResourceIds.Drawable2;

/** The onboarding pages shown on the first run; the start button on the last page goes home. */
public class GuideActivity extends SplashActivity {

	@Override
	public SparseArray<int[]> getPages() {
		SparseArray<int[]> pages = new SparseArray<int[]>();
		pages.put(0, new int[] { Drawable2.splash_bg1 });
		pages.put(1, new int[] { Drawable2.splash_bg1, Drawable2.startpage_icon });
		return pages;
	}

	@Override
	public void onNetworkChanged(boolean hasNet) {
	}

	@Override
	public void onLoginChanged() {
	}
}
