/*
 * Builds a three-tab bar (live, notice, playback) from an inflated layout and keeps one tab
 * highlighted at a time. Every constructor runs setupViews, which looks up the twelve child views,
 * selects tab 0 and attaches click listeners to the three row layouts. setSelect restyles all
 * three tabs together. The chosen tab gets the blue circle, its visible indicator and the selected
 * text colour, and the other two get the black circle, a hidden indicator and white text. It then
 * reports the index to the registered TabChangeListener, if there is one.
 */
package com.ixraren.xuetuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds.Color2;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

public class LivingRoomTabView extends FrameLayout {

	/**
	 * Each tab has a row layout, a circle icon, a label and an indicator view, and setSelect
	 * restyles all three groups on every call.
	 */
	private RelativeLayout liveLayout;
	private ImageView liveIcon;
	private TextView liveText;
	private View liveIndex;
	private RelativeLayout noticeLayout;
	private ImageView noticeIcon;
	private TextView noticeText;
	private View noticeIndex;
	private RelativeLayout playbackLayout;
	private ImageView playbackIcon;
	private TextView playbackText;
	private View playbackIndex;
	/**
	 * This holds a single listener, which is null until setTabChangeLisener is called; setSelect
	 * skips the callback while it is null.
	 */
	private TabChangeListener tabChangeListener;
	
	/**
	 * All four constructors forward to the matching FrameLayout constructor and then call
	 * setupViews, so the child fields are set before any public method can run.
	 */
	public LivingRoomTabView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		setupViews(context);
	}

	public LivingRoomTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupViews(context);
	}

	public LivingRoomTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews(context);
	}

	public LivingRoomTabView(Context context) {
		super(context);
		setupViews(context);
	}

	private void setupViews(Context context) {
		// Inflating with this view as root attaches the layout's children to this FrameLayout,
		// which is what lets the findViewById calls below find them.
		inflate(context, Layout.widget_living_room_tab, this);
		liveLayout = (RelativeLayout) findViewById(Id2.rl_live);
		liveIcon = (ImageView) findViewById(Id2.icon_live);
		liveText = (TextView) findViewById(Id2.txt_live);
		liveIndex = findViewById(Id2.index1);
		noticeLayout = (RelativeLayout) findViewById(Id2.rl_notice);
		noticeIcon = (ImageView) findViewById(Id2.icon_notice);
		noticeText = (TextView) findViewById(Id2.txt_notice);
		noticeIndex = findViewById(Id2.index2);
		playbackLayout = (RelativeLayout) findViewById(Id2.rl_playback);
		playbackIcon = (ImageView) findViewById(Id2.icon_playback);
		playbackText = (TextView) findViewById(Id2.txt_playback);
		playbackIndex = findViewById(Id2.index3);
		// This runs before any listener can be registered, so the initial selection styles the
		// views without notifying anyone.
		setSelect(0);
		// Click listeners are attached last, after every view field above has been assigned.
		liveLayout.setOnClickListener(new LiveTabClickListener(this));
		noticeLayout.setOnClickListener(new NoticeTabClickListener(this));
		playbackLayout.setOnClickListener(new PlaybackTabClickListener(this));
	}

	/**
	 * Any value other than 1 or 2, including negatives, falls into the default branch and selects
	 * the live tab, reporting 0. For example, setSelect(5) highlights live and calls
	 * onTabChanged(0). The listener fires on every call, even when that tab is already selected.
	 */
	public void setSelect(int what){
		switch (what) {
		default:
			liveIcon.setBackgroundDrawable(ResUtils.getDrawable2(Drawable2.circle_living_room_tab_blue));
			noticeIcon.setBackgroundDrawable(ResUtils.getDrawable2(Drawable2.circle_living_room_tab_black));
			playbackIcon.setBackgroundDrawable(ResUtils.getDrawable2(Drawable2.circle_living_room_tab_black));
			liveIndex.setVisibility(View.VISIBLE);
			noticeIndex.setVisibility(View.GONE);
			playbackIndex.setVisibility(View.GONE);
			liveText.setTextColor(ResUtils.getColor2(Color2.home_tab_text_select));
			noticeText.setTextColor(ResUtils.getColor2(Color2.white));
			playbackText.setTextColor(ResUtils.getColor2(Color2.white));
			if (tabChangeListener != null) {
				tabChangeListener.onTabChanged(0);
			}
			break;

		case 1:
			liveIcon.setBackgroundDrawable(ResUtils.getDrawable2(Drawable2.circle_living_room_tab_black));
			noticeIcon.setBackgroundDrawable(ResUtils.getDrawable2(Drawable2.circle_living_room_tab_blue));
			playbackIcon.setBackgroundDrawable(ResUtils.getDrawable2(Drawable2.circle_living_room_tab_black));
			liveIndex.setVisibility(View.GONE);
			noticeIndex.setVisibility(View.VISIBLE);
			playbackIndex.setVisibility(View.GONE);
			liveText.setTextColor(ResUtils.getColor2(Color2.white));
			noticeText.setTextColor(ResUtils.getColor2(Color2.home_tab_text_select));
			playbackText.setTextColor(ResUtils.getColor2(Color2.white));
			if (tabChangeListener != null) {
				tabChangeListener.onTabChanged(1);
			}
			break;

		case 2:
			liveIcon.setBackgroundDrawable(ResUtils.getDrawable2(Drawable2.circle_living_room_tab_black));
			noticeIcon.setBackgroundDrawable(ResUtils.getDrawable2(Drawable2.circle_living_room_tab_black));
			playbackIcon.setBackgroundDrawable(ResUtils.getDrawable2(Drawable2.circle_living_room_tab_blue));
			liveIndex.setVisibility(View.GONE);
			noticeIndex.setVisibility(View.GONE);
			playbackIndex.setVisibility(View.VISIBLE);
			liveText.setTextColor(ResUtils.getColor2(Color2.white));
			noticeText.setTextColor(ResUtils.getColor2(Color2.white));
			playbackText.setTextColor(ResUtils.getColor2(Color2.home_tab_text_select));
			if (tabChangeListener != null) {
				tabChangeListener.onTabChanged(2);
			}
			break;
		}
	}
	
	/**
	 * This replaces any earlier listener, and passing null turns notifications off.
	 */
	public void setTabChangeLisener(TabChangeListener l) {
		tabChangeListener = l;
	}

	/**
	 * Receives the index 0, 1 or 2 of the tab that setSelect just applied.
	 */
	public interface TabChangeListener {
		public void onTabChanged(int tab);
	}
}
