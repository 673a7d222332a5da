/*
 * Edits a group's description and picture. The done button sends the channel id, the name and the
 * edited description, and refuses an empty description; a success closes the screen with
 * RESULT_OK. The picture button opens a source dialog whose camera and gallery listeners start
 * activities that come back to onActivityResult. There each result goes on to a crop, to an upload
 * confirmation or straight to an upload. Uploads use module 1, so onComplete shows the returned
 * URL in the image view, while edits use module 0.
 */
package com.ixraren.jixue.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

import org.json.JSONObject;

public class XuetuanModifyActivity extends SwipeBackActivity {
	private static final int MODE_CREATE = 0;
	private static final int MODE_EDIT = 1;

	private TextView doneButton;
	private ImageView imageView;
	private EditText descriptionEdit;

	private Intent intent;
	/**
	 * Starting values from the intent; imageUrl is replaced by the URL of a successful upload.
	 */
	private String channelId, channelName, imageUrl, description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_modify_xuetuan_info);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_xuetuan_modify);

		doneButton = (TextView) findViewById(ResourceIds.Id2.name_right);
		doneButton.setOnClickListener(this);
		doneButton.setVisibility(View.VISIBLE);
		doneButton.setText(ResourceIds.StringIds.done);

		intent = getIntent();
		channelId = intent.getStringExtra("channel_id");
		channelName = intent.getStringExtra("channel_name");
		imageUrl = intent.getStringExtra("image_url");
		description = intent.getStringExtra("description");

		initViews();
	}

	private void initViews() {

		imageView = (ImageView) findViewById(ResourceIds.Id2.xuetuan_image);
		descriptionEdit = (EditText) findViewById(ResourceIds.Id2.xuetuan_describe);
		// With select-all on focus, typing on focus replaces the whole old description.
		descriptionEdit.setSelectAllOnFocus(true);

		ImageLoader.getInstance().loadUrl(imageUrl, imageView);
		descriptionEdit.setText(description);

		findViewById(ResourceIds.Id2.xuetuan_describe_action).setOnClickListener(this);
		findViewById(ResourceIds.Id2.xuetuan_image_action).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();

		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.xuetuan_image_action) {
			// The dialog goes into the inherited field, so the take-photo and pick-photo listeners
			// can dismiss it.
			dialog = DialogHelper.getInstance().showPhotoSourceDialog(this, takePhotoListener, pickPhotoListener);
		} else if (id == ResourceIds.Id2.name_right) {
			// An empty description only shows a toast, and no request is sent.
			if (TextUtils.isEmpty(descriptionEdit.getText().toString())) {
				ToastHelper.showToastText("学团描述不能为空！");
			} else {
				// Module 0 marks this as the description edit in onComplete; channelName is sent
				// back unchanged from the intent.
				new RequestTask(0, ApiEndpoints.xuetuanEditUrl, 2, this).executeTask("channel_id", channelId,
						"channel_name", channelName, "description", descriptionEdit.getText().toString());
			}
		}
	}

	private View.OnClickListener takePhotoListener = new XuetuanTakePhotoListener(this);

	private View.OnClickListener pickPhotoListener = new XuetuanPickPhotoListener(this);

	/**
	 * Uploads the image at FileUtils.tempImagePath as photo.jpg with module 1; the upload
	 * confirmation's listener calls it.
	 */
	final void uploadPhoto() {
		new RequestTask(1, ApiEndpoints.uploadUrl, 12, this).executeTask("photo", "photo.jpg", FileUtils.tempImagePath);
	}

	private View.OnClickListener photoUploadListener = new PhotoUploadListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// A camera result (10) goes on to a crop, whose result comes back as 12.
			case 10:
				/** 拍照返回 */
				if (resultCode != 0) {
					Intent cropIntent = IntentHelper.createCropIntent(this);
					startActivityForResult(cropIntent, 12);
				}
				break;
			// A cropped image, or a pick from before Android 4.4 (14), asks for upload
			// confirmation, whose listener calls uploadPhoto.
			case 12: // cropped image
			case 14: // image picked before Android 4.4
				if (resultCode != 0) {
					dialog = DialogHelper.getInstance().showUploadAvatarConfirm(this, photoUploadListener);
				}
				break;
			// A gallery pick on Android 4.4 and later (16) is cropped from its content URI and
			// comes back as 12.
			case 16:
				if (resultCode != 0) {
					// handle photo picked from album by crop it
					Intent cropIntent = IntentHelper.createCropIntentFromUriForApp(this, intent.getData());
					startActivityForResult(cropIntent, 12);
				}
				break;
			// Request 17 reads a file path from the _data column of the returned URI and uploads
			// that file directly, without cropping.
			case 17: {
				// upload the image behind the returned uri
				Uri uri = intent.getData();
				if (uri != null) {
					String uriString = uri.toString();
					uriString.substring(10, uriString.length());
				}

				String[] proj = { "_data" };
				// If the uri is null or the query finds no row, nothing is uploaded.
				Cursor cursor = uri == null ? null : getContentResolver().query(uri, proj, null, null, null);
				if (cursor == null) {
					break;
				}
				String path = null;
				// Only the first row is read; an empty cursor leaves path null, and nothing is
				// uploaded.
				if (cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndex(proj[0]));
				}
				cursor.close();
				if (path == null) {
					break;
				}

				new RequestTask(1, ApiEndpoints.studentProfileUrl, 12, this).executeTask("photo", "photo.jpg", path);
				break;
			}
			}
		}
	}

	@Override
	public void onComplete(Response res) {
		super.onComplete(res);
		// Only resultCode 0 is handled; module 0 is the description edit and module 1 any photo
		// upload.
		if (res.result.resultCode == 0) {
			switch (res.module) {
			case 0: // description modified
				ToastHelper.showToast(ResourceIds.StringIds.toast_modify_xuetuan_description_ok);
				setResult(RESULT_OK);
				closeActivity();
				break;
			case 1: // upload photo
				// On a parse failure the exception is only printed in debug mode, and no success
				// toast is shown.
				try {
					showUploadedImage(res.result.resultString);
					ToastHelper.showToast(ResourceIds.StringIds.toast_ok_photo);
				} catch (Exception e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Stores the returned URL in the shared user info's student photo field and in imageUrl, then
	 * loads it into the image view.
	 */
	private void showUploadedImage(String result) throws Exception {
		JSONObject detail = new JSONObject(result).getJSONObject("detail");
		MainApplication.userInfo.studentState.photo = detail.getString("url");
		imageUrl = MainApplication.userInfo.studentState.photo;
		ImageLoader.getInstance().loadUrl(imageUrl, imageView);
	}
}
