/*
 * Shows a student's profile page: name, ID, sex icon, signature, avatar, a region | school | grade
 * line, the xuetuan list and the teacher grid. onCreate binds views, reads the user_id extra to
 * choose self or other mode, then requests the public info; parseResult turns the reply's detail
 * object into a UserProfile that onComplete passes to showDetail. In self mode the avatar can be
 * replaced: camera (10) or picker (14 or 16) leads to crop (12), a confirm dialog and uploadPhoto,
 * and on REQUEST_PHOTO success the new URL is saved and the page reloaded. photoDialog is shared
 * with the listener classes that dismiss it.
 */
package com.ixraren.jixue.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.adapter.MyXuetuanAdapter;
import com.ixraren.jixue.adapter.TeacherAvatarAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.ComponentManager;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.Channel;
import com.ixraren.jixue.model.UserProfile;
import com.ixraren.jixue.model2.CityData;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ChatTypes;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 他人（学生）主页
 */
public class StudentDetailActivity extends SwipeBackActivity{

	/**
	 * Module id passed to RequestTask and matched against response.module in parseResult and
	 * onComplete.
	 */
	private static final int REQUEST_DETAIL = 0;
	
	private static final int REQUEST_PHOTO = 1;//头像
	
	/**
	 * Same value ModifyClickListener uses as its request code, so returning from the edit screen
	 * lands in this case of onActivityResult.
	 */
	private static final int REQUEST_EDIT = 2;//编辑
	
	//结构（界面显示）
	//titleBar lyout
	private TextView titleText;
	//个人信息 layout
	private RelativeLayout infoLayout;
	private TextView nameText;
	private TextView idText;
	private ImageView sexView;
	private TextView infoText;
	private TextView signatureText;
	private ImageView takePhotoView;
	private TextView modifyText;//修改资料
	private ImageView photoView;
	//学团数量
	private RelativeLayout xuetuanLayout;
	private TextView xuetuanCountText;
	//老师数量 
	private RelativeLayout teacherLayout;
	private TextView teacherPrefixText;//带有前缀名字的
	private TextView teacherCountText;
	//学团显示
	private ListView xuetuanList;
	//老师显示
	private GridView teacherGrid;

	//数据（数据传递接收）
	private UserProfile student;
	/**
	 * Decides which controls initData shows and which avatar URL showDetail loads.
	 */
	private boolean isSelf;//是否是查看自己的界面
	private int userId;//用户ID
	private ArrayList<Channel> xuetuans;//学团数据
	private MyXuetuanAdapter xuetuanAdapter;//动态学团数据的控制
	private ArrayList<UserProfile.TutorItem> teachers;//老师数据
	private TeacherAvatarAdapter teacherAdapter;// 动态学老师的控制
	/**
	 * Region and school each carry their own " | " separator, so when either is empty the info
	 * line shows no stray bar.
	 */
	private String gradeText;//用来保存年级
	private String regionText;//用来保存地区
	private String schoolText;
	
	//拿照片的点击事件
	private View.OnClickListener cameraListener = new CameraListener(this);
	private View.OnClickListener galleryListener = new GalleryListener(this);
	/**
	 * Confirm listener of the upload dialog shown after cropping; it calls uploadPhoto.
	 */
	private View.OnClickListener cropListener = new UploadListener(this);

