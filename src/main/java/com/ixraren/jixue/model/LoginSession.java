/*
 * Keeps the signed-in user's session: one role state object, the user id and the logged-in flag.
 * applyLoginJson switches role from "utype", copies fields into the student or tutor state, then
 * marks the session logged in and broadcasts; logout clears stored preferences and the HTTP
 * cookie, resets that state and broadcasts again. Public methods are synchronized on the instance,
 * and the role lives in the shared MainApplication.userType.
 */
package com.ixraren.jixue.model;

import android.content.Intent;

import com.cybetor.data.prefs.PreferenceStore;
import com.cybetor.http.HttpManager;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录session, 缓存用户信息
 *
 */
public class LoginSession {

	public static final int TYPE_NONE = 0;
	
	public static final int TYPE_STUDENT = 1;
	
	public static final int ROLE_NONE = 0;
	public static final int ROLE_TUTOR = 1;
	
	public static final int LEVEL_DEFAULT = 0;

	private boolean loggedIn;
	/**
	 * Set only in the student branch of applyLoginJson; logout leaves it unchanged.
	 */
	private boolean firstSignup;

	public int userId = 0;
	public OtherUserInfo thirdState;
	public StudentInfo studentState;
	public ReviewSummary tutorState;

	/**
	 * Creates only the state object for the current MainApplication.userType (1, 2 or 3); the
	 * other two stay null, and any other type leaves all three null.
	 */
	public LoginSession() {
		switch (MainApplication.userType) {
		case 1:
			studentState = new StudentInfo();
			break;
		case 2:
			tutorState = new ReviewSummary();
			break;
		case 3:
			thirdState = new OtherUserInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * When utype equals the current type nothing changes and existing state is kept; otherwise all
	 * three states are nulled, utype is stored globally and only its matching state is created,
	 * e.g. going from 1 to 2 drops studentState and creates tutorState.
	 */
	private void switchType(int utype) {
		// 如果用户角色类别发生变化，重置所有状态的属性
		if (MainApplication.userType != utype) {
			thirdState = null;
			studentState = null;
			tutorState = null;
			MainApplication.userType = utype;
			switch (utype) {
			case 1:
				studentState = new StudentInfo();
				break;
			case 2:
				tutorState = new ReviewSummary();
				break;
			case 3:
				thirdState = new OtherUserInfo();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 应用登录到登录状态
	 */
	public synchronized void applyLoginJson(JSONObject json) throws JSONException {
		// A missing "utype" keeps the current type, so no state is reset.
		switchType(json.optInt("utype", MainApplication.userType));

		switch (MainApplication.userType) {
		case TYPE_STUDENT:
			// Student keys use get methods, so a missing one throws JSONException midway, leaving
			// earlier fields overwritten and loggedIn unchanged.
			studentState.firstName = json.getString("first_name");
			studentState.lastName = json.getString("last_name");
			studentState.nickname = json.getString("nickname");
			studentState.signText = json.getString("sign_text");
			studentState.school = json.getString("school2");
			studentState.mobile = json.getString("mobile");
			studentState.photo = json.getString("photo");
			studentState.email = json.getString("email");
			studentState.name = json.getString("name");
			studentState.userType = json.getInt("user_type");
			studentState.showName = json.getInt("showname");
			studentState.province = "" + json.getInt("province");
			studentState.userId = json.getInt("user_id");
			studentState.grade = json.getInt("grade");
			studentState.city = "" + json.getInt("city");
			studentState.sex = json.getInt("sex");
			studentState.level = json.optInt("level", 2);
			firstSignup = json.optBoolean("first_signup", false);
			userId = studentState.userId;
			PreferenceStore.getInstance().putString("grade", GradeConfig.getInstance().getGradeName(studentState.grade));
			break;
		// TYPE_STUDENT + 1 is 2, the tutor type.
		case TYPE_STUDENT + 1:
			tutorState.badReview = json.getInt("bad_review");
			tutorState.education = json.getString("education");
			tutorState.generalReview = json.getInt("general_review");
			tutorState.goodReview = json.getInt("good_review");
			tutorState.level = json.getInt("level");
			tutorState.tutorName = json.getString("name");
			tutorState.price = json.getDouble("online_price");
			tutorState.photo = json.getString("photo");
			tutorState.profession = json.getString("profession");
			tutorState.school = json.getString("school");
			tutorState.signText = json.getString("sign_text");
			tutorState.solvedQuestions = json.getInt("total_of_sloved_question");
			tutorState.lessonSeconds = json.getInt("total_seconds_of_lesson");
			tutorState.userId = json.getInt("user_id");
			userId = tutorState.userId;
			break;
		// Any other type, such as 3, copies nothing and keeps userId, yet the session still
		// becomes logged in.
		default:
			break;
		}
		loggedIn = true;
		notifyChanged();
	}

	/**
	 * 重置会话的状态
	 */
	public synchronized void logout() {
		// Must run before userId is cleared below, since -1 is written under the current id's
		// string key.
		PreferenceStore.getInstance().putInt(String.valueOf(userId), -1);
		PreferenceStore.getInstance().putString("selfInfo", "");
		HttpManager.setCookie("");

		switch (MainApplication.userType) {
		case TYPE_STUDENT:
			studentState.reset();
			break;
		case TYPE_STUDENT + 1:
			tutorState.reset();
			break;
		default:
			break;
		}
		
		userId = 0;
		loggedIn = false;
		notifyChanged();
	}

	/**
	 * 获得用户登录的状态
	 */
	public synchronized boolean isLoggedIn() {
		return loggedIn;
	}

	public synchronized boolean isFirstSignup() {
		return firstSignup;
	}

	/**
	 * 用户的登录状态发生变化，通知观察者
	 */
	private void notifyChanged() {
		// Calls FileUtils.onLoginStateChanged, then broadcasts "login.state.changed" through
		// MainApplication.helper, all while the caller holds this object's lock.
		FileUtils.onLoginStateChanged();
        Intent intent = new Intent("login.state.changed");
        MainApplication.helper.sendBroadcast(intent);
	}

}
