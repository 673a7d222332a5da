/*
 * Provides a small play/pause control for a shared AudioPlayerManager and logs each tap to
 * EventTracker. bind stores the player and a tracking title, and it must be called before onClick
 * or handleEvent because both dereference the player. onClick and handleEvent each choose a player
 * request from the integer returned by getStatus. updatePlayIcon matches the icon to the tap and
 * also forces the control visible. The shown flag gates setVisible, so outside visibility changes
 * are ignored until setShown(true).
 */
package com.ixraren.xuetuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalravik.player.AudioPlayerManager;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;

public class WidgetChatControl extends FrameLayout implements View.OnClickListener {

	private ImageView playPauseIcon;
	private RelativeLayout controlBg;
	private boolean shown;
	private int type;
	private AudioPlayerManager player;
	private String title = "";

	public WidgetChatControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, Layout.widget_audio_controller, this);
		playPauseIcon = (ImageView) findViewById(Id2.audio_pause_play);
		controlBg = (RelativeLayout) findViewById(Id2.controll_bg);
		controlBg.setOnClickListener(this);
	}

	public void bind(int type, AudioPlayerManager player) {
		this.type = type;
		this.player = player;
		// The title is sent as the from value of each tracking event; for types other than 1 to 3
		// it keeps its previous value, which is empty on a fresh view.
		switch (type) {
		case 1:
			title = "学团聊天";
			break;
		case 2:
			title = "团课回放";
			break;
		case 3:
			title = "直播大厅";
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Id2.controll_bg) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("from", title);
			int index = player.getCurrentIndex();
			// Status 2 resumes, 0 stops, 1 pauses, and any other value starts playback at the
			// current index. The icon and the tracked do value follow the request, so both 0 and 1
			// log pause.
			switch (player.getStatus()) {
			case 2:
				player.requestResume();
				updatePlayIcon(true);
				map.put("do", "play");
				break;

			case 0:
				player.requestStop();
				updatePlayIcon(false);
				map.put("do", "pause");
				break;

			case 1:
				player.requestPause();
				updatePlayIcon(false);
				map.put("do", "pause");
				break;

			default:
				player.requestStart(index);
				updatePlayIcon(true);
				map.put("do", "play");
				break;
			}
			// One event is logged per tap, carrying the from and do keys.
			EventTracker.trackEventWithParams(getContext(), "dian_bokong", map);
		}
	}

	/**
	 * This is ignored while shown is false, so a hidden control cannot be made visible this way.
	 */
	public void setVisible(int visible) {
		if (shown) {
			setVisibility(visible);
		}
	}

	public void setShown(boolean shown) {
		if (shown) {
			this.setVisibility(View.VISIBLE);
			this.shown = true;
		} else {
			this.shown = false;
			this.setVisibility(View.GONE);
		}
	}

	/**
	 * When syncState matches the current index, status 1 pauses, 2 resumes and 3 starts that same
	 * index, and any other status does nothing. Otherwise, statuses 0 to 2 stop first and the
	 * player then starts at syncState; for example, with index 4, syncState 6 and status 1, it
	 * stops and then starts 6. The icon is not updated here.
	 */
	public void handleEvent(ChatMessage message) {
		int index = player.getCurrentIndex();
		int status = player.getStatus();
		if (message.syncState == index) {
			switch (status) {
			case 1:
				player.requestPause();
				break;
			case 2:
				player.requestResume();
				break;
			case 3:
				player.requestStart(message.syncState);
				break;
			}
		} else {
			switch (status) {
			case 1:
			case 2:
			case 0:
				player.requestStop();
				break;
			}
			player.requestStart(message.syncState);
		}
	}

	/**
	 * Calls setShown(true) first, so every icon update also makes the control visible and lets
	 * later setVisible calls take effect.
	 */
	public void updatePlayIcon(boolean isPlaying) {
		setShown(true);
		if (isPlaying) {
			playPauseIcon.setImageResource(Drawable2.pause);
		} else {
			playPauseIcon.setImageResource(Drawable2.play);
		}
	}
}