	/**
	 * Package-visible so CameraListener, GalleryListener and UploadListener can dismiss it; holds
	 * whichever dialog was shown last, the photo source choice or the upload confirm.
	 */
	Dialog photoDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_student_detail);
		//title
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		titleText = (TextView)findViewById(ResourceIds.Id2.home_left);
		titleText.setText(ResUtils.getString2(ResourceIds.StringIds.title_activity_student_homepage));
		//view
		bindViews();
		//data
		initData();
		// Must follow initData because the request sends userId; false lets the request use a
		// cached reply.
		loadDetail(2, false);
	}
	
	private void initData() {
		// The id arrives as a string extra; a missing or non-numeric value makes Integer.valueOf
		// throw NumberFormatException.
		userId = Integer.valueOf(getIntent().getStringExtra("user_id"));
		isSelf = MainApplication.userInfo.userId==userId;
		if (isSelf) {//我的
			teacherPrefixText.setText("我的老师");
			takePhotoView.setVisibility(View.VISIBLE);
			modifyText.setVisibility(View.VISIBLE);
			modifyText.setOnClickListener(new ModifyClickListener(this));
			//聊天。点击隐藏
			findViewById(ResourceIds.Id2.btlayout).setVisibility(View.GONE);
		}else {
			teacherPrefixText.setText("Ta的老师");
			takePhotoView.setVisibility(View.GONE);
			modifyText.setVisibility(View.GONE);
			findViewById(ResourceIds.Id2.chat_btn).setOnClickListener(this);
		}
		
		xuetuans = new ArrayList<Channel>();
		teachers = new ArrayList<UserProfile.TutorItem>();
		xuetuanAdapter = new MyXuetuanAdapter(this, xuetuans);
		teacherAdapter = new TeacherAvatarAdapter(teachers);
		
		xuetuanList.setAdapter(xuetuanAdapter);
		teacherGrid.setAdapter(teacherAdapter);
		// Rows are display-only; navigation to the full lists goes through the xuetuanLayout and
		// teacherLayout headers.
		xuetuanList.setEnabled(false);//能不能点击
		teacherGrid.setEnabled(false);
	}
	
	private void bindViews() {
		//个人信息layout
		infoLayout = (RelativeLayout)findViewById(ResourceIds.Id2.info_layout);
		infoLayout.setBackgroundResource(ResourceIds.Drawable2.back_student_detail);
		//头像--启动对应动作的
		modifyText = (TextView)findViewById(ResourceIds.Id2.modify);
		photoView = (ImageView)findViewById(ResourceIds.Id2.photo);
		// The avatar opens a full-size view, while the camera badge below starts the avatar
		// change; both route to onClick.
		photoView.setOnClickListener(this);
		takePhotoView = (ImageView)findViewById(ResourceIds.Id2.take_photo);
		takePhotoView.setOnClickListener(this);
		//名字
		nameText = (TextView)findViewById(ResourceIds.Id2.name);
		//id
		idText = (TextView)findViewById(ResourceIds.Id2.id);
		//性别
		sexView = (ImageView)findViewById(ResourceIds.Id2.sex);
		//信息（年级-地区-学校）
		infoText = (TextView)findViewById(ResourceIds.Id2.info);
		//签名
		signatureText = (TextView)findViewById(ResourceIds.Id2.signature);
		//我，或者ta的学团数量
		xuetuanCountText = (TextView)findViewById(ResourceIds.Id2.xuetuan_number);
		
		teacherCountText = (TextView)findViewById(ResourceIds.Id2.teacher_number);
		
		//学团列表
		xuetuanList = (ListView)findViewById(ResourceIds.Id2.xuetuan_list);
		
		//老师网格	
		teacherGrid = (GridView)findViewById(ResourceIds.Id2.teacher_grid);
		//去学团列表
		xuetuanLayout = (RelativeLayout)findViewById(ResourceIds.Id2.xuetuan_layout);
		xuetuanLayout.setOnClickListener(this);
		//去老师列表
		teacherLayout = (RelativeLayout)findViewById(ResourceIds.Id2.teacher_layout);
		teacherLayout.setOnClickListener(this);
		
		teacherPrefixText = (TextView)findViewById(ResourceIds.Id2.teacher_pre);
	}
	
	/**
	 * forceLoadNetwork sets skipCache, so retries, edits and uploads fetch a fresh profile; the
	 * REQUEST_DETAIL module routes the reply to showDetail.
	 */
	private void loadDetail(int requestId, boolean forceLoadNetwork) {
		new RequestTask(REQUEST_DETAIL, ApiEndpoints.studentPubInfoUrl, 2, this, requestId, true).setSkipCache(forceLoadNetwork).executeTask(new String[]{"user_id", ""+userId});
	}

	/**
	 * Ignores anything that is not a UserProfile, which covers the null parseResult returns when
	 * parsing fails.
	 */
	private void showDetail(Object result) {//先展示到页面
		if (result instanceof UserProfile) {
			student = (UserProfile) result;
			nameText.setText(student.name);
			idText.setText("ID  "+student.userId);
			// sex 0 shows the male icon, 1 the female icon; any other value leaves the layout's
			// default.
			if (student.sex==0) {
				sexView.setImageResource(ResourceIds.Drawable2.icon_male);
			}else if (student.sex==1) {
				sexView.setImageResource(ResourceIds.Drawable2.icon_female);
			}
			if (!TextUtils.isEmpty(student.signText)) {
				signatureText.setText(student.signText);
				signatureText.requestFocus();
			}else {
				signatureText.setText("Ta很懒，什么也没留下~~");
			}
			//头像
			if (isSelf) {
				// On one's own page the avatar comes from the logged-in user's state, which
				// saveAvatarUrl updates right after an upload.
				ImageLoader.getInstance().loadUrl(MainApplication.userInfo.studentState.photo, photoView);
			}else {
				ImageLoader.getInstance().loadUrl(student.photo, photoView);
			}
			//信息
			gradeText = GradeConfig.getInstance().getGradeName(student.grade);
			// City names are looked up only when a city table is registered in ComponentManager
			// under "city".
			Object cityDataObject = ComponentManager.getInstance().getData("city");
			if (cityDataObject!=null) {
				CityData cd = (CityData) cityDataObject;
				String provice = cd.getProvinceName(String.valueOf(student.province));
				// "不限" (unrestricted) counts as no province and gives an empty region.
				if (provice!=null&&!provice.equals("不限")) {
					// The four municipalities show only the province name; e.g. province 北京 gives
					// "北京 | ", while 江苏 with city 南京 gives "江苏 南京 | ".
					if (provice.equals("北京")||provice.equals("天津")||provice.equals("上海")||provice.equals("重庆")) {
						regionText = provice+" | ";
					}else {
						String city = cd.getCityName(String.valueOf(student.province), String.valueOf(student.city));
						if (city!=null&&!city.equals("不限")) {
							regionText = provice + " "+city + " | ";
						}else {
							regionText = provice + " | ";
						}
					}
				}else {
					regionText = "";
				}
			}
			if (TextUtils.isEmpty(student.school)) {
				schoolText = "";
			}else {
				schoolText = student.school + " | ";
			}
			// Example: region "江苏 南京 | ", school "X中学 | ", grade "高一" gives "江苏 南京 | X中学 | 高一";
			// with no school it becomes "江苏 南京 | 高一".
			infoText.setText(regionText+schoolText+gradeText);
			if (student.sex==1) {
				// Only female profiles swap in the female icon at the left of the info line.
				infoText.setCompoundDrawables(ResUtils.getDrawable2(ResourceIds.Drawable2.xuetuan_icon_female), null, null, null);
			}
			//学团数量
			if (student.xuetuansTotal!=0) {
				xuetuanCountText.setText(String.valueOf(student.xuetuansTotal));
				xuetuans.clear();
				xuetuans.addAll(student.xuetuans);
				xuetuanAdapter.notifyDataSetChanged();
				// Runs after notifyDataSetChanged so the height is measured from the new rows.
				fitListHeight(xuetuanList);
			}else {
				xuetuanLayout.setVisibility(View.GONE);
			}
			//老师数量
			if (student.tutorsTotal!=0) {
				teacherCountText.setText(String.valueOf(student.tutorsTotal));
				teachers.clear();
				teachers.addAll(student.tutors);
				teacherAdapter.notifyDataSetChanged();
			}else {
				teacherLayout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id==ResourceIds.Id2.home) {
			closeActivity();
		}else if (id==ResourceIds.Id2.retry) {
			// Retry forces a network load, bypassing any cached reply.
			loadDetail(2, true);
		}else if (id==ResourceIds.Id2.xuetuan_layout) {
			Intent intent = new Intent(this, MyXuetuanListActivity.class);
			// user_id is sent here as an int, unlike the string extra this activity itself reads.
			intent.putExtra("user_id", userId);
			intent.putExtra("isself", isSelf);
			startActivity(intent);
		}else if (id==ResourceIds.Id2.teacher_layout) {
			Intent intent = new Intent(this, MyTeacherListActivity.class);
			intent.putExtra("user_id", userId);
			intent.putExtra("isself", isSelf);
			startActivity(intent);
		}else if (id==ResourceIds.Id2.photo) {
			// Needs a loaded profile; before the first reply the tap does nothing.
			if (student!=null) {
				ArrayList<String> imageList = new ArrayList<String>();
				imageList.add(student.fullPhoto);
				Intent intent = new Intent(this, GalleryActivity.class);
				intent.putExtra("cur_Index", 0);
				intent.putStringArrayListExtra("image_url", imageList);
				startActivity(intent);
			}
		}else if (id==ResourceIds.Id2.take_photo) {
			// Kept in photoDialog so the camera and gallery listeners can dismiss it after
			// launching.
			photoDialog = DialogHelper.getInstance().showPhotoSourceDialog(this, cameraListener, galleryListener);
		}else if (id==ResourceIds.Id2.chat_btn) {
			if (student!=null) {
				Intent intent = new Intent(this, XuetuanChatActivity.class);
				intent.putExtra("source", 5);
				Contact con = buildContact();
				intent.putExtra("contact", con);
				startActivity(intent);
				// This page is closed once the chat screen is started.
				closeActivity();
			}
		}
	}
	
	@Override
	public Object parseResult(Response response) {
		// Builds a UserProfile from the reply's "detail" object for REQUEST_DETAIL only; other
		// modules and any JSON error yield null, which showDetail then ignores.
		Object result = null;
		try {
			switch (response.module) {
			case REQUEST_DETAIL:
				JSONObject json = new JSONObject(response.result.resultString);
				JSONObject detail = json.getJSONObject("detail");
				result = UserProfile.parse(detail);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onSuccess(Response response) {
		super.onSuccess(response);
		// Forwards successes to onComplete so both paths share the resultCode check and module
		// dispatch.
		onComplete(response);
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		// Replies with a non-zero result code are dropped without feedback.
		if (response.result.resultCode==0) {
			switch (response.module) {
			case REQUEST_DETAIL:
				showDetail(response.result.payload);
				break;
			// saveAvatarUrl runs first; if it throws, the reload and the success toast are
			// skipped.
			case REQUEST_PHOTO:
				try {
					saveAvatarUrl(response.result.resultString);
					loadDetail(2, true);
					ToastHelper.showToast(ResourceIds.StringIds.toast_ok_photo);
				} catch (Exception e) {
					if (MainApplication.debugMode) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_EDIT:
			// Any return from the edit screen, even a cancel, reloads the profile from the
			// network.
			loadDetail(2, true);
			break;
		case 10://拍照完成
			// createCropIntent takes only this activity, so the capture's result data is not
			// consulted here.
			if (resultCode!=RESULT_CANCELED) {
				Intent intent = IntentHelper.createCropIntent(this);
				startActivityForResult(intent, 12);
			}
			break;
		case 12://裁剪完成
			if (resultCode!=RESULT_CANCELED) {
				// Nothing is uploaded until the user confirms; the dialog's cropListener then
				// calls uploadPhoto.
				photoDialog = DialogHelper.getInstance().showUploadAvatarConfirm(this, cropListener);
			}
			break;
		case 14://KitKat 之前选图
			// Needs a non-cancelled result and returned data; a missing URI shows a failure toast.
			if (resultCode!=RESULT_CANCELED&&data!=null) {
				Uri uri = data.getData();
				if (uri!=null) {
					Intent intent = IntentHelper.createCropIntentFromContentUri(this, uri);
					startActivityForResult(intent, 12);
				}else {
					ToastHelper.showToastText("选择图片失败");
				}
			}
			break;
		case 16://KitKat 及以后选图
			// A missing URI here ends without a toast, unlike case 14.
			if (resultCode!=RESULT_CANCELED&&data!=null) {
				Uri uri = data.getData();
				if (uri!=null) {
					Intent intent = IntentHelper.createCropIntentFromUriForApp(this, uri);
					startActivityForResult(intent, 12);
				}
			}
			break;

		// Looks up the MediaStore DATA column for the returned URI and passes that value to the
		// same upload request as uploadPhoto.
		case 17:
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					String filepath = uri.toString().substring(10,
							uri.toString().length());
				}
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uri, proj, null,
						null,
						null);
				cursor.moveToFirst();
				int index = cursor.getColumnIndex(proj[0]);
				String filType = cursor.getString(index);
				cursor.close();
				new RequestTask(REQUEST_PHOTO, ApiEndpoints.uploadUrl, 12, this).executeTask(new String[]{"photo", "photo.jpg", filType});
			}
			break;
		default:
			break;
		}
	}
	
	//upload
	final void uploadPhoto() {
		// Sends the crop output at FileUtils.tempImagePath with the "photo" and "photo.jpg"
		// arguments; the reply returns as REQUEST_PHOTO in onComplete.
		new RequestTask(REQUEST_PHOTO, ApiEndpoints.uploadUrl, 12, this).executeTask(new String[]{"photo", "photo.jpg", FileUtils.tempImagePath});
	}
	
	/**
	 * Sets the list's height to the sum of every row's height plus the dividers between rows, so
	 * all rows are laid out at once instead of scrolling inside the list.
	 */
	public void fitListHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: 3 rows of 60px with a 2px divider give 180 + 2 × 2 = 184px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	
	/**
	 * Builds the chat contact from the loaded profile; callers must ensure student is non-null, as
	 * onClick does.
	 */
	private Contact buildContact() {
		Contact con = new Contact(student.name, student.cid, student.userId);
		con.photo = student.photo;
		con.chatType = ChatTypes.ChatType.fromUserType(1);
		con.userType = 1;
		con.channel_type = 1;
		return con;
	}
	/**
	 * Reads detail.url from the upload reply, writes it to both the logged-in user's state and the
	 * shown profile, then reloads the avatar; a missing key throws into onComplete's catch.
	 */
	private void saveAvatarUrl(String result) throws Exception {
		JSONObject json = new JSONObject(result);
		JSONObject detail = json.getJSONObject("detail");
		MainApplication.userInfo.studentState.photo = detail.getString("url");
		student.photo = MainApplication.userInfo.studentState.photo;
		ImageLoader.getInstance().loadUrl(student.photo, photoView);
	}
}
