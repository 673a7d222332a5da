// Stand-in for the Edmodo cropper's CropImageView: an ImageView that shows the bitmap with a crop
// rectangle (as the cropper starts it: the bitmap less 10% on each side, or with a fixed aspect
// ratio the largest rectangle of that ratio centred on it), crops to that rectangle and rotates the
// bitmap. The rectangle cannot be dragged.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
	private Bitmap bitmap;
	private boolean fixedAspectRatio;
	private int aspectX = 1;
	private int aspectY = 1;
	/**
	 * In bitmap pixels.
	 */
	private final Rect cropRect = new Rect();
	private final Paint borderPaint = new Paint();
	private final Paint dimPaint = new Paint();

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		borderPaint.setColor(Color.WHITE);
		dimPaint.setColor(0x99000000);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
		updateCropRect();
	}

	public void setFixedAspectRatio(boolean fixed) {
		fixedAspectRatio = fixed;
		updateCropRect();
	}

	/**
	 * Takes effect while the aspect ratio is fixed.
	 */
	public void setAspectRatio(int x, int y) {
		aspectX = x;
		aspectY = y;
		updateCropRect();
	}

	/**
	 * Turns the bitmap clockwise by the given degrees; false when there is no bitmap.
	 */
	public boolean rotateImage(int degrees) {
		if (bitmap == null)
			return false;
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
		return true;
	}

	/**
	 * A new bitmap of the part inside the crop rectangle, or null when there is no bitmap.
	 */
	public Bitmap getCroppedImage() {
		if (bitmap == null || cropRect.isEmpty())
			return null;
		return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
	}

	private void updateCropRect() {
		if (bitmap == null) {
			cropRect.setEmpty();
		} else {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
				// widest rectangle of the ratio that fits, else the tallest
				if ((long) w * aspectY <= (long) h * aspectX) {
					h = (int) ((long) w * aspectY / aspectX);
				} else {
					w = (int) ((long) h * aspectX / aspectY);
				}
			} else {
				w -= w / 5;
				h -= h / 5;
			}
			int left = (bitmap.getWidth() - w) / 2;
			int top = (bitmap.getHeight() - h) / 2;
			cropRect.set(left, top, left + w, top + h);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null || cropRect.isEmpty())
			return;
		// the rectangle in view coordinates, through the image's fit-centre matrix
		RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF crop = new RectF(cropRect);
		Matrix matrix = new Matrix(getImageMatrix());
		matrix.postTranslate(getPaddingLeft(), getPaddingTop());
		matrix.mapRect(image);
		matrix.mapRect(crop);
		canvas.drawRect(image.left, image.top, image.right, crop.top, dimPaint);
		canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dimPaint);
		canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dimPaint);
		canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dimPaint);
		canvas.drawRect(crop, borderPaint);
	}
}
