/*
 * Builds the Intents the app starts: camera capture, image cropping, picking and gallery, chat
 * screens chosen from a message, sharing through contact selection, and course, profile,
 * question-and-answer and login screens. The image methods share FileUtils.outputUri: the camera
 * writes its photo there, and createCropIntent both reads from and writes its JPEG to that uri, so
 * a capture followed by that crop works on the same file. Square variants pass BitmapUtil.size for
 * both sides, and ForApp variants pass the screen width and height from MainApplication. The
 * course timetable and course chat builders can return null, so callers must check before starting
 * an activity.
 */
package com.ixraren.jixue.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ixraren.jixue.activity.CustomerChatActivity;
import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.jixue.activity.RegisterActivity;
import com.ixraren.jixue.activity.StudentDetailActivity;
import com.ixraren.jixue.activity.ContactSelectActivity;
import com.ixraren.jixue.activity.CropImageActivity;
import com.ixraren.jixue.activity.TeacherDetailActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.activity.XuetuanChatActivity;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.db.ContactDao;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.text.TextLinkParser;
import com.ixraren.wenba.activity.WenbaMainActivity;
import com.ixraren.wenba.activity.WenbaMsgActivity;

import java.io.File;

import org.json.JSONException;

/**
 * 获取系统Intent的帮助类
 */
public class IntentHelper {

	public static Intent createCameraIntent() {
		// Passes EXTRA_OUTPUT so the camera writes the full photo to the shared output uri.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.outputUri);
		return intent;
	}

	/*
	 * 裁剪：正方形比例
	 */
	public static Intent createCropIntent(Context context) {
		return buildCropIntent(context, BitmapUtil.size, BitmapUtil.size);

	}

	/*
	 * 裁剪：屏幕比例
	 */
	public static Intent createCropIntentForApp(Context context) {
		return buildCropIntent(context, MainApplication.screenWidth, MainApplication.screenHeight);
	}

