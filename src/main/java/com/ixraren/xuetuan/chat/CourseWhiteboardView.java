/*
 * Shows a course whiteboard as a ViewPager of board pages with a page counter, an overlay mask
 * with course and teacher details, a course start or end button and a share entry. After the
 * layout constructs it, bindCourse must run to look up the mask views and create the share
 * service. setType, onResult, showCourse and setBoardData then decide what is shown. boardMode,
 * userRole and isTeacher are the shared state that choose backgrounds, button text and which masks
 * appear. A handler made in the constructor hides the update toast after a delay and runs the
 * delayed mask-hiding tasks.
 */
package com.ixraren.xuetuan.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.GalleryActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.adapter.WhiteboardPagerAdapter;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.listener.ResultCallback;
import com.ixraren.jixue.model.ChannelDetail;
import com.ixraren.jixue.model.CourseInfo;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.CourseHost;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

public class CourseWhiteboardView extends FrameLayout implements Handler.Callback, ViewPager.OnPageChangeListener,
		View.OnClickListener, ResultCallback {
	
	/**
	 * Message code that handleMessage matches to hide toastText.
	 */
	private static final int MSG_HIDE_TOAST = 15;
	/**
	 * Delay before the toast-hiding message is delivered.
	 */
	private static final long TOAST_DELAY_MS = 2000;
	
	private View mainLayout;
	private ViewPager boardPager;
	private WhiteboardPagerAdapter boardAdapter;
	private TextView dotsText, toastText, bottomText;
	private int courseId, currentPage;
	/** pageSelectCount counts page selections */
	private int boardMode = 1, pageSelectCount = 1;
	/**
	 * isTeacher and userRole are set together only by onResult; until then they are false and 0.
	 */
	boolean isTeacher;
	private int userRole;
	/**
	 * Kept so refreshLiveState can redraw the count with the right suffix.
	 */
	private int audienceCount;
	
	private Handler uiHandler;
	/**
	 * Kept so showMask and hideMask can remove the pending hide from uiHandler before reposting or
	 * hiding.
	 */
	private Runnable hideMaskTask;
	
	/**
	 * Looked up in bindCourse, so they are null until it runs; setType(3), toggleMask and onResult
	 * in mode 3 rely on them.
	 */
	View maskTop, maskBottom;
	private TextView teacherInfoText, nameText, audienceText, courseButton;
	private ImageView backButton, photoView, fullSizeButton, ongoingImage, liveIcon;
	
	private String courseSubject, courseName, courseCover;
	
	/** On-share Begin */
	
	UMSocialService shareService;
	private ImageView liveShareButton;
	/** Dialog for show grid of share */
	Dialog shareDialog;
	/**
	 * Gate for the share button; while it is null, logged-in users get no share dialog.
	 */
	private ShareClickListener shareClickListener;
	
	public interface ShareClickListener {
		boolean canShare();
	}
	
	/** Live share section END */
	
	private String boardIndexes = "";

	/**
	 * ShareTargetClickListener reads this with shareService when posting to a platform.
	 */
	Context hostContext;

	private int pendingStatus;
	
	/**
	 * The handler uses this view as its callback, so delayed MSG_HIDE_TOAST messages arrive in
	 * handleMessage.
	 */
	public CourseWhiteboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hostContext = context;
		uiHandler = new Handler(this);
		initViews();
	}
	
	private void initViews() {
		inflate(getContext(), ResourceIds.Layout.layout_lesson_whiteboard, this);

		mainLayout = findViewById(ResourceIds.Id2.main_layout);
		liveShareButton = (ImageView) findViewById(ResourceIds.Id2.live_share);
		liveShareButton.setOnClickListener(this);
		// Share button only appears when MainApplication.userType is 1; the check runs once, at
		// inflation.
		liveShareButton.setVisibility(MainApplication.userType == 1 ? View.VISIBLE : View.GONE);

		boardPager = (ViewPager) findViewById(ResourceIds.Id2.course_pager);
		boardPager.setOnPageChangeListener(this);
		boardAdapter = new WhiteboardPagerAdapter(getContext());
		boardPager.setAdapter(boardAdapter);

		dotsText = (TextView) findViewById(ResourceIds.Id2.course_dots_text);
		toastText = (TextView) findViewById(ResourceIds.Id2.course_toast_text);
		bottomText = (TextView) findViewById(ResourceIds.Id2.course_bottom_text);
		
		LayoutParams params = (LayoutParams) mainLayout.getLayoutParams();
		// -1 is match-parent width; the height is set by getCourseWhiteBoardHeight.
		params.width = -1;
		params.height = getCourseWhiteBoardHeight();
		mainLayout.setLayoutParams(params);
	}
	
	/**
	 * Must run before setType(3), toggleMask, onResult or shareCourse, since it sets the views and
	 * the shareService those use.
	 */
	public void bindCourse(String name, int audienceCount, String nextName, int userRole) {
		maskTop = findViewById(ResourceIds.Id2.mask_top);
		backButton = (ImageView) findViewById(ResourceIds.Id2.back);
		nameText = (TextView) findViewById(ResourceIds.Id2.name);
		audienceText = (TextView) findViewById(ResourceIds.Id2.audience);
		teacherInfoText = (TextView) findViewById(ResourceIds.Id2.teacher_info);
		ongoingImage = (ImageView) findViewById(ResourceIds.Id2.ongoing_image);
		liveIcon = (ImageView)findViewById(ResourceIds.Id2.icon_live);
		
		// Uses the userRole parameter, not the field, which only onResult sets; 0 picks the first
		// icon and any other value the second.
		liveIcon.setImageResource(userRole == 0 ? ResourceIds.Drawable2.live_room_live1 : ResourceIds.Drawable2.live_room_live2);

		maskBottom = findViewById(ResourceIds.Id2.mask_bottom);
		courseButton = (TextView) findViewById(ResourceIds.Id2.bt_course);
		photoView = (ImageView) findViewById(ResourceIds.Id2.photo);
		fullSizeButton = (ImageView) findViewById(ResourceIds.Id2.full_size);
		
		// Names longer than five characters are cut to five, so ABCDEFG shows ABCDE; null passes
		// through unchanged.
		name = name != null && name.length() > 5 ? name.substring(0, 5) : name;
		nameText.setText(name);
		this.audienceCount = audienceCount;
		audienceText.setText(audienceCount + "人在线");
		// The prefix keeps this string non-empty, so the bottom text is always shown here.
		showBottomText("下节预告: " + nextName);
		
		backButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
		fullSizeButton.setOnClickListener(this);
		courseButton.setOnClickListener(this);
		mainLayout.setOnClickListener(this);
		
		/** Init share service */
		shareService = ShareHelper.createService(hostContext);
	}
	
	/**
	 * With screenWidth 1080 this gives 405 / 720 * 1080 = 607.5, truncated to 607.
	 */
	public static int getCourseWhiteBoardHeight() {
		return  (int) (405 / (float) 720 * MainApplication.screenWidth);
	}

	/**
	 * Mode 3 also shows both masks and posts a HideMaskTask that hides them after 5000 ms; other
	 * modes change only boardMode.
	 */
	public void setType(int type) {
		boardMode = type;
		if (type == 3) {
			maskTop.setVisibility(View.VISIBLE);
			maskBottom.setVisibility(View.VISIBLE);
			hideMaskTask = new HideMaskTask(this);
			uiHandler.postDelayed(hideMaskTask, 5000);
		}
	}

	/**
	 * Null or empty text uses INVISIBLE, so the view keeps its layout space.
	 */
	public void showBottomText(String text) {
		if (TextUtils.isEmpty(text)) {
			bottomText.setVisibility(View.INVISIBLE);
		} else {
			bottomText.setVisibility(View.VISIBLE);
			bottomText.setText(text);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.main_layout) {
			toggleMask();
		} else if (id == ResourceIds.Id2.photo) {
			
		} else if (id == ResourceIds.Id2.full_size) {
			// Opens the gallery only when pages exist, starting at the current page with all image
			// URLs; the context must be an Activity.
			if (boardAdapter.getCount() > 0) {
	            Intent intent = new Intent(getContext(), GalleryActivity.class);
	            intent.putExtra("cur_Index", boardPager.getCurrentItem());
	            intent.putExtra("screen_orientation", 0);
	            intent.putStringArrayListExtra("image_url", boardAdapter.getImageUrls());
	            Activity activity = (Activity)getContext();
	            activity.startActivity(intent);
	        }
		} else if (id == ResourceIds.Id2.back) {
			EventTracker.trackEvent(getContext(), "dian_liveroom_back");
			((Activity) getContext()).finish();
		} else if (id == ResourceIds.Id2.bt_course) {
			// Role 3 ends the course for a teacher and starts it for anyone else, through the
			// context as CourseHost; role 2 only shows a waiting toast, other roles do nothing.
			if (isTeacher) {
				switch (userRole) {
				case 2:
					ToastHelper.showToastText("对不起，还没有到您的操作时间，请耐心等待～");
					break;
				case 3:
					((CourseHost) getContext()).endCourse();
					break;

				default:
					break;
				}
			} else {
				switch (userRole) {
				case 2:
					ToastHelper.showToastText("对不起，还没有到您的上课时间，请耐心等待～");
					break;
				case 3:
					((CourseHost) getContext()).startCourse();
					break;
				default:
					break;
				}
			}
		} else if (id == ResourceIds.Id2.live_share) {
			// The dialog is stored so ShareTargetClickListener can dismiss it after a pick; users
			// who are not logged in get the login screen instead.
			if (MainApplication.userInfo.isLoggedIn()) {
				if (shareClickListener != null && shareClickListener.canShare()) {
					shareDialog = DialogHelper
							.getInstance()
							.showShareGrid(hostContext,
									new ShareTargetClickListener(this), false);
				}
			} else {
				hostContext.startActivity(IntentHelper.createLoginIntent(hostContext,
						true, "直播大厅—分享"));
			}
		}
	}
	
	/**
	 * Passes the content to ShareHelper.shareToAll with the service created in bindCourse.
	 */
	public void shareCourse(final String title, final String url, final String icon, final String content) {
		ShareHelper.shareToAll(hostContext, shareService, title, url, icon, content);
	}
	
	public void setOnShareClickListner(ShareClickListener clickListener) {
		this.shareClickListener = clickListener;
	}

	/**
	 * With no items the default background depends on mode and role, and in mode 3 a non-teacher's
	 * background is left alone; otherwise a plain colour per mode is set.
	 */
	public void setBoardData(ArrayList<CourseInfo.WhiteboardItem> items, ArrayList<ChannelDetail.RecommendGroup> groups, boolean move2Last) {
		if (items.size() == 0) {
			switch (boardMode) {
			case 3:
				if (isTeacher) {
					if (userRole == 3) {
						setBackgroundResource(ResourceIds.Drawable2.liveroom_defback_teacher);
					} else {
						setBackgroundResource(ResourceIds.Drawable2.liveroom_defback_other);
					}
				}
				break;
			default:
				setBackgroundResource(userRole == 3 ? ResourceIds.Drawable2.lesson_defback_tuanzhang : ResourceIds.Drawable2.lesson_defback_other);
				break;
			}
		} else {
			switch (boardMode) {
			case 3:
				setBackgroundColor(getResources().getColor(ResourceIds.Color2.back_live_course_picture));
				break;
			default:
				setBackgroundColor(getResources().getColor(ResourceIds.Color2.back_course_picture));
				break;
			}
		}
		
		// Checked before setData, so the new item count is compared with the adapter's count from
		// before this update.
		if (items.size() != boardAdapter.getCount() && boardMode == 1 && userRole != 3) {
			toastText.setVisibility(View.VISIBLE);
			uiHandler.sendEmptyMessageDelayed(MSG_HIDE_TOAST, TOAST_DELAY_MS);
		}

		boardAdapter.setData(items, groups, boardMode);
		updatePageIndicator(items.size());
		// Runs after setData so the last index reflects the new data.
		if (move2Last) {
			boardPager.setCurrentItem(boardAdapter.getCount() - 1, true);
		}
		// Indices 4, 7 and 9 become 4,7,9 with no trailing comma; an empty list gives an empty
		// string.
		StringBuilder builder = new StringBuilder();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			builder.append(items.get(i).boardIndex);
			if (i != size - 1) {
				builder.append(",");
			}
		}
		boardIndexes = builder.toString();
	}

	/**
	 * Shows the current whiteboard page and the total.
	 */
	private void updatePageIndicator(int total) {
		// currentPage 2 with total 5 shows 3/5; a total of 0 or less clears and hides the counter.
		if (total > 0) {
			dotsText.setVisibility(View.VISIBLE);
			dotsText.setText(String.valueOf(currentPage + 1) + "/" + total);
		} else {
			dotsText.setText("");
			dotsText.setVisibility(View.INVISIBLE);
		}
	}

	public int getCourseId() {
		return courseId;
	}
	
	public String getBoardIndexes() {
		return boardIndexes;
	}

	public int getBoardCount() {
		return boardAdapter.getCount();
	}
	
	/**
	 * A later reset replaces this adapter with a fresh one.
	 */
	public void setWhiteboardAdapter(WhiteboardPagerAdapter adapter) {
		boardAdapter = adapter;
		boardPager.setAdapter(boardAdapter);
	}
	
	/**
	 * Prepares for a new course: sets the default background by mode and role, empties the adapter
	 * and clears course id, page and board indexes.
	 */
	public void showCourse(int courseId) {
		setVisibility(VISIBLE);
		switch (boardMode) {
		case 3:
			if (userRole == 3) {
				setBackgroundResource(ResourceIds.Drawable2.liveroom_defback_teacher);
			} else {
				setBackgroundResource(ResourceIds.Drawable2.liveroom_defback_other);
			}
			break;
		default:
			setBackgroundResource(userRole == 3 ? ResourceIds.Drawable2.lesson_defback_tuanzhang : ResourceIds.Drawable2.lesson_defback_other);
			break;
		}
		boardAdapter.setData(new ArrayList<CourseInfo.WhiteboardItem>(), new ArrayList<ChannelDetail.RecommendGroup>(), boardMode);
		this.courseId = courseId;
		this.currentPage = 0;
		boardIndexes = "";
	}

	/**
	 * Outside mode 3 the whole view is also hidden.
	 */
	public void reset() {
		boardAdapter = new WhiteboardPagerAdapter(getContext());
		boardPager.setAdapter(boardAdapter);
		if (boardMode != 3) {
			setVisibility(GONE);
		}
		courseId = 0;
		currentPage = 0;
		boardIndexes = "";
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message counts as handled; only MSG_HIDE_TOAST has an effect.
		switch (msg.what) {
		case MSG_HIDE_TOAST:
			toastText.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		return true;
	}
	
	public void toggleMask() {
		// maskTop's visibility alone stands for the mask state.
		if (maskTop.getVisibility() != View.VISIBLE) {
			showMask();
		} else {
			hideMask();
		}
	}
	
	private void showMask() {
		maskTop.setVisibility(View.VISIBLE);
		Animation showTopAnim = AnimationUtils.loadAnimation(getContext(), ResourceIds.Anim.liveroom_mask_show_top);
		maskTop.startAnimation(showTopAnim);
		// The bottom mask is shown only for teachers.
		if (isTeacher) {
			maskBottom.setVisibility(View.VISIBLE);
			Animation showBottomAnim = AnimationUtils.loadAnimation(getContext(), ResourceIds.Anim.liveroom_mask_show_bottom);
			maskBottom.startAnimation(showBottomAnim);
		}
		// Any pending hide is removed and reposted, so the mask hides 5000 ms after the latest
		// show; a task is created only if none exists yet.
		if (hideMaskTask != null) {
			uiHandler.removeCallbacks(hideMaskTask);
		} else {
			hideMaskTask = new ShowMaskTask(this);
		}
		uiHandler.postDelayed(hideMaskTask, 5000);
	}
	
	final void hideMask() {
		// Removing the pending hide stops it from firing again after this manual hide.
		if (hideMaskTask != null) {
			uiHandler.removeCallbacks(hideMaskTask);
		}
		Animation goneTopAnim = AnimationUtils.loadAnimation(getContext(), ResourceIds.Anim.liveroom_mask_gone_top);
		goneTopAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// maskTop is hidden only once its exit animation ends.
				maskTop.setVisibility(View.INVISIBLE);
				maskTop.setVisibility(View.GONE);
			}
		});
		maskTop.startAnimation(goneTopAnim);
		if (isTeacher) {
			Animation goneBottomAnim = AnimationUtils.loadAnimation(getContext(), ResourceIds.Anim.liveroom_mask_gone_bottom);
			maskBottom.startAnimation(goneBottomAnim);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only teachers track the page while scrolling; for others currentPage and the counter
		// stay as they were.
		if (isTeacher) {
			currentPage = position;
			updatePageIndicator(boardAdapter.getCount());
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Counts selections for every user; getPageSelectCount returns the total.
		pageSelectCount++;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onResult(boolean isTeacher, int userRole) {
		this.isTeacher = isTeacher;
		this.userRole = userRole;
		// Mode 3 rebuilds the live state; modes 1 and 2 set the lesson background; other modes
		// only store the values.
		switch (boardMode) {
		case 3:
			refreshLiveState();
			break;
		case 1:
		case 2:
			setBackgroundResource(userRole == 3 ? ResourceIds.Drawable2.lesson_defback_tuanzhang : ResourceIds.Drawable2.lesson_defback_other);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Hides the page counter, then sets up either the teacher view (bottom mask, running
	 * animation, end button) or the audience view (default background, emptied adapter, stopped
	 * animation, start button). The ongoing image drawable must be an AnimationDrawable.
	 */
	private void refreshLiveState() {
		updatePageIndicator(0);
		if (isTeacher) {
			maskBottom.setVisibility(View.VISIBLE);
			ongoingImage.setVisibility(View.VISIBLE);
			audienceText.setText(audienceCount + "人上课");
			((AnimationDrawable) ongoingImage.getDrawable()).start();
			// Button hidden for roles 0 and 1, gray for 2, green for 3; other roles leave it
			// unchanged.
			switch (userRole) {
			case 0:
			case 1:
				courseButton.setVisibility(View.GONE);
				break;
			case 2:
				courseButton.setVisibility(View.VISIBLE);
				courseButton.setText(ResourceIds.StringIds.bt_course_end);
				courseButton.setBackgroundResource(ResourceIds.Drawable2.bt_back_gray_corner);
				break;
			case 3:
				courseButton.setVisibility(View.VISIBLE);
				courseButton.setText(ResourceIds.StringIds.bt_course_end);
				courseButton.setBackgroundResource(ResourceIds.Drawable2.bt_back_green_corner);
				break;
			}
		} else {
			setBackgroundResource(ResourceIds.Drawable2.liveroom_defback_other);
			if (boardAdapter.getCount() > 0) {
				boardAdapter.reset();
			}
			maskBottom.setVisibility(View.INVISIBLE);
			((AnimationDrawable) ongoingImage.getDrawable()).stop();
			ongoingImage.setVisibility(View.GONE);
			audienceText.setText(audienceCount + "人在线");
			switch (userRole) {
			case 0:
			case 1:
				courseButton.setVisibility(View.GONE);
				break;
			case 2:
				courseButton.setVisibility(View.VISIBLE);
				courseButton.setText(ResourceIds.StringIds.bt_course_start);
				courseButton.setBackgroundResource(ResourceIds.Drawable2.bt_back_gray_corner);
				break;
			case 3:
				courseButton.setVisibility(View.VISIBLE);
				courseButton.setText(ResourceIds.StringIds.bt_course_start);
				courseButton.setBackgroundResource(ResourceIds.Drawable2.bt_back_green_corner);
				break;
			}
		}
	}
	
	public void setTeacherInfo(String name, String avatar, String subject, String courseName) {
		// The teacher line reads subject | name, and courseName goes to the bottom text.
		ImageLoader.getInstance().loadUrl(avatar, photoView);
		showBottomText(courseName);
		teacherInfoText.setText(subject + " | " + name);
	}
	
	public int getPageSelectCount() {
		return pageSelectCount;
	}

	public void setAudienceCount(int audienceCount) {
		this.audienceCount = audienceCount;
		// Uses the same suffixes as refreshLiveState, one for teachers and another for everyone
		// else.
		if (isTeacher) {
			audienceText.setText(audienceCount + "人上课");
		} else {
			audienceText.setText(audienceCount + "人在线");
		}
	}
	
}
