/*
 * Builds the "mine" tab. onCreateView inflates the layout, binds the profile views and list rows,
 * and uses userType (1 student, 2 teacher) to decide which rows are set up and which are hidden;
 * the fragment itself is the click listener for each row. Profile text and photo are filled or
 * cleared only through MineHandler messages sent from onResume and onLoginChanged: message 1 calls
 * updateUserInfo and message 2 calls clearUserInfo, so that work runs after the sender returns.
 * When the user is logged in, onClick routes a tap by view id to an activity; otherwise it opens
 * login, tagged with where the tap came from.
 */
package com.ixraren.xuetuan.hometab;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.CollectionListActivity;
import com.ixraren.jixue.activity.GalleryActivity;
import com.ixraren.jixue.activity.LoginActivity;
import com.ixraren.jixue.activity.MyIssuesActivity;
import com.ixraren.jixue.activity.ScheduleActivity;
import com.ixraren.jixue.activity.StudentDetailActivity;
import com.ixraren.jixue.activity.SystemSettingActivity;
import com.ixraren.jixue.activity.TeacherDetailActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.StudentInfo;
import com.ixraren.jixue.model.ReviewSummary;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.widget.self.CommonListWidget;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.ArrayList;

public class MineFragment extends BaseTabFragment {
	/**
	 * Package prefixes for activities started by name through Class.forName; a tap builds the full
	 * name by appending a simple name, e.g. the student prefix plus HuiyuanActivity.
	 */
	private static final String STUDENT_ACTIVITY_PREFIX = "com.ixraren.jixue.student.activity.";
	private static final String TEACHER_ACTIVITY_PREFIX = "com.ixraren.jixue.teacher.activity.";

	/**
	 * Compared against MainApplication.userType; any other value leaves the role-dependent rows
	 * without items and makes the role switches below do nothing.
	 */
	private static final int ROLE_STUDENT = 1;
	private static final int ROLE_TEACHER = 2;

	// 头像，名称，编号，个性签名，等级,主页
	private ImageView photoView;
	private TextView nameText;
	private TextView idText;
	private TextView signatureText;
	private TextView levelText;
	private TextView homepageText;

	// 收藏，钱包，我的难题，课程表
	private CommonListWidget collectionItem;
	private CommonListWidget moneyItem;
	private CommonListWidget issueItem;
	private CommonListWidget timetableItem;

	// 邀请送流量，账号管理，系统设置
	private CommonListWidget inviteItem;
	private CommonListWidget accountSettingItem;
	private CommonListWidget settingItem;
	// 未登录时的提示
	private TextView loginTipsText;

	/**
	 * Created with the no-argument Handler constructor during field initialisation, so it handles
	 * messages on the looper of the thread that constructs the fragment.
	 */
	private Handler handler = new MineHandler(this);

	/**
	 * Attached to the title only in debug mode, where a long press opens the numeric input dialog.
	 */
	private View.OnLongClickListener longClickListener = new MineLongClickListener(this);