	private static Intent buildCropIntent(Context context, int aspectX, int aspectY) {
		Uri uri = FileUtils.outputUri;
		Intent intent = null;
		try {
			// The crop activity is loaded by the name in CropImageActivity.ACTIVITY_CLASS_NAME and
			// is addressed both by an explicit class and by a custom action.
			Class clazz = Class.forName(CropImageActivity.ACTIVITY_CLASS_NAME);
			intent = new Intent(context, clazz);
			intent.setAction("com.ixraren.jixue.activity.cr");
		} catch (Exception e) {
			if (MainApplication.debugMode)
				e.printStackTrace();
		}
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("aspectX", 1f);
		// aspectX is always 1, and aspectY carries aspectX/aspectY as a float: equal sides give
		// 1.0, and a 1080x1920 screen gives 0.5625. The divisor is cast to float first, so the
		// ratio is not truncated to 0.
		float factor = aspectX / (float) aspectY;
		intent.putExtra("aspectY", factor);
		intent.putExtra("scale", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		return intent;
	}

	/*
	 * 选图：正方形比例
	 */
	public static Intent createPickIntent() {
		return buildPickIntent(BitmapUtil.size, BitmapUtil.size);
	}

	/**
	 * 选图：屏幕比例
	 */
	public static Intent createPickIntentForApp() {
		return buildPickIntent(MainApplication.screenWidth, MainApplication.screenHeight);
	}

	public static Intent buildPickIntent(int aspectX, int aspectY) {
		Uri uri = FileUtils.outputUri;
		// Carries the same extras as the crop intent but uses ACTION_GET_CONTENT so the user can
		// pick an image. setType after setDataAndType clears the data uri, leaving only the type
		// and the extras.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setDataAndType(uri, "image/*");
		intent.setType("image/*");
		intent.putExtra("aspectX", 1f);
		float factor = aspectX / (float) aspectY;
		intent.putExtra("aspectY", factor);
		intent.putExtra("scale", false);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", false);
		return intent;
	}

	public static Intent createChatIntent(Context context, ChatMessage2 dbMsg, boolean canJumpUrl) throws JSONException {
		Intent intent = null;
		// Chooses the screen by chatType. A value of 2 opens the customer chat. A value of 3 opens
		// a link parsed from the text when canJumpUrl allows it, and otherwise the system chat.
		// Any other value opens a chat with a contact rebuilt from the message.
		switch (dbMsg.chatType) {
		case 2:
			intent = new Intent(context, CustomerChatActivity.class);
			Contact contact = Contact.getCustomContactForChat();
			intent.putExtra("contact", contact);
			break;
		case 3:
			if (canJumpUrl) {
				intent = TextLinkParser.getInstance().parseIntent(context, dbMsg.text);
			}
			if (intent == null) {
				intent = new Intent(context, XuetuanChatActivity.class);
				contact = Contact.getSystemContactForChat();
				intent.putExtra("contact", contact);
			} else {
				intent.putExtra("clear_notify", true);
				intent.putExtra("clear_cid", dbMsg.senderName);
			}
			break;
		default:
			intent = new Intent(context, XuetuanChatActivity.class);
			// The ChatMessage2 fields map across as follows: nickname to photo, sendState to
			// userType, extraType to chatType, and retryCount to channel_type. Changing how
			// messages store these fields therefore changes the contact built here.
			contact = new Contact(dbMsg.avatar, dbMsg.senderName, dbMsg.serverId);
			contact.photo = dbMsg.nickname;
			contact.userType = dbMsg.sendState;
			contact.chatType = dbMsg.extraType;
			contact.channel_type = dbMsg.retryCount;
			contact.extra_object = Contact.getExtraObject(dbMsg.extraType, dbMsg.chatId);
			intent.putExtra("contact", contact);
			break;
		}
		// Every branch reaches this line with a non-null intent, and each one gets the message's
		// chatType as list_type.
		intent.putExtra("list_type", dbMsg.chatType);
		return intent;
	}

	/*
	 * 裁剪：正方形比例
	 */
	public static Intent createCropIntentFromUri(Context context, Uri sourceUri) {
		return buildCropIntentFromUri(BitmapUtil.size, BitmapUtil.size, context, sourceUri);
	}

	/*
	 * 裁剪：屏幕比例
	 */
	public static Intent createCropIntentFromUriForApp(Context context, Uri sourceUri) {
		return buildCropIntentFromUri(MainApplication.screenWidth, MainApplication.screenHeight, context, sourceUri);
	}

	private static Intent buildCropIntentFromUri(int aspectX, int aspectY, Context context, Uri sourceUri) {
		Intent intent = null;
		try {
			Class clazz = Class.forName(CropImageActivity.ACTIVITY_CLASS_NAME);
			intent = new Intent(context, clazz);
			intent.setAction("com.ixraren.jixue.activity.cr");
		} catch (Exception e) {
			if (MainApplication.debugMode)
				e.printStackTrace();
		}
		// The source uri is resolved to a file path and rewrapped as a file uri for the crop
		// screen's input. The result still goes to the shared output uri.
		String path = FileUtils.getPathFromUri(context, sourceUri);
		File file = new File(path);
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("aspectX", 1f);
		float factor = aspectX / (float) aspectY;
		intent.putExtra("aspectY", factor);
		intent.putExtra("scale", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.outputUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		return intent;
	}

	/*
	 * 本地相册：正方形比例
	 */
	public static Intent createGalleryIntent() {
		return buildGalleryIntent(BitmapUtil.size, BitmapUtil.size);
	}

	/*
	 * 本地相册：屏幕比例
	 */
	public static Intent createGalleryIntentForApp() {
		return buildGalleryIntent(MainApplication.screenWidth, MainApplication.screenHeight);
	}

	public static Intent buildGalleryIntent(int aspectX, int aspectY) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.outputUri);

		return intent;
	}

	@SuppressWarnings("deprecation")
	public static Intent createCropIntentFromContentUri(Context context, Uri uri) {
		String path = FileUtils.getPathFromUri(context, uri);
		return buildCropIntentFromPath(context, path);
	}

	/**
	 * Takes a file path directly and sets only the output format and output, without the aspect,
	 * scale and face-detection extras that the other crop builders add.
	 */
	public static Intent buildCropIntentFromPath(Context context, String path) {
		Intent intent = null;
		try {
			Class clazz = Class.forName(CropImageActivity.ACTIVITY_CLASS_NAME);
			intent = new Intent(context, clazz);
			intent.setAction("com.ixraren.jixue.activity.cr");
		} catch (Exception e) {
			if (MainApplication.debugMode)
				e.printStackTrace();
		}
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("output", FileUtils.outputUri);
		return intent;
	}

