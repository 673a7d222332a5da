/*
 * Shows an image in a cropping view, lets the user rotate it by 90 degrees, and on send writes the
 * cropped bitmap on a worker thread and then closes. The "crop_pic" extra picks the mode: modes 0
 * and 2 write to a new timestamp-named image path, while mode 1, the default, writes to the
 * content URI given as MediaStore.EXTRA_OUTPUT. The bitmap comes from the "data" extra or, failing
 * that, is decoded from the intent's data path. The result intent carries the output URI as its
 * action.
 */
package com.ixraren.jixue.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.jixue.util.FeatureSwitch;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.StreamUtil;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.base.BaseActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropImageActivity extends BaseActivity {

	public final static int MODE_ZERO2 = 0;

	public final static int MODE_ONE2 = MODE_ZERO2 + 1;

	public final static int MODE_TWO2 = MODE_ZERO2 + 2;

	/**
	 * Height factor for the fallback decode: with a screen width of 1080, the call asks for 1080
	 * by 0.
	 */
	private final static float ZERO_SCALE = 0.0f;

	/**
	 * Used as the quality for both JPEG and WEBP output.
	 */
	private final static int JPEG_QUALITY = 90;

	private TextView sendText;

	private CropImageView cropImageView;

	private Bitmap bitmap;

	private Uri outputUri;

	private ContentResolver contentResolver;

	private Thread saveThread;

	/**
	 * Set once the save thread starts and never reset, so later sends only recycle their new crop
	 * and the thread is started at most once.
	 */
	private boolean saving;
	
	private int mode;

	public final static String ACTIVITY_CLASS_NAME = "com.ixraren.jixue.activity.CropImageActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_crop_image);
		initViews();
	}

	/**
	 * Initialization of the controls
	 */
	private void initViews() {
		cropImageView = (CropImageView) findViewById(ResourceIds.Id2.crop_image);
		this.findViewById(ResourceIds.Id2.image_rotate).setOnClickListener(this);
		this.findViewById(ResourceIds.Id2.image_send).setOnClickListener(this);
		this.findViewById(ResourceIds.Id2.image_cancel).setOnClickListener(this);
		this.sendText = (TextView) this.findViewById(ResourceIds.Id2.send);
		contentResolver = getContentResolver();
		saving = false;

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		mode = extras.getInt("crop_pic", MODE_ONE2);
		// A fixed 16:9 frame is applied only when the "isFixRatio" extra is true.
		if (extras.getBoolean("isFixRatio", false)) {
			cropImageView.setFixedAspectRatio(true);
			cropImageView.setAspectRatio(16, 9);
		}
		if (extras != null) {
			bitmap = (Bitmap) extras.getParcelable("data");
		}
		if (bitmap == null) {
			bitmap = BitmapUtil.decodeSampled(intent.getData().getPath(), MainApplication.screenWidth, (int) (MainApplication.screenWidth * ZERO_SCALE));
		}
		switch (mode) {
		case MODE_ZERO2:
		case MODE_TWO2:
			sendText.setText("上传");
			// The file is named from the current time in milliseconds, so each crop in these modes
			// gets a new path.
			outputUri = Uri.parse(FileUtils.getImagePath(System.currentTimeMillis() + ""));
			break;
		case MODE_ONE2:
			sendText.setText("发送");
			outputUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
			break;
		}

		cropImageView.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.image_rotate) {
			rotateImage();
		} else if (id == ResourceIds.Id2.image_send) {
			submit();
		} else if (id == ResourceIds.Id2.image_cancel) {
			cancel();
		}
	}

	private void cancel() {
		closeActivity();
	}

	private void submit() {
		Bitmap croppedBitmap = cropImageView.getCroppedImage();
		// A null crop shows an error toast and leaves the saving state unchanged, so the user can
		// send again.
		if (croppedBitmap == null) {
			ToastHelper.showToast(ResourceIds.StringIds.toast_err_crop_image);
		} else {
			if (!saving) {
				if (saveThread == null) {
					saveThread = new SaveBitmapThread(this, croppedBitmap);
				}
				saveThread.start();
				saving = true;
			} else {
				croppedBitmap.recycle();
			}

		}
	}

	/**
	 * Writes the bitmap to the output uri and sets the result.
	 */
	void saveBitmap(Bitmap imageBitmap) {
		// Runs on SaveBitmapThread, off the UI thread. The stream choice mirrors initViews: a file
		// path for modes 0 and 2, and the content resolver for mode 1.
		OutputStream outputStream = null;
		try {
			switch (mode) {
			case MODE_ZERO2:
			case MODE_TWO2:
				outputStream = new FileOutputStream(outputUri.getPath());
				break;
			case MODE_ONE2:
				outputStream = contentResolver.openOutputStream(outputUri);
				break;
			}
			if (outputStream != null) {
				// The feature switch selects WEBP over JPEG, with the same quality for both.
				if (FeatureSwitch.isFeatureEnabled()) {
					imageBitmap.compress(Bitmap.CompressFormat.WEBP, JPEG_QUALITY, outputStream);
				} else {
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
				}
				// Recycled only after compress has read the pixels.
				imageBitmap.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtil.closeQuietly(outputStream);
		}
		// Reached even when opening or writing threw, because the exception is only printed; the
		// caller then gets RESULT_OK with the output URI string as the intent action.
		Bundle bundle = new Bundle();
		setResult(RESULT_OK, new Intent(outputUri.toString()).putExtras(bundle));
	}

	private void rotateImage() {
		// A false return shows the rotation-failure toast.
		if (!cropImageView.rotateImage(90)) {
			ToastHelper.showToast(ResourceIds.StringIds.toast_err_rotate_image);
		}
	}

	@Override
	public void onNetworkChanged(boolean state) {
	}

	@Override
	public void onLoginChanged() {
	}

}