	/**
	 * The tab position is stored under the key "position" in the arguments bundle, which the
	 * platform keeps when the fragment is re-created.
	 */
	public static BaseTabFragment newInstance(int position) {
		BaseTabFragment f = new MineFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onInflate(inflater);
		// Inflated with a null parent, so the root's layout_ attributes in the XML are not
		// resolved against the container.
		View rootView = inflater.inflate(ResourceIds.Layout.fragment_tabhost_more, null);
		// 仅调试模式下长按标题
		TextView title = (TextView) rootView.findViewById(ResourceIds.Id2.title_left);
		if(MainApplication.debugMode) {
			title.setOnLongClickListener(longClickListener);
		}
		title.setText(ResourceIds.StringIds.tab_mine);
		photoView = (ImageView) rootView.findViewById(ResourceIds.Id2.mine_photo);
		photoView.setOnClickListener(this);
		nameText = (TextView) rootView.findViewById(ResourceIds.Id2.mine_name);
		idText = (TextView) rootView.findViewById(ResourceIds.Id2.mine_id);
		signatureText = (TextView) rootView.findViewById(ResourceIds.Id2.signature);
		loginTipsText = (TextView) rootView.findViewById(ResourceIds.Id2.login_tips);
		levelText = (TextView) rootView.findViewById(ResourceIds.Id2.level);
		homepageText = (TextView) rootView.findViewById(ResourceIds.Id2.homepage);
		homepageText.setOnClickListener(this);
		collectionItem = (CommonListWidget) rootView.findViewById(ResourceIds.Id2.more_collection);
		collectionItem.setItem(ResourceIds.Drawable2.more_collection, ResourceIds.StringIds.more_collection, true, 2);
		collectionItem.setOnClickListener(this);
		moneyItem = (CommonListWidget) rootView.findViewById(ResourceIds.Id2.more_money);
		moneyItem.setItem(ResourceIds.Drawable2.more_money_icon, ResourceIds.StringIds.more_money, true, 0);
		moneyItem.setOnClickListener(this);
		// 以下条目按用户类型显示
		issueItem = (CommonListWidget) rootView.findViewById(ResourceIds.Id2.more_issue);
		issueItem.setOnClickListener(this);
		timetableItem = (CommonListWidget) rootView.findViewById(ResourceIds.Id2.more_timetable);
		inviteItem = (CommonListWidget) rootView.findViewById(ResourceIds.Id2.more_invite);
		accountSettingItem = (CommonListWidget) rootView.findViewById(ResourceIds.Id2.more_account_setting);
		// A student gets the issue, timetable, invite and account rows with click listeners. A
		// teacher keeps only the issue row and hides the other three, so those rows never reach
		// onClick.
		if(MainApplication.userType == ROLE_STUDENT) {
			issueItem.setItem(ResourceIds.Drawable2.more_issue_icon, ResourceIds.StringIds.more_issue, true, 0);
			timetableItem.setItem(ResourceIds.Drawable2.more_timetable_icon, ResourceIds.StringIds.more_timetable, true, 3);
			timetableItem.setOnClickListener(this);
			inviteItem.setItem(ResourceIds.Drawable2.me_invite_icon, ResourceIds.StringIds.more_invite, true, 2, "赢2G流量");
			inviteItem.setOnClickListener(this);
			accountSettingItem.setItem(ResourceIds.Drawable2.me_account_setting, ResourceIds.StringIds.bind_mobile, true, 3,
					ResUtils.isMobileBound() ? "已绑定" : "未绑定");
			accountSettingItem.setRightTextColor(Color.parseColor("#c7bfc7"));
			accountSettingItem.setOnClickListener(this);
		} else if(MainApplication.userType == ROLE_TEACHER) {
			issueItem.setItem(ResourceIds.Drawable2.more_issue_icon, ResourceIds.StringIds.more_issue, true, 3);
			timetableItem.setVisibility(View.GONE);
			inviteItem.setVisibility(View.GONE);
			accountSettingItem.setVisibility(View.GONE);
		}
		settingItem = (CommonListWidget) rootView.findViewById(ResourceIds.Id2.more_setting);
		settingItem.setItem(ResourceIds.Drawable2.more_setting_icon, ResourceIds.StringIds.more_setting, true, 1);
		settingItem.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(MainApplication.userType == ROLE_STUDENT) {
			accountSettingItem.setRightText(ResUtils.isMobileBound() ? "已绑定" : "未绑定");
		}
		// 从主页回来时显示新上传的头像
		if(MainApplication.userInfo.isLoggedIn()) {
			// The message is queued, so updateUserInfo runs after onResume returns and reloads the
			// photo URL into photoView.
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Every handled id belongs to a row given this listener in onCreateView. A logged-out tap on
	 * any id goes to gotoLogin instead.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		String from = null;
		Class<?> clazz = null;
		int id = v.getId();
		if(MainApplication.userInfo.isLoggedIn()) {
			if(id == ResourceIds.Id2.mine_photo) {
				// Picks the photo URL for the current role. For any other userType, from stays
				// null and the empty check below skips the gallery.
				switch(MainApplication.userType) {
				case ROLE_STUDENT:
					from = MainApplication.userInfo.studentState.photo;
					break;
				case ROLE_TEACHER:
					from = MainApplication.userInfo.tutorState.photo;
				}
				if(!TextUtils.isEmpty(from)) {
					ArrayList<String> as = new ArrayList<String>();
					as.add(from);
					intent = new Intent(context, GalleryActivity.class);
					intent.putExtra("cur_Index", 0);
					intent.putStringArrayListExtra("image_url", as);
					startActivity(intent);
				}
			} else if(id == ResourceIds.Id2.homepage) {
				EventTracker.trackEvent(context, "dian_mine_home");
				switch(MainApplication.userType) {
				case ROLE_STUDENT:
					intent = new Intent(context, StudentDetailActivity.class);
					break;
				case ROLE_TEACHER:
					intent = new Intent(context, TeacherDetailActivity.class);
					break;
				}
				// intent stays null when userType is neither role, so no activity starts.
				if(intent != null) {
					intent.putExtra("user_id", String.valueOf(MainApplication.userInfo.userId));
					startActivity(intent);
				}
			} else if(id == ResourceIds.Id2.more_collection) {
				EventTracker.trackEvent(context, "dian_mine_cang");
				intent = new Intent(context, CollectionListActivity.class);
				startActivity(intent);
			} else if(id == ResourceIds.Id2.more_money) {
				EventTracker.trackEvent(context, "dian_mine_money");
				// If the class is not found, the exception is printed and clazz stays null, so the
				// tap does nothing.
				try {
					switch(MainApplication.userType) {
					case ROLE_STUDENT:
						clazz = Class.forName(STUDENT_ACTIVITY_PREFIX + "HuiyuanActivity");
						break;
					case ROLE_TEACHER:
						clazz = Class.forName(TEACHER_ACTIVITY_PREFIX + "HuiyuanActivity");
						break;
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				if(clazz != null) {
					intent = new Intent(context, clazz);
					startActivity(intent);
				}
			} else if(id == ResourceIds.Id2.more_issue) {
				EventTracker.trackEvent(context, "dian_mine_issue");
				startActivity(new Intent(context, MyIssuesActivity.class));
			} else if(id == ResourceIds.Id2.more_timetable) {
				EventTracker.trackEvent(context, "dian_mine_timetable");
				startActivity(new Intent(context, ScheduleActivity.class));
			} else if(id == ResourceIds.Id2.more_invite) {
				// Only students reach this branch, since the teacher's invite row is hidden and
				// unwired. Without a bound mobile number the user is first sent to bind one with
				// source 14; the account branch below passes 15 instead.
				EventTracker.trackEvent(getActivity(), "dian_mine_invite");
				try {
					if(!ResUtils.isMobileBound()) {
						startBindMobile(14);
					} else {
						// A failure to load InviteActivity or GOBindMobileActivity by name is
						// caught below, and the tap is dropped.
						intent = new Intent(context, Class.forName(STUDENT_ACTIVITY_PREFIX + "InviteActivity"));
						startActivity(intent);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else if(id == ResourceIds.Id2.more_account_setting) {
				EventTracker.trackEvent(getActivity(), "dian_mine_account");
				try {
					if(!ResUtils.isMobileBound()) {
						startBindMobile(15);
					} else {
						intent = new Intent(context, Class.forName(STUDENT_ACTIVITY_PREFIX
								+ "AccountSettingActivity"));
						startActivity(intent);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else if(id == ResourceIds.Id2.more_setting) {
				EventTracker.trackEvent(context, "dian_mine_setting");
				intent = new Intent(context, SystemSettingActivity.class);
				startActivity(intent);
			}
		} else {
			// Ids with no branch in gotoLogin, such as more_timetable, still open the login
			// screen, with an empty from.
			gotoLogin(id);
		}
	}

	/**
	 * Visibility switches at once, while text and photo change through the handler: 1 fills them
	 * from the current role's state, and 2 empties them and restores the default photo.
	 */
	@Override
	public void onLoginChanged(boolean isLoggedIn) {
		super.onLoginChanged(isLoggedIn);
		if(isLoggedIn) {
			showLoggedInViews();
			handler.sendEmptyMessage(1);
		} else {
			showLoggedOutViews();
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Declares throws Exception because Class.forName can fail; both callers catch it and drop the
	 * tap.
	 */
	private void startBindMobile(int source) throws Exception {
		Intent intent = new Intent(context, Class.forName(STUDENT_ACTIVITY_PREFIX + "GOBindMobileActivity"));
		intent.putExtra("source", source);
		startActivity(intent);
	}

	/**
	 * Called from MineHandler on message 1. It reads MainApplication.userInfo's state for the
	 * current role, so that state must be filled before the message is sent. For example, userId
	 * 42 and level 3 show "ID 42" and "Lv.3", and an empty signature shows the fixed placeholder
	 * text. For any other userType nothing changes.
	 */
	final void updateUserInfo() {
		switch(MainApplication.userType) {
		case ROLE_STUDENT:
			StudentInfo cur_student = MainApplication.userInfo.studentState;
			ImageLoader.getInstance().loadUrl(cur_student.photo, photoView);
			nameText.setText(cur_student.name);
			idText.setText("ID " + cur_student.userId);
			if(TextUtils.isEmpty(cur_student.signText)) {
				signatureText.setText("Ta很懒，什么也没留下~~");
			} else {
				signatureText.setText(cur_student.signText);
			}
			signatureText.requestFocus();
			levelText.setText("Lv." + String.valueOf(cur_student.level));
			break;
		case ROLE_TEACHER:
			ReviewSummary cur_teacher = MainApplication.userInfo.tutorState;
			ImageLoader.getInstance().loadUrl(cur_teacher.photo, photoView);
			nameText.setText(cur_teacher.tutorName);
			idText.setText("ID " + cur_teacher.userId);
			if(TextUtils.isEmpty(cur_teacher.signText)) {
				signatureText.setText("Ta很懒，什么也没留下~~");
			} else {
				signatureText.setText(cur_teacher.signText);
			}
			signatureText.requestFocus();
			levelText.setText("Lv." + String.valueOf(cur_teacher.level));
			break;
		}
	}

	/**
	 * Called on message 2. homepageText and loginTipsText are left to showLoggedOutViews, so only
	 * the profile text and the photo are reset here.
	 */
	final void clearUserInfo() {
		nameText.setText("");
		idText.setText("");
		signatureText.setText("");
		levelText.setText("");
		photoView.setImageResource(ResourceIds.Drawable2.default_photo_circle);
	}

	/**
	 * Shows the profile fields and hides the login tip. showLoggedOutViews is its exact inverse,
	 * and both must be kept in step when a profile view is added.
	 */
	private void showLoggedInViews() {
		nameText.setVisibility(View.VISIBLE);
		idText.setVisibility(View.VISIBLE);
		signatureText.setVisibility(View.VISIBLE);
		levelText.setVisibility(View.VISIBLE);
		homepageText.setVisibility(View.VISIBLE);
		loginTipsText.setVisibility(View.GONE);
	}

	private void showLoggedOutViews() {
		nameText.setVisibility(View.GONE);
		idText.setVisibility(View.GONE);
		signatureText.setVisibility(View.GONE);
		levelText.setVisibility(View.GONE);
		homepageText.setVisibility(View.GONE);
		loginTipsText.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps the tapped id to a Chinese source label, passed as the "from" extra along with
	 * inside_login true; ids with no match send an empty string.
	 */
	private void gotoLogin(int id) {
		String from = "";
		if(id == ResourceIds.Id2.mine_photo) {
			from = "我-我的头像";
		} else if(id == ResourceIds.Id2.homepage) {
			from = "我-我的主页";
		} else if(id == ResourceIds.Id2.more_collection) {
			from = "我-我的收藏";
		} else if(id == ResourceIds.Id2.more_money) {
			from = "我-我的钱包";
		} else if(id == ResourceIds.Id2.more_issue) {
			from = "我-我的难题";
		} else if(id == ResourceIds.Id2.more_invite) {
			from = "我-邀请送流量";
		} else if(id == ResourceIds.Id2.more_account_setting) {
			from = "我-账号管理";
		} else if(id == ResourceIds.Id2.more_setting) {
			from = "我-系统设置";
		}
		Intent i = new Intent(getActivity(), LoginActivity.class);
		i.putExtra("inside_login", true);
		i.putExtra("from", from);
		startActivity(i);
	}
}