	/**
	 * args 依次为图片、标题、描述，其后为各分享类型的附加参数
	 */
	public static Intent createShareIntent(Context context, int action, int source, String... args) {
		// args[0] to args[2] always fill photo, title and description, and the action decides
		// which later args follow; for example, action 5 reads a name from args[3] and an id from
		// args[4]. Too few args throw ArrayIndexOutOfBoundsException, which the catch absorbs, so
		// the intent is returned with only the extras set before the missing index. Actions
		// without a case get only the first three extras.
		Intent intent = new Intent(context, ContactSelectActivity.class);
		intent.putExtra("action", action);
		intent.putExtra("source", source);
		try {
			intent.putExtra("content_photo", args[0]);
			intent.putExtra("content_title", args[1]);
			intent.putExtra("content_desc", args[2]);
			switch (action) {
			case 2:
				intent.putExtra("post_id", args[3]);
				intent.putExtra("tiezi_title", args[4]);
				break;
			case 3:
				intent.putExtra("picture_url", args[3]);
				break;
			case 4:
				intent.putExtra("course_id", args[3]);
				break;
			case 5:
				intent.putExtra("xuetuan_name", args[3]);
				intent.putExtra("xuetuan_id", args[4]);
				break;
			case 7:
				intent.putExtra("user_id", args[3]);
				break;
			case 8:
				intent.putExtra("text", args[3]);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

	public static Intent createShareIntent(Context context, int action, String... args) {
		return createShareIntent(context, action, 0, args);
	}

	public static Intent createCourseTimetableIntent(Context context, Course course) {
		Intent intent = null;
		Class clazz = null;
		try {
			clazz = Class.forName("com.ixraren.jixue.student.activity.XuetuanTimetableActivity");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when no stored contact matches the course's channelId; in debug mode a
		// toast shows the missing id.
		Contact contact = ContactDao.getInstance().getContact(course.channelId);
		if (contact != null) {
			intent = new Intent(context, clazz);
			intent.putExtra("contact", contact);
			intent.putExtra("course_id", course.courseId);
		} else {
			if (MainApplication.debugMode)
				Toast.makeText(context, "contact is null, channel_id : " + course.channelId, Toast.LENGTH_SHORT).show();
		}
		return intent;
	}

	public static Intent createCourseDetailIntent(Context context, Course course) {
		Intent intent = new Intent(context, TupoCoursePlaybackActivity.class);
		intent.putExtra("source", 13);
		// The course id is passed here as a string, while the timetable intent passes
		// course.courseId unchanged.
		intent.putExtra("course_id", String.valueOf(course.courseId));
		return intent;
	}

	public static Intent createChatIntentForCourse(Context context, Course course) {
		Intent intent = null;
		// Uses the same contact lookup as the timetable intent, so this also returns null when the
		// channel has no stored contact.
		Contact contact = ContactDao.getInstance().getContact(course.channelId);
		if (contact != null) {
			intent = new Intent(context, XuetuanChatActivity.class);
			intent.putExtra("contact", contact);
		} else {
			if (MainApplication.debugMode)
				Toast.makeText(context, "contact is null, channel_id : " + course.channelId, Toast.LENGTH_SHORT).show();
		}
		return intent;
	}

	public static Intent createProfileIntent(Context context, int userType, String userId, String nickName) {
		// userType 1 opens the student profile, and any other value opens the teacher profile.
		Intent intent = new Intent(context, userType == 1 ? StudentDetailActivity.class : TeacherDetailActivity.class);
		intent.putExtra("user_id", userId);
		intent.putExtra("nick_name", nickName);
		return intent;
	}

	public static Intent createWenbaIntent(Context context, String id) {
		Intent intent = new Intent(context, WenbaMainActivity.class);
		intent.putExtra("id", id);
		return intent;
	}

	public static Intent createWenbaNoticeIntent(Context context, boolean newMessage) {
		Intent intent = new Intent(context, WenbaMsgActivity.class);
		intent.putExtra("new_message", newMessage);
		return intent;
	}

	public static Intent createLoginIntent(Context context, boolean canSwitchUserType, String from) {
		Intent intent = new Intent(context, RegisterActivity.class);
		intent.putExtra("inside_login", canSwitchUserType);
		intent.putExtra("from", from);
		return intent;
	}
}
