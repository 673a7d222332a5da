package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixraren.jixue.app.NotifyPrefs;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;

/**
 * 消息提醒: switches for the notifications NotifyManager shows. Opened from the settings it holds
 * the app-wide switch, with sound and vibration below it; opened for a group ("cid", "name") it
 * holds that group's switch alone ("show_msg_flag" + cid).
 */
public class MessageRemindActivity extends SwipeBackActivity implements CompoundButton.OnCheckedChangeListener {
	private String cid;
	private CompoundButton showMsgSwitch;
	private CompoundButton soundSwitch;
	private CompoundButton vibrateSwitch;
	private View otherSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_message_remind);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		cid = getIntent().getStringExtra("cid");
		String name = getIntent().getStringExtra("name");
		TextView title = (TextView) findViewById(ResourceIds.Id2.home_left);
		if (TextUtils.isEmpty(name)) {
			title.setText(ResourceIds.StringIds.title_activity_message_remind);
		} else {
			title.setText(name);
		}
		NotifyPrefs prefs = NotifyPrefs.getInstance();
		showMsgSwitch = (CompoundButton) findViewById(ResourceIds.Id2.show_msg_setting);
		soundSwitch = (CompoundButton) findViewById(ResourceIds.Id2.sound_setting);
		vibrateSwitch = (CompoundButton) findViewById(ResourceIds.Id2.vibrate_setting);
		otherSettings = findViewById(ResourceIds.Id2.other_settings);
		showMsgSwitch.setChecked(prefs.getBoolean(showMsgKey(), true));
		soundSwitch.setChecked(prefs.getBoolean(NotifyPrefs.KEY_SOUND, true));
		vibrateSwitch.setChecked(prefs.getBoolean(NotifyPrefs.KEY_VIBRATE, true));
		showOtherSettings();
		showMsgSwitch.setOnCheckedChangeListener(this);
		soundSwitch.setOnCheckedChangeListener(this);
		vibrateSwitch.setOnCheckedChangeListener(this);
	}

	private String showMsgKey() {
		return cid == null ? NotifyPrefs.KEY_SHOW_MSG : NotifyPrefs.KEY_SHOW_MSG + cid;
	}

	/** Sound and vibration belong to the app-wide switch, and matter only while it is on. */
	private void showOtherSettings() {
		otherSettings.setVisibility(cid == null && showMsgSwitch.isChecked() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		NotifyPrefs prefs = NotifyPrefs.getInstance();
		if (button == showMsgSwitch) {
			EventTracker.trackEvent(this, cid == null ? EventTracker.DIAN_MESSAGE_REMIND_ON_OFF
					: EventTracker.DIAN_MESSAGE_REMIND_XUETUAN_ON_OFF);
			prefs.putBoolean(showMsgKey(), isChecked);
			showOtherSettings();
		} else if (button == soundSwitch) {
			EventTracker.trackEvent(this, EventTracker.DIAN_MESSAGE_REMIND_AUDIO);
			prefs.putBoolean(NotifyPrefs.KEY_SOUND, isChecked);
		} else if (button == vibrateSwitch) {
			EventTracker.trackEvent(this, EventTracker.DIAN_MESSAGE_REMIND_VIBRATE);
			prefs.putBoolean(NotifyPrefs.KEY_VIBRATE, isChecked);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.Id2.home) {
			EventTracker.trackEvent(this, EventTracker.DIAN_MESSAGE_REMIND_BACK);
			closeActivity();
		}
	}
}
