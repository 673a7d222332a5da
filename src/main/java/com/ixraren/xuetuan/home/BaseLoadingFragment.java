/*
 * Wraps each home subpage's own layout in a shared frame that has a loading overlay with an
 * animated image, a content container and a retry view. createLayout builds that frame and starts
 * with everything hidden. onStateChanged shows the loading state and updateView hides it again, so
 * subclasses drive the overlay through those two calls and showRetryView. A receiver registered in
 * onCreate and unregistered in onDestroy listens for the "xuetuan.sub.tab.data.ready" action. On
 * that action it posts MSG_DATA_READY to the handler, which calls onDataChanged while a parent
 * data provider is set. Lifecycle callbacks are logged with a tag fixed at attach time.
 */
package com.ixraren.xuetuan.home;

import com.ixraren.xuetuan.ResourceIds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.CategoryItem;
import com.ixraren.jixue.util.DebugLog;
import com.ixraren.jixue.widget.self.TupoImageView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.fragment.BaseNetFragment;
import com.ixraren.xuetuan.hometab.HomeTabFragment;

import java.util.ArrayList;

/**
 * 带加载动画和重试按钮的 BaseFragment
 */
public class BaseLoadingFragment extends BaseNetFragment implements OnClickListener {

	/**
	 * Message code that DataReadyReceiver posts and DataReadyHandler dispatches on; both sides
	 * read this constant, so changing it keeps them in step.
	 */
	public static final int MSG_DATA_READY = 10;

	/**
	 * Parent fragment, assigned in onCreate; getItems reads the category list from it, and
	 * DataReadyHandler skips onDataChanged while it is null.
	 */
	protected HomeTabFragment dataProvider;

	protected View rootView;
	protected View loadingView;
	protected FrameLayout contentContainer;
	protected View retryView;

	protected TupoImageView loadingImage;
	/**
	 * Taken from the Fresco controller in createLayout; every use checks it for null first.
	 */
	protected Animatable loadingAnimation;

	/**
	 * Created with the fragment, registered in onCreate and unregistered in onDestroy, so the two
	 * calls must stay paired.
	 */
	private BroadcastReceiver dataReadyReceiver = new DataReadyReceiver(this);
	/**
	 * Uses the no-argument Handler constructor, so messages run on the Looper of the thread that
	 * constructed the fragment.
	 */
	Handler handler = new DataReadyHandler(this);

	private int tabPosition;
	private String logTag;

	public int getTabPosition() {
		return tabPosition;
	}

	/**
	 * Must be called before onAttach for the position to appear in the log tag, because the tag is
	 * built once there.
	 */
	public void setTabPosition(int position) {
		this.tabPosition = position;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Example: a subclass named CourseFragment at position 2 logs with the prefix
		// "CourseFragment # 2 ".
		logTag = getClass().getSimpleName() + " # " + tabPosition + " ";
		DebugLog.logInfo(logTag + "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast fails with ClassCastException if getParentFragment() is not a HomeTabFragment; the receiver
		// must stay unregistered then.
		dataProvider = (HomeTabFragment) getParentFragment();
		// This action string must equal the one DataReadyReceiver checks, or notifications are
		// ignored.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("xuetuan.sub.tab.data.ready");
		MainApplication.helper.registerReceiver(dataReadyReceiver, intentFilter);

		DebugLog.logInfo(logTag + "onCreate");
	}

	/**
	 * Returns null when dataProvider is null or the call throws, because the exception is caught
	 * and printed; callers must handle null.
	 */
	public ArrayList<CategoryItem> getItems() {
		ArrayList<CategoryItem> result = null;
		try {
			result = dataProvider.getCurrentCategoryList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Empty hook, run by DataReadyHandler when categories become available; CourseListFragment
	 * overrides it to rebuild its tabs.
	 */
	public void onDataChanged() {

	};

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		DebugLog.logInfo(logTag + "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Subclasses call this from onCreateView and return its result. The shared frame is inflated,
	 * the overlay hidden, and only then is layoutId inflated into contentContainer.
	 */
	public final View createLayout(LayoutInflater inflater, int layoutId) {
		rootView = inflater.inflate(ResourceIds.Layout.activity_base, null);

		loadingView = rootView.findViewById(ResourceIds.Id2.loading_layout);
		// The overlay has no background of its own, so the content behind it stays visible while
		// the loading image plays.
		loadingView.setBackgroundColor(Color.TRANSPARENT);

		contentContainer = (FrameLayout) rootView.findViewById(ResourceIds.Id2.content);

		retryView = rootView.findViewById(ResourceIds.Id2.retry);
		// Retry clicks go to onClick, which subclasses override to re-request data.
		retryView.setOnClickListener(this);

		// loading image
		loadingImage = (TupoImageView) rootView.findViewById(ResourceIds.Id2.loading_chaochao);
		// The loading image comes from a local drawable resource, and auto-play starts its
		// animation as soon as it is loaded.
		ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(ResourceIds.Drawable3.loading_chaochao).build();
		DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
				.setAutoPlayAnimations(true).build();
		loadingImage.setController(controller);
		loadingAnimation = controller.getAnimatable();

		// The touch listener consumes touches on the overlay only while state is 2.
		loadingView.setOnTouchListener(new LoadingTouchListener(this));

		// Hides the overlay and stops the animation before any content is added, so a new view
		// starts in the idle state.
		updateView();
		// 加载子页面自己的布局
		contentContainer.addView(LayoutInflater.from(getActivity()).inflate(layoutId, null));
		return rootView;
	}

	/**
	 * Shows the loading image and hides retry, but shows the overlay itself only when state is
	 * nonzero. With state 0 the image is made visible inside a hidden overlay.
	 */
	@Override
	public void onStateChanged() {
		if (loadingImage != null)
			loadingImage.setVisibility(View.VISIBLE);
		if (retryView != null)
			retryView.setVisibility(View.INVISIBLE);
		if (loadingView != null && state != 0)
			loadingView.setVisibility(View.VISIBLE);
		if (loadingAnimation != null)
			loadingAnimation.start();
	}

	/**
	 * Hides every overlay part. The null checks let it run before createLayout has assigned the
	 * views.
	 */
	@Override
	public void updateView() {
		if (retryView != null)
			retryView.setVisibility(View.INVISIBLE);
		if (loadingImage != null)
			loadingImage.setVisibility(View.INVISIBLE);
		if (loadingView != null)
			loadingView.setVisibility(View.INVISIBLE);
		if (loadingAnimation != null)
			loadingAnimation.stop();
	}

	/**
	 * Only reveals the retry view; the loading image keeps its current visibility.
	 */
	protected void showRetryView() {
		if (retryView != null)
			retryView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStart() {
		super.onStart();
		DebugLog.logInfo(logTag + "onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.g.b(getActivity());
		DebugLog.logInfo(logTag + "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.g.a(getActivity());
		DebugLog.logInfo(logTag + "onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		DebugLog.logInfo(logTag + "onStop");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		DebugLog.logInfo(logTag + "onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that onCreate registered.
		MainApplication.helper.unregisterReceiver(dataReadyReceiver);
		DebugLog.logInfo(logTag + "onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		DebugLog.logInfo(logTag + "onDetach");
	}

	/**
	 * Empty hooks; CourseListFragment overrides them to load data when the list is empty, handle
	 * view clicks, and reload everything.
	 */
	public void loadIfEmpty() {

	}

	@Override
	public void onClick(View v) {

	}

	public void reloadAll() {

	}

}
