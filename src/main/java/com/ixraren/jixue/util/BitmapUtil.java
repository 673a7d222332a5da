/*
 * Static helpers for decoding bitmaps from files, URIs and raw resources, sizing ImageViews to an
 * image's aspect ratio, and shrinking or saving image files. initSizes must run before the size
 * fields or getDefaultBitmap are read, since until then they are zero or null. decodeSampled and
 * decodeScaledForWidth both decode in two passes, reading bounds first and choosing a sample size
 * with calcInSampleSize. compressImageFile picks its own sample size from file size and
 * dimensions, then overwrites the file through saveBitmapToFile, which chooses WEBP or JPEG from
 * FeatureSwitch.
 */
package com.ixraren.jixue.util;

import com.ixraren.xuetuan.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    /**
     * Quality used by compressImageFile when re-encoding files.
     */
    public static final int JPEG_QUALITY = 90;
    /**
     * The resource id and pixel sizes below are filled by initSizes.
     */
    private static int defaultIconRes;
    public static int xuetuanIconSize;
    public static int notifyIconSize;
    private static Bitmap defaultBitmap;
    public static int iconSize;
    public static int iconSize50;
    public static int minePhotoSize;
    public static int newMinePhotoSize;
    public static int cardPhotoSize;
    private static int listSearchSize;
    private static int listReviewSize;
    private static int studentPhotoSize;
    private static int issueDetailPhotoSize;
    private static int attachPictureSize;
    /**
     * Upper bound on the slot width in fitListImage and fitRelativeImage.
     */
    private static final int MAX_WIDTH = 900;
    /** Side of the square that picked, cropped and cached images are scaled to fit. */
    public static final int size = MAX_WIDTH;

    /**
     * Null until initSizes has decoded the default icon.
     */
    public static Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    /**
     * getDimension returns float pixels that the casts truncate, so 47.9 px becomes 47.
     */
    public static void initSizes() {
        defaultIconRes = ResourceIds.Drawable2.default_icon;

        Resources resources = ResUtils.getResources();

        xuetuanIconSize = (int) resources
                .getDimension(R.dimen.xuetuan_icon_size);
        notifyIconSize = (int) resources
                .getDimension(R.dimen.notity_icon_size);
        iconSize = (int) resources
                .getDimension(R.dimen.icon_size);
        iconSize50 = (int) resources
                .getDimension(R.dimen.icon_size_50);
        minePhotoSize = (int) resources
                .getDimension(R.dimen.mine_photo_size);
        newMinePhotoSize = (int) resources
                .getDimension(R.dimen.new_mine_photo_size);
        cardPhotoSize = (int) resources
                .getDimension(R.dimen.card_photo_size);
        listSearchSize = (int) resources
                .getDimension(R.dimen.list_search_size);
        listReviewSize = (int) resources
                .getDimension(R.dimen.list_review_size);
        studentPhotoSize = (int) resources
                .getDimension(R.dimen.student_photo_size);
        issueDetailPhotoSize = (int) resources
                .getDimension(R.dimen.issue_detail_photo_size);
        attachPictureSize = (int) resources
                .getDimension(R.dimen.attach_picture_size);

        defaultBitmap = BitmapFactory.decodeResource(ResUtils.getResources(),
                defaultIconRes);
    }

    /**
     * Returns null when the file cannot be decoded; exceptions are printed only in debug mode.
     */
    public static Bitmap decodeFromPath(String path) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * The URI's path is used as a filesystem path and decoded with sampling against the screen
     * size.
     */
    public static Bitmap decodeFromUri(Uri uri) {
        Bitmap bitmap = null;

        try {
            bitmap = decodeSampled(uri.getPath(), MainApplication.screenWidth,
                    MainApplication.screenHeight);
        } catch (Exception e) {
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4, halving memory at the cost of alpha; any
     * failure is swallowed and null is returned, with the stream closed either way.
     */
    public static Bitmap decodeFromResource(int resourceID) {
        Bitmap bitmap = null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        InputStream is = null;

        try {
            is = ResUtils.getResources().openRawResource(resourceID);
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        } catch (Exception e) {

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }

        return bitmap;
    }

    /**
     * The bounds-only first pass fills outWidth and outHeight without allocating pixels, so the
     * sample size can be chosen before the real decode.
     */
    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calcInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a power of two that keeps both decoded sides at or above the request; for a
     * 4000x3000 image and a 1000x700 request, halves 2000x1500 allow 2 then 4 (1000x750), and 8
     * fails because 375 is below 700.
     */
    public static int calcInSampleSize(BitmapFactory.Options options,
                                       int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Inserts the bitmap into the media store titled and described with the current milliseconds,
     * then asks the scanner to pick it up only if the insert returned a URL.
     */
    public static void saveToGallery(Bitmap bitmap) {
        String time = String.valueOf(System.currentTimeMillis());
        String url = MediaStore.Images.Media.insertImage(
                MainApplication.instance.getContentResolver(), bitmap, time,
                time);

        if (url != null) {
            // From API level 19 the scan-file broadcast is sent; older levels use the
            // media-mounted broadcast.
            if (Build.VERSION.SDK_INT >= 19) {
                MainApplication.instance
                        .sendBroadcast(new Intent(
                                "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.parse(url)));
            } else {
                MainApplication.instance.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED, Uri.parse(url)));
            }
        }
    }

    public static Bitmap decodeScaledForWidth(String path, int reqWidth,
                                              int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = calcInSampleSize(options, reqWidth, reqHeight);

        // For small targets the sample size is divided by 1.5 and truncated, decoding larger: 4
        // becomes 2, 2 becomes 1, and 1 becomes 0, which BitmapFactory treats as 1.
        if (reqWidth <= 480) {
            options.inSampleSize = (int) ((double) sampleSize / 1.5D);
        } else {
            options.inSampleSize = sampleSize;
        }

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Delegates to the shared ImageLoader; the Context argument is passed through as is.
     */
    public static void loadImage(String url, Context view,
                                 final ImageLoader.BitmapCallback callback) {
        ImageLoader.getInstance().fetchBitmap(view, url, callback);
    }

    /**
     * Landscape or square images take the chat image width and portrait ones the chat image
     * height, with the other side from the ratio; for 800x600 and a 300 px width the height is
     * 225. Integer division needs w non-zero when w >= h and h non-zero otherwise.
     */
    public static void fitChatImage(ImageView view, int w, int h) {
        int width = ResUtils
                .getDimensionPixelSize2(R.dimen.chat_image_width);
        int height = ResUtils
                .getDimensionPixelSize2(R.dimen.chat_image_height);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (w >= h) {
            params.width = width;
            params.height = params.width * h / w;
        } else {
            params.height = height;
            params.width = params.height * w / h;
        }
        view.setLayoutParams(params);
    }

    /**
     * The slot width is the measured width, or the screen width minus 48 dp before layout, capped
     * at 900. Images wider than the slot scale down to it, images less than half the slot grow by
     * 1.5 (300x200 in a 900 slot becomes 450x300), and others keep their natural size.
     */
    public static void fitListImage(ImageView view, int w, int h) {
        int width = view.getMeasuredWidth();
        if (width == 0) {
            width = MainApplication.screenWidth - ResUtils.dpToPx(48);
        }

        if (width > MAX_WIDTH) {
            width = MAX_WIDTH;
        }

        // The view must have LinearLayout params or none; other params fail this cast.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                .getLayoutParams();

        if (params == null) {
            params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        if (w >= width) {
            params.width = width;
            params.height = params.width * h / w;
        } else if (width > w * 2) {
            params.width = (int) (w * 1.5D);
            params.height = (int) (h * 1.5D);
        } else {
            params.height = h;
            params.width = params.height * w / h;
        }

        // Centers the image horizontally with 6 dp above and below.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, ResUtils.dpToPx(6), 0, ResUtils.dpToPx(6));
        view.setLayoutParams(params);
    }

    /**
     * Same sizing as fitListImage, but with a 20 dp allowance before layout, RelativeLayout
     * params, and centering in the parent instead of margins.
     */
    public static void fitRelativeImage(ImageView view, int w, int h) {
        int width = view.getMeasuredWidth();

        if (width == 0) {
            width = MainApplication.screenWidth - ResUtils.dpToPx(20);
        }

        if (width > MAX_WIDTH) {
            width = MAX_WIDTH;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
                .getLayoutParams();

        if (params == null) {
            params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        if (w >= width) {
            params.width = width;
            params.height = params.width * h / w;
        } else if (width > w * 2) {
            params.width = (int) (w * 1.5D);
            params.height = (int) (h * 1.5D);
        } else {
            params.height = h;
            params.width = params.height * w / h;
        }

        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
    }

    /**
     * Overwrites the file in place. When it reaches the size limit, the sample size is the larger
     * of the rounded square root of the size ratio and the dimension ratio; a 4 MB file with a 200
     * KB limit gives sqrt(20.48)+0.5, about 5.03, and at 4000x3000 with maxWidth 1280 the
     * dimension ratio is 3, so 5 is used. Below the limit the file is decoded at full size and
     * re-encoded.
     */
    public static void compressImageFile(String fileName, int sizeInKB,
                                         int maxWidth, int maxHeight) {
        File srcFile = new File(fileName);
        long sourceSize = srcFile.length();

        if (sourceSize >= sizeInKB * 1024) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);

            int width = options.outWidth;
            int height = options.outHeight;

            // The square root is taken because pixel count, and roughly file size, falls with the
            // square of the sampling factor.
            double inSampleSize = Math.sqrt((float) sourceSize / (sizeInKB * 1024));
            int sampleSize = 1;

            // Square images take neither branch, so only the file-size ratio applies to them.
            if (width > height && width > maxWidth) {
                sampleSize = width / maxWidth;
            } else if (width < height && height > maxHeight) {
                sampleSize = height / maxHeight;
            }

            if (sampleSize <= 0) {
                sampleSize = 1;
            }

            // The cast truncates after the +0.5, which rounds the size-based factor to the nearest
            // integer.
            options.inSampleSize = (int) (inSampleSize + 0.5D > sampleSize ? inSampleSize + 0.5D
                    : sampleSize);
            options.outWidth = width / options.inSampleSize;
            options.outHeight = height / options.inSampleSize;
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(fileName, options);
            saveBitmapToFile(bitmap, fileName, JPEG_QUALITY);

            if ((bitmap != null) && (!bitmap.isRecycled())) {
                bitmap.recycle();
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(fileName);
            saveBitmapToFile(bitmap, fileName, JPEG_QUALITY);
        }
    }

    /**
     * Returns true once compress has been called, false if anything throws, for example a null
     * bitmap; the stream is closed in every case.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path,
                                           int quality) {
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(FileUtils.getFile(path));
            if (FeatureSwitch.isFeatureEnabled()) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(out);
        }

        return false;
    }
}
