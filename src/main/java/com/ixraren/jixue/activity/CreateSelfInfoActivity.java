/*
 * Collects a new student's nickname, grade, region and school, then saves them to the server. The
 * nickname comes from an intent extra and the grade from the preference store; grade, province,
 * city and school come back from picker activities through onActivityResult, keyed by the CODE_
 * request codes. Picking a different region clears the chosen school, and the school picker needs
 * the region's codes, so a region must be set first. On Done, submit validates and posts the
 * profile; a successful save stores the grade and fetches the full profile, and the screen closes
 * once that profile is parsed.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

public class CreateSelfInfoActivity extends SwipeBackActivity {

	/**
	 * Package-private, like nicknameImage, deleteImage and errorTips, because
	 * NicknameFocusListener and NicknameTextWatcher update these views directly.
	 */
	EditText nicknameEdit;
	ImageView nicknameImage;
	ImageView deleteImage;

	private RelativeLayout gradeLayout;
	private ImageView gradeImage;
	private TextView gradeText;

	private RelativeLayout locationLayout;
	private ImageView locationImage;
	private TextView locationText;

	private RelativeLayout schoolLayout;
	private ImageView schoolImage;
	private TextView schoolText;

	private TextView doneButton;

	/**
	 * These values serve two purposes. Some are startActivityForResult request codes: TWO for
	 * grade, THREE for province, FOUR for city and FIVE for school. Others are RequestTask module
	 * ids: NONE for the save and SIX for the profile fetch. onComplete and onActivityResult switch
	 * on them, so changing a value means changing the matching case.
	 */
	private static final int CODE_NONE = 0;
	private static final int CODE_ONE = CODE_NONE + 1;
	private static final int CODE_TWO = CODE_NONE + 2;
	private static final int CODE_THREE = CODE_NONE + 3;
	private static final int CODE_FOUR = CODE_NONE + 4;
	private static final int CODE_FIVE = CODE_NONE + 5;
	private static final int CODE_SIX = CODE_NONE + 6;
	TextView errorTips;// 错误提示

	private String nickname;
	private String grade;
	private String location;
	/**
	 * Null until a school is picked, and set back to null whenever the region changes; submit
	 * posts nothing while it is empty.
	 */
	private String school;

	/**
	 * Region parts from the pickers: provinceCode and cityCode are what the server and the school
	 * picker receive, while province and city only build the displayed location text.
	 */
	private String province;
	private String provinceCode;
	private String city;
	private String cityCode;

	/**
	 * Last region shown, compared with the new one to decide whether to clear the school; it
	 * starts empty, so any first non-empty region counts as a change.
	 */
	private String lastLocation = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_create_selfinfo);

		// The extra may be absent; initViews only fills the field when it is non-empty.
		nickname = getIntent().getStringExtra("nick_name");
		// Falls back to GradeConfig.defaultGrade when no grade is stored; the text is shown as is
		// and converted to a grade code only in submit.
		grade = PreferenceStore.getInstance().getString("grade", GradeConfig.defaultGrade);

		initViews();
	}

	private void initViews() {
		// The home button is hidden here, but its click is still wired to closeActivity in
		// onClick.
		findViewById(ResourceIds.Id2.home).setVisibility(View.GONE);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResUtils.getString2(ResourceIds.StringIds.create_selfinfo));

		gradeLayout = (RelativeLayout) findViewById(ResourceIds.Id2.grade_layout);
		locationLayout = (RelativeLayout) findViewById(ResourceIds.Id2.location_layout);
		schoolLayout = (RelativeLayout) findViewById(ResourceIds.Id2.school_layout);

		nicknameImage = (ImageView) findViewById(ResourceIds.Id2.nickname_image);
		gradeImage = (ImageView) findViewById(ResourceIds.Id2.grade_image);
		locationImage = (ImageView) findViewById(ResourceIds.Id2.location_image);
		schoolImage = (ImageView) findViewById(ResourceIds.Id2.school_image);

		deleteImage = (ImageView) findViewById(ResourceIds.Id2.delete);

		nicknameEdit = (EditText) findViewById(ResourceIds.Id2.nickname);
		if (!TextUtils.isEmpty(nickname)) {
			nicknameEdit.setText(nickname);
		}

		errorTips = (TextView) findViewById(ResourceIds.Id2.error_tips);

		gradeText = (TextView) findViewById(ResourceIds.Id2.grade);
		gradeImage.setImageResource(ResourceIds.Drawable2.icon_grade_on);
		gradeText.setText(grade);

		locationText = (TextView) findViewById(ResourceIds.Id2.location);
		schoolText = (TextView) findViewById(ResourceIds.Id2.school);
		doneButton = (TextView) findViewById(ResourceIds.Id2.done);

		deleteImage.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		nicknameEdit.setOnFocusChangeListener(new NicknameFocusListener(this));
		nicknameEdit.addTextChangedListener(nicknameWatcher);
	}

	/**
	 * Created by a field initializer, which runs before onCreate, so the watcher already exists
	 * when initViews registers it.
	 */
	TextWatcher nicknameWatcher = new NicknameTextWatcher(this);

	/**
	 * Empty body, so the back key does not leave this screen; it closes through closeActivity
	 * after the profile fetch or from the home click.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.delete) {
			nicknameEdit.setText("");
		} else if (id == ResourceIds.Id2.grade_layout) {
			Intent intent = new Intent(this, GradeSelectActivity.class);
			intent.putExtra("grade", grade);
			startActivityForResult(intent, CODE_TWO);
		} else if (id == ResourceIds.Id2.location_layout) {
			Intent intent = new Intent(this, SelectProvinceActivity.class);
			startActivityForResult(intent, CODE_THREE);
		} else if (id == ResourceIds.Id2.school_layout) {
			// The school lookup is scoped by province and city codes, so a region must be chosen
			// first; location is set only by the province or city result.
			if (TextUtils.isEmpty(location)) {
				ToastHelper.showToastText("请先选择地区");
			} else {
				Intent intent = new Intent(this, SelectSchoolActivity.class);
				intent.putExtra("province_code", provinceCode);
				intent.putExtra("city_code", cityCode);
				startActivityForResult(intent, CODE_FIVE);
			}
		} else if (id == ResourceIds.Id2.done) {
			submit();
		}
	}

	/**
	 * Reads the nickname from the field again, then checks nickname, grade, region and school in
	 * that order. A toast is shown for the first empty one and nothing is posted; only when all
	 * four are set is the profile posted under module CODE_NONE.
	 */
	private void submit() {
		nickname = nicknameEdit.getText().toString();
		if (TextUtils.isEmpty(nickname)) {
			ToastHelper.showToastText("请填写昵称");
		} else if (TextUtils.isEmpty(grade)) {
			ToastHelper.showToastText("请选择年级");
		} else if (TextUtils.isEmpty(location)) {
			ToastHelper.showToastText("请选择地区");
		} else if (TextUtils.isEmpty(school)) {
			ToastHelper.showToastText("请选择学校");
		} else {
			RequestTask task = new RequestTask(CODE_NONE, ApiEndpoints.saveStudentProfileUrl, 2, this);
			task.executeTask("nickname", nickname,
					"grade", String.valueOf(GradeConfig.getInstance().getGradeCode(grade)),// 将年级描述转换年级代表的数字
					"province", provinceCode,
					"city", cityCode,
					"school2", school,
					"apipos", "appsignup");
		}
	}

	/**
	 * Only resultCode 0 counts as success. A successful save persists the grade locally and then
	 * requests the profile under CODE_SIX. That response goes to ApiJsonParser.dispatchDetail, and
	 * the screen closes only if parsing succeeds; otherwise a format-error toast keeps the user
	 * here. Module CODE_ONE clears and hides the error tips on success and shows
	 * response.result.empty in them on failure.
	 */
	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case CODE_NONE:
				PreferenceStore.getInstance().putString("grade", grade); // 更新年级信息
				ToastHelper.showToastText("创建成功");
				RequestTask task = new RequestTask(CODE_SIX, ApiEndpoints.studentProfileUrl, 2, this);
				task.executeTask();
				break;
			case CODE_ONE:
				errorTips.setText("");
				errorTips.setVisibility(View.INVISIBLE);
				break;
			case CODE_SIX:
				try {
					ApiJsonParser.dispatchDetail(response.result.resultString);
					closeActivity();
				} catch (Exception e) {
					if (MainApplication.debugMode) {
						e.printStackTrace();
					}
					ToastHelper.showToastText("服务器返回数据格式错误");
				}
				break;
			}
		} else {
			switch (response.module) {
			case CODE_ONE:
				errorTips.setVisibility(View.VISIBLE);
				errorTips.setText(response.result.empty);
				break;
			default:
			}
		}
	}

	/**
	 * A null data intent leaves the earlier choice untouched for every picker.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CODE_TWO:
			if (data != null) {
				// The field takes the extra as it is; the label is updated only for a non-empty
				// value.
				grade = data.getStringExtra("grade");
				if (!TextUtils.isEmpty(grade)) {
					gradeText.setText(grade);
				}
			}
			break;
		case CODE_THREE:
			if (data != null) {
				province = data.getStringExtra("province");
				provinceCode = data.getStringExtra("province_code");
				// provinceCode must parse as an integer, since Integer.valueOf throws otherwise.
				// Example: code "7" opens the city picker with CODE_FOUR, and location is set only
				// when that result returns.
				if (Integer.valueOf(provinceCode) > 4) {// codes above 4 need a city to be picked
					Intent intent = new Intent(CreateSelfInfoActivity.this, CitySelectActivity.class);
					intent.putExtra("province_code", provinceCode);
					startActivityForResult(intent, CODE_FOUR);
				} else {
					// Codes up to 4 skip the city step: the city code is the province code
					// followed by "000", so "2" becomes "2000", and location is the province name
					// alone.
					cityCode = provinceCode + "000";
					location = province;
					if (!TextUtils.isEmpty(location)) {
						locationText.setText(location);
						locationImage.setImageResource(ResourceIds.Drawable2.icon_location_on);
					}
					// A changed region clears the school in both field and label; picking the same
					// region again keeps the school.
					if (!lastLocation.equals(location)) {
						lastLocation = location;
						school = null;
						schoolText.setText("");
					}
				}
			}
			break;
		case CODE_FOUR:
			if (data != null) {
				city = data.getStringExtra("city");
				cityCode = data.getStringExtra("city_code");
				// Example: province "A" and city "B" give location "A B"; this text, not the
				// codes, is what gets compared with lastLocation below.
				location = province + " " + city;
				if (!TextUtils.isEmpty(location)) {
					locationText.setText(location);
					locationImage.setImageResource(ResourceIds.Drawable2.icon_location_on);
				}
				if (!lastLocation.equals(location)) {
					lastLocation = location;
					school = null;
					schoolText.setText("");
				}
			}
			break;
		case CODE_FIVE:
			if (data != null) {
				school = data.getStringExtra("school");
				if (!TextUtils.isEmpty(school)) {
					schoolText.setText(school);
					schoolImage.setImageResource(ResourceIds.Drawable2.icon_school_on);
				}
			}
			break;
		}
	}

}
