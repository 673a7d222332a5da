package com.ixraren.xuetuan.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cybetor.base.LoggingActivity;
import com.cybetor.http.HttpManager;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.download.Callback;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

/**
 * Base of the app's screens: wraps the content in the loading/retry frame (activity_base), keeps
 * the request tasks it starts, and tells subclasses when the login or the network changes.
 */
public abstract class BaseActivity extends LoggingActivity implements View.OnClickListener, Callback {
	/** RequestTask adds itself here; all are cancelled when the screen closes. */
	public ArrayList<RequestTask> tasks = new ArrayList<RequestTask>();
	public Dialog dialog, dialogSecond;
	/** Where the screen was opened from: the "source" extra. */
	protected int source;
	/** True once the screen shows data, so a failed refresh need not show the retry view. */
	public boolean needsRefresh;
	protected boolean destroyed;
	protected View rootView, retryView, loadingView;
	private BroadcastReceiver stateReceiver = new StateReceiver();

	public abstract void onNetworkChanged(boolean hasNet);

	public abstract void onLoginChanged();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		source = getIntent().getIntExtra("source", 0);
		IntentFilter filter = new IntentFilter("login.state.changed");
		filter.addAction("net.state.changed");
		MainApplication.helper.registerReceiver(stateReceiver, filter);
	}

	/** Sets the layout as the content, inside the loading and retry frame. */
	public void inflateInto(Activity activity, int layoutId) {
		rootView = LayoutInflater.from(activity).inflate(ResourceIds.Layout.activity_base, null);
		FrameLayout content = (FrameLayout) rootView.findViewById(ResourceIds.Id2.content);
		content.addView(LayoutInflater.from(activity).inflate(layoutId, content, false));
		loadingView = rootView.findViewById(ResourceIds.Id2.loading_layout);
		retryView = rootView.findViewById(ResourceIds.Id2.retry);
		retryView.setOnClickListener(this);
		hideLoading();
		activity.setContentView(rootView);
	}

	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
	}

	public void hideLoading() {
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		if (retryView != null)
			retryView.setVisibility(View.GONE);
	}

	public void showRetry() {
		loadingView.setVisibility(View.GONE);
		retryView.setVisibility(View.VISIBLE);
	}

	/** The retry view covers the whole screen, title bar included. */
	public void resetRetryMargin() {
		((ViewGroup.MarginLayoutParams) retryView.getLayoutParams()).topMargin = 0;
		retryView.requestLayout();
	}

	public void closeActivity() {
		cancelTasks();
		finish();
	}

	public void restartActivity() {
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

	private void cancelTasks() {
		for (RequestTask task : tasks) {
			task.cancel(true);
		}
		tasks.clear();
	}

	@Override
	public void onStart2(int type) {
		// Type 1 refreshes silently; type 2 shows the loading view.
		if (type == 2 && loadingView != null)
			showLoading();
	}

	@Override
	public void onSuccess(Response response) {
	}

	@Override
	public Object parseResult(Response response) {
		return null;
	}

	@Override
	public void onComplete(Response response) {
		tasks.remove(response.task);
		hideLoading();
	}

	@Override
	public void onError(int module, int type, String error, Response response) {
		if (response != null)
			tasks.remove(response.task);
		hideLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.a(this);
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		cancelTasks();
		MainApplication.helper.unregisterReceiver(stateReceiver);
		super.onDestroy();
	}

	private class StateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("login.state.changed".equals(intent.getAction())) {
				onLoginChanged();
			} else {
				onNetworkChanged(HttpManager.isNetworkAvailable());
			}
		}
	}
}
