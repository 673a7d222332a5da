/*
 * Collects bitmap helpers: rounding corners, center-cropping to a square, measuring an ImageView's
 * target size, and decoding a file scaled down toward a requested size. roundBitmap and
 * cropToSquare both pass through roundCorners with the 6-pixel radius. measureView's width and
 * height fit the reqWidth and reqHeight parameters of decodeSampledFile. The single instance holds
 * only a lazily created Html.ImageGetter.
 */
package com.ixraren.jixue.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixraren.jixue.model.Size;

import java.lang.reflect.Field;

/**
 * 图片相关工具方法类
 */
public class ImageHelper {

	private static ImageHelper instance;
	private static final float cornerRadius = 6.0f;

	private Html.ImageGetter imageGetter;

	private ImageHelper() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static ImageHelper getInstance() {
		if (instance == null) {
			synchronized (ImageHelper.class) {
				instance = new ImageHelper();
			}
		}
		return instance;
	}

	public static Bitmap roundBitmap(Bitmap bitmap) {
		return ImageHelper.roundCorners(bitmap, cornerRadius,
				bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * Keeps the centered square of the shorter side. For example, 400x600 gives a y offset of
	 * (600-400)/2 = 100 and a 400x400 crop, which is then rounded. A square input is rounded
	 * without a crop.
	 */
	public static Bitmap cropToSquare(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		if (height > width) {
			bitmap = Bitmap.createBitmap(bitmap, 0, (height - width) / 2,
					width, width);
		} else if (height < width) {
			bitmap = Bitmap.createBitmap(bitmap, (width - height) / 2, 0,
					height, height);
		}

		return ImageHelper.roundCorners(bitmap, cornerRadius,
				bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * 圆角图片
	 * 
	 * @param pixels
	 *            圆角弧度
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float pixels, int width,
			int height) {
		// Paints an opaque rounded rectangle, then draws the source with SRC_IN so that only
		// pixels inside that shape keep the bitmap and the corners stay transparent. Both the
		// source and destination rects use width and height, so a bitmap larger than these is
		// clipped to its top-left region rather than scaled.
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		int color = 0xff424242;
		Paint paint = new Paint();
		Rect inRect = new Rect(0, 0, width, height);
		Rect rect = new Rect(0, 0, width, height);
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);

		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, inRect, rect, paint);

		return output;
	}

	public Html.ImageGetter getImageGetter() {
		if (imageGetter == null) {
			imageGetter = new DrawableImageGetter(this);
		}
		return imageGetter;

	}

	public void bindImageView(ImageView view) {

	}

	public static Size measureView(ImageView imgView) {
		Size sz = new Size();
		DisplayMetrics dm = ResUtils.getDisplayMetrics2();

		ViewGroup.LayoutParams params = imgView.getLayoutParams();
		// Width falls back in this order: the laid-out width unless the layout is WRAP_CONTENT,
		// then a positive layout width, then the ImageView's max width, then the screen width.
		// MATCH_PARENT and WRAP_CONTENT are negative constants, so they skip the second step;
		// height follows the same chain.
		int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imgView
				.getWidth();
		if (width <= 0)
			width = params.width;
		if (width <= 0)
			width = readMaxSizeField(imgView, "mMaxWidth");
		if (width <= 0)
			width = dm.widthPixels;

		int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imgView
				.getHeight();
		if (height <= 0)
			height = params.height;
		if (height <= 0)
			height = readMaxSizeField(imgView, "mMaxHeight");
		if (height <= 0)
			height = dm.heightPixels;

		sz.width = width;
		sz.height = height;

		return sz;
	}

	/**
	 * For a 2000x1500 image and a 500x500 request, both sides exceed the request, so the result is
	 * round(2000/500) = 4. If either side is within the request, the result stays 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {  
	    // Raw height and width of image  
	    final int height = options.outHeight;  
	    final int width = options.outWidth;  
	    int inSampleSize = 1;  
	  
	    if (width > reqWidth && height > reqHeight) {  
	  
	        // Both ratios are taken from the width  
	        final int heightRatio = Math.round((float) width / (float) reqWidth);  
	        final int widthRatio = Math.round((float) width / (float) reqWidth);  
	  
	        // The larger ratio is used as inSampleSize  
	        inSampleSize = Math.max(heightRatio, widthRatio);  
	    }  
	  
	    return inSampleSize;  
	  
	}  
	
	public static Bitmap decodeSampledFile(String paths, int reqWidth,int reqHeight) {  
	    // First decode with inJustDecodeBounds=true to check dimensions  
		BitmapFactory.Options options = new BitmapFactory.Options();  
	    // The first pass only fills outWidth and outHeight in options, and the second decodes
	    // using the sample size computed from them. The same options object is reused, so
	    // inJustDecodeBounds must be reset to false before the second call.
	    options.inJustDecodeBounds = true;  
	    BitmapFactory.decodeFile(paths, options);  

	    // Calculate inSampleSize  
	    options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);  

	    // Decode bitmap with inSampleSize set  
	    options.inJustDecodeBounds = false;  
	    return BitmapFactory.decodeFile(paths, options);  
	}  

	 private static int readMaxSizeField(Object holder, String fieldName) {
		    try {
		      Field field = ImageView.class.getDeclaredField(fieldName);
		      field.setAccessible(true);
		      // Reads ImageView's private max-size field by reflection. Any failure returns 0, and
		      // so does Integer.MAX_VALUE, so measureView falls through to the screen size.
		      int fieldValue = (Integer) field.get(holder);
		      if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
		        return fieldValue;
		      }
		    } catch (Exception ignored) {
		    }

		 return 0;
	 }
}
