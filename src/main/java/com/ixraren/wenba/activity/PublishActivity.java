/*
 * Lets the user write either a new forum topic or a reply, chosen by the "source" extra: 16 shows
 * the title row and posts to the topic endpoint, and 17 posts a reply to a topic id. Pictures
 * return through onActivityResult, are usually cropped, and are then uploaded one by one. Each
 * upload's url goes into imagePaths, a list shared with the grid adapter, whose onImagesChanged
 * resizes the strip and updates the counters. Publishing first validates the fields, which also
 * copies them into title and content, and then sends a request. onComplete routes each response by
 * its module number, either adding an image url or broadcasting an event and closing. Leaving by
 * back or the home view goes through a confirm dialog.
 */
package com.ixraren.wenba.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.wenba.adapter.ImageGridAdapter;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;
import com.ixraren.xuetuan.WhiteboardActivity;
import com.ixraren.xuetuan.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishActivity extends BaseActivity implements View.OnTouchListener {
	/**
	 * Screen mode from the "source" extra, 0 if absent; only 16 and 17 set up a title or reply,
	 * and other values leave the publish button without effect.
	 */
	private int source;

	private static final int TYPE_NONE = 0;
	/**
	 * Module numbers given to RequestTask and read back in onComplete; image uploads use 0.
	 */
	private static final int TYPE_PUBLISH = 1;
	private static final int TYPE_REPLY = 2;

	private RelativeLayout inputPictureLayout;
	private LinearLayout imagesLayout, titleLayout;
	private GridView imageGrid;
	private ImageGridAdapter adapter;
	private InputMethodManager mInputMethodManager;
	/**
	 * Package-private so AnonymousToggleListener can set it; sent as the "anonymous" parameter
	 * with both a topic and a reply.
	 */
	String anonymous = "0";
	/**
	 * The same list instance is handed to the adapter, so adding a url and calling
	 * notifyDataSetChanged shows it in the grid.
	 */
	private ArrayList<String> imagePaths;
	private ImageView pictureButton, whiteboardButton;
	private TextView imageNumText, columnNumText, publishButton;
	/**
	 * Tracks whether imagesLayout is visible; onClick toggles it and onTouch clears it.
	 */
	private boolean picturePanelShown;
	private String forumId;
	/**
	 * Set only for source 17, from the "topic_id" extra, with 0 when missing.
	 */
	private int topicId;
	/**
	 * Filled by validateInput, so they hold the current text only after it has run.
	 */
	private String title, content;
	/**
	 * Package-private for the focus tasks posted from initViews.
	 */
	EditText titleEdit, contentEdit;
	private CheckBox anonymousBox;
	/**
	 * Set by showExitDialog and read by ExitCancelListener and closeActivity to dismiss it.
	 */
	Dialog exitDialog;
	private Intent cropIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, Layout.activity_wenba_publish);

		mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		source = getIntent().getIntExtra("source", 0);

		initViews();
	}

	private void initViews() {
		// The activity itself handles these clicks; onClick tells the views apart by id.
		findViewById(Id2.home).setOnClickListener(this);
		publishButton = (TextView) findViewById(Id2.name_right);
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText(StringIds.publish);
		publishButton.setOnClickListener(this);

		anonymousBox = (CheckBox) findViewById(Id2.rbt_right);
		anonymousBox.setVisibility(View.VISIBLE);
		anonymousBox.setText(StringIds.anonymous);
		anonymousBox.setOnCheckedChangeListener(new AnonymousToggleListener(this));

		titleLayout = ((LinearLayout) findViewById(Id2.title_layout));
		// The title row is shown only for a new topic, which is also the only case where
		// validateInput checks the title.
		if (source == 16) {
			titleLayout.setVisibility(View.VISIBLE);
		}
		
		titleEdit = ((EditText) findViewById(Id2.title));
		titleEdit.setOnTouchListener(this);

		contentEdit = ((EditText) findViewById(Id2.text));
		contentEdit.setOnTouchListener(this);

		switch (source) {
			case 16:
				forumId = this.getIntent().getStringExtra("forum_id");
				// The focus request waits 200 ms on a handler created on the main thread, so it
				// runs after onCreate has returned.
				new Handler().postDelayed(new TitleFocusTask(this), 200);
				((TextView) findViewById(Id2.home_left)).setText(StringIds.title_activity_wenba_publish);
				break;

			case 17:
				((TextView) findViewById(Id2.home_left)).setText(StringIds.title_activity_wenba_reply);
				new Handler().postDelayed(new ContentFocusTask(this), 200);
				topicId = this.getIntent().getIntExtra("topic_id", 0);
				break;
		}

		inputPictureLayout = (RelativeLayout) findViewById(Id2.input_picture_layout);
		inputPictureLayout.setOnClickListener(this);
		pictureButton = ((ImageView) findViewById(Id2.input_picture));
		whiteboardButton = ((ImageView) findViewById(Id2.input_whiteboard));
		whiteboardButton.setOnClickListener(this);
		imageGrid = ((GridView) findViewById(Id2.grid));
		imageNumText = ((TextView) findViewById(Id2.image_num));
		columnNumText = ((TextView) findViewById(Id2.column_num));
		imagesLayout = ((LinearLayout) findViewById(Id2.images_layout));

		imagePaths = new ArrayList<String>();
		adapter = new PublishImageAdapter(PublishActivity.this, imagePaths);
		imageGrid.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// back button
		if (id == Id2.home) {
			showExitDialog();
		}
		// image entry
		else if (id == Id2.input_picture_layout) {
			// The keyboard is hidden first, whichever way the panel toggles.
			hideKeyboard();
			if (picturePanelShown) {
				imagesLayout.setVisibility(View.GONE);
				picturePanelShown = false;
			} else {
				imagesLayout.setVisibility(View.VISIBLE);
				picturePanelShown = true;
			}
		}
		// whiteboard
		else if (id == Id2.input_whiteboard) {
			hideKeyboard();
			// Request code 52 makes onActivityResult crop the whiteboard's result before upload.
			startActivityForResult(new Intent(PublishActivity.this, WhiteboardActivity.class), 52);
		}
		// publish button
		else if (id == Id2.name_right) {
			switch (source) {
				case 16:
					// validateInput must run first: it copies the field texts into title and
					// content, which the request then sends.
					if (validateInput(source)) {
						// "images" is the comma-joined list of uploaded urls, and is empty when
						// there are none.
						new RequestTask(TYPE_PUBLISH, ApiEndpoints.forumTopicAddUrl, 2, PublishActivity.this).executeTask("title", title, "content", content,
								"images", joinImages(imagePaths), "forum_id", forumId, "anonymous", anonymous);
					}
					break;

				case 17:
					if (validateInput(source)) {
						// A reply sends no title, and topicId goes as a decimal string.
						new RequestTask(TYPE_REPLY, ApiEndpoints.forumAnswerAddUrl, 2, PublishActivity.this).executeTask("content", content, "images",
								joinImages(imagePaths), "topic_id", String.valueOf(topicId), "anonymous", anonymous);
					}
					break;
			}

		}

	}

	private void hideKeyboard() {
		// peekDecorView returns null if the window has no decor view yet, and then nothing is
		// hidden.
		View v = getWindow().peekDecorView();
		if (v != null) {
			mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * Returns false after a toast on the first failed rule. For type 16 the title must be
	 * non-empty and at least 5 characters, so a 4-character title fails. Any type then needs text
	 * or at least one image, so empty text with one uploaded image passes.
	 */
	private boolean validateInput(int type) {
		boolean isValidated = false;

		title = titleEdit.getText().toString();
		content = contentEdit.getText().toString();
		if (type == 16) {
			if (TextUtils.isEmpty(title)) {
				ToastHelper.showToastText("话题标题不能为空");
				return isValidated;
			} else if (title.length() < 5) {
				ToastHelper.showToastText("话题标题至少5个字");
				return isValidated;
			}
		}
		if (TextUtils.isEmpty(content) && imagePaths.size() == 0) {
			ToastHelper.showToastText("内容不能为空");
		} else {
			isValidated = true;
		}

		return isValidated;
	}

	/**
	 * Joins with commas and no trailing separator: [a, b, c] gives "a,b,c", one path gives itself,
	 * and an empty list gives an empty string.
	 */
	private String joinImages(ArrayList<String> imagePaths) {

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < imagePaths.size(); i++) {
			if (i == 0) {
				sb.append(imagePaths.get(i));
			} else {
				sb.append(",").append(imagePaths.get(i));
			}
		}

		return sb.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Routes picture results by request code. A resultCode of 0 (RESULT_CANCELED) ends the
		// chain, and any other code continues. Most branches lead to a crop under code 12, whose
		// result is uploaded.
		switch (requestCode) {
			case 10:
				// fall through
			case 52:
				if (resultCode != 0) {
					// Codes 10 and 52 build a crop intent without a source uri, unlike 14 and 16,
					// which pass the returned data uri.
					cropIntent = IntentHelper.createCropIntentForApp(this);
					cropIntent.putExtra("crop_pic", 0);
					startActivityForResult(cropIntent, 12);
				}
				break;

			case 12:
				if (resultCode != 0) {
					// The crop result carries the output file path in its action string, and that
					// path is uploaded.
					uploadImage(data.getAction());
				}
				break;
			case 14:
				if (resultCode != 0) {
					cropIntent = IntentHelper.createCropIntentFromContentUri(this, data.getData());
					cropIntent.putExtra("crop_pic", 0);
					startActivityForResult(cropIntent, 12);
				}
				break;
			// Request code 16 here is unrelated to source 16.
			case 16:
				if (resultCode != 0) {
					cropIntent = IntentHelper.createCropIntentFromUriForApp(this, data.getData());
					cropIntent.putExtra("crop_pic", 0);
					startActivityForResult(cropIntent, 12);
				}
				break;

			case 18:
				// Result 1 is a single image under "image_url": it is copied to the shared temp
				// path and cropped from there. Result 2 is a list that is uploaded uncropped, one
				// request per path. Other result codes do nothing.
				switch (resultCode) {
					case 1:
						FileUtils.copyFile(data.getStringExtra("image_url"), FileUtils.tempImagePath);
						startActivityForResult(IntentHelper.buildCropIntentFromPath(this, FileUtils.tempImagePath).putExtra("crop_pic", 0), 12);
						break;
					case 2:
						ArrayList<String> paths = data.getStringArrayListExtra("image_urls");
						for (int i = 0; i < paths.size(); i++) {
							uploadImage(paths.get(i));
						}
						break;
				}
		}
	}

	private void uploadImage(String filePath) {
		// Module 0 marks the response as an image upload for parseResult and onComplete.
		new RequestTask(0, ApiEndpoints.shareImageDcUrl, 12, PublishActivity.this).executeTask("buluo", "topic.jpg", filePath);
	}

	@Override
	public Object parseResult(Response response) {
		Object obj = null;
		// Only module 0 yields a value, the "url" string inside "detail"; publish and reply
		// responses give null.
		switch (response.module) {
			case 0:
				try {
					JSONObject rootObject = new JSONObject(response.result.resultString);
					JSONObject detailObject = rootObject.getJSONObject("detail");
					// On a JSON error obj stays null, and onComplete adds no path.
					obj = detailObject.getString("url");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
		return obj;
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		int resultCode = response.result.resultCode;
		// A refused request keeps the editor open and shows the server's text.
		if (resultCode != 0) {
			ToastHelper.showToastText(response.result.empty);
			return;
		}
		switch (response.module) {
			case 0:
				String filePath = null;
				try {
					// The cast is guarded, so a non-string payload is logged and leaves filePath
					// null.
					filePath = (String) response.result.payload;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// An answer without a url adds nothing.
				if (filePath == null)
					break;
				imagePaths.add(filePath);
				adapter.notifyDataSetChanged();
				break;
			case TYPE_PUBLISH:
				// Announces the new topic with the forum id through MainApplication.helper, then
				// closes without showing the exit dialog.
				Intent publishIntent = new Intent();
				publishIntent.addCategory(Intent.CATEGORY_DEFAULT);
				publishIntent.setAction("topic.publish");
				publishIntent.putExtra("id", forumId);
				MainApplication.helper.sendBroadcast(publishIntent);

				closeActivity();
				break;
			case TYPE_REPLY:
				// Same for a reply, with the topic id as a string under "id".
				Intent replyIntent = new Intent();
				replyIntent.addCategory(Intent.CATEGORY_DEFAULT);
				replyIntent.setAction("answer.publish");
				replyIntent.putExtra("id", String.valueOf(topicId));
				MainApplication.helper.sendBroadcast(replyIntent);
				closeActivity();

				break;
		}
	}


	/**
	 * Connectivity and login changes are ignored on this screen.
	 */
	@Override
	public void onNetworkChanged(boolean isOnline) {
	}

	@Override
	public void onLoginChanged() {
	}

	// photo adapter class
	private class PublishImageAdapter extends ImageGridAdapter {

		public PublishImageAdapter(Context context, ArrayList<String> pathList) {
			super(context, pathList);
		}

		@Override
		public void onImagesChanged() {
			// Sizes the grid to hold exactly getCount() columns of 85 dp, with 4 dp gaps and 8 dp
			// on each side. For example, 3 cells give 85*3 + 4*2 + 8*2 = 279 dp, converted to
			// pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResUtils.dpToPx(85) * getCount() + ResUtils.dpToPx(4) * (getCount() - 1) + ResUtils.dpToPx(8) * 2,
					LinearLayout.LayoutParams.MATCH_PARENT);
			imageGrid.setLayoutParams(params);
			imageGrid.setNumColumns(getCount());
			imageGrid.setColumnWidth(ResUtils.dpToPx(85));
			imageGrid.setStretchMode(GridView.NO_STRETCH);
			imageGrid.setHorizontalSpacing(ResUtils.dpToPx(4));
			// A count of 1 is treated as no images, since below 9 images the adapter's count
			// includes the add cell; the shown number is the image count.
			if (getCount() == 1) {
				pictureButton.setImageResource(Drawable2.input_picture);
				imageNumText.setVisibility(View.INVISIBLE);
				columnNumText.setText("0/9");
			} else {
				pictureButton.setImageResource(Drawable2.input_picture_blue);
				imageNumText.setVisibility(View.VISIBLE);
				// With 3 paths the count is 4, so the texts read "3" and "3/9"; at 9 paths both
				// show 9.
				if (imagePaths.size() < 9) {
					imageNumText.setText(getCount() - 1 + "");
					columnNumText.setText((getCount() - 1) + "/" + 9);
				} else {
					imageNumText.setText("9");
					columnNumText.setText("9/9");
				}

			}
		}
	}

	private void showExitDialog() {
		// Confirm closes the activity and cancel only dismisses; the dialog is stored so
		// closeActivity can dismiss it as well.
		exitDialog = DialogHelper.getInstance().showDialog(this, "提示", "你确定要放弃本次编辑吗？", "去意已决", "我再想想", new ExitConfirmListener(this),
				new ExitCancelListener(this));

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Touching either text field asks for the keyboard and folds the picture panel away.
		mInputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
		if (picturePanelShown) {
			imagesLayout.setVisibility(View.GONE);
			picturePanelShown = false;
		}
		// Returning false lets the EditText still handle the touch itself, placing the cursor and
		// taking focus.
		return false;
	}

	@Override
	public void onBackPressed() {
		// Back opens the confirm dialog instead of finishing straight away.
		showExitDialog();
	}

	@Override
	public void closeActivity() {
		// dismiss the exit dialog before closing
		if (exitDialog != null) {
			exitDialog.dismiss();
		}
		super.closeActivity();
	}
}
