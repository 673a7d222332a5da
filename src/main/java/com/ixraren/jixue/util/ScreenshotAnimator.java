/*
 * Plays a screenshot capture effect in an overlay window laid over the screen. The constructor
 * inflates a layout with background, screenshot and flash image views, prepares full-screen
 * system-alert window parameters and preloads the shutter sound. Each takeScreenshot call gets a
 * bitmap, runs the finisher at once if there is none, and otherwise adds the overlay and builds a
 * set that plays a 430 ms flash phase and then a delayed return phase. The set is started from a
 * posted ScreenshotStartRunnable and ScreenshotEndListener removes the overlay when it ends; these
 * listener classes read and write this class's package-private fields.
 */
package com.ixraren.jixue.util;

import com.ixraren.xuetuan.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.media.MediaActionSound;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.cybetor.view.BitmapSource;
import com.ixraren.xuetuan.ResourceIds;

public class ScreenshotAnimator {
    private static final int SCREENSHOT_FLASH_TO_PEAK_DURATION = 130;
    private static final int SCREENSHOT_DROP_IN_DURATION = 430;
    private static final int SCREENSHOT_DROP_OUT_DELAY = 500;
    private static final int SCREENSHOT_DROP_OUT_DURATION = 430;
    private static final int SCREENSHOT_DROP_OUT_SCALE_DURATION = 370;
    private static final int SCREENSHOT_FAST_DROP_OUT_DURATION = 320;
    private static final float BACKGROUND_ALPHA = 0.5f;
    private static final float SCREENSHOT_SCALE = 1.0f;
    private static final float SCREENSHOT_DROP_IN_MIN_SCALE = 0.725f;
    private static final float SCREENSHOT_DROP_OUT_MIN_SCALE = 0.45f;
    private static final float SCREENSHOT_FAST_DROP_OUT_MIN_SCALE = 0.6f;
    private static final float SCREENSHOT_DROP_OUT_MIN_SCALE_OFFSET = 0.0f;
    /**
     * Padding divided by screen width; e.g. 20 px padding on a 1080 px screen gives about 0.0185,
     * which is added to the base scale of each phase.
     */
    float scale;

    Bitmap screenshotBitmap;
    AnimatorSet animatorSet;
    private Context context;
    View rootView;
    ImageView backgroundView;
    ImageView screenshotView;
    ImageView flashView;
    private WindowManager.LayoutParams windowParams;
    WindowManager windowManager;
    private Display display;
    private DisplayMetrics metrics;
    private float padding;
    /**
     * Loaded once here so the later play call in ScreenshotStartRunnable has the click ready.
     */
    MediaActionSound shutterSound;

    @SuppressLint("NewApi")
    public ScreenshotAnimator(Context context) {
        this.context = context;
        Resources resources = context.getResources();

        rootView = ResUtils.getInflater().inflate(ResourceIds.Layout.global_screenshot, null);
        backgroundView = (ImageView) rootView.findViewById(ResourceIds.Id2.global_screenshot_background);
        screenshotView = (ImageView) rootView.findViewById(ResourceIds.Id2.global_screenshot);
        flashView = (ImageView) rootView.findViewById(ResourceIds.Id2.global_screenshot_flash);
        rootView.setFocusable(true);
        // Consumes every touch that reaches the overlay.
        rootView.setOnTouchListener(new ScreenshotTouchListener(this));
        // Full-screen translucent overlay laid out in screen coordinates, shown over the lock
        // screen and hardware accelerated; the system-alert type needs the overlay permission.
        windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);
        windowParams.setTitle("ScreenshotAnimation");
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        padding = (float) resources.getDimensionPixelSize(R.dimen.global_screenshot_bg_padding);
        scale = padding / metrics.widthPixels;
        shutterSound = new MediaActionSound();
        shutterSound.load(MediaActionSound.SHUTTER_CLICK);
    }

    public void takeScreenshot(View view, final Runnable finisher, boolean statusBarVisible, boolean navBarVisible) {
        screenshotBitmap = ViewCapture.captureView(view);
        if (screenshotBitmap == null) {
            onNoBitmap(context);
            finisher.run();
        } else {
            // Marked opaque and prepared for drawing before it is shown in the overlay.
            screenshotBitmap.setHasAlpha(false);
            screenshotBitmap.prepareToDraw();
            startAnimations(finisher, metrics.widthPixels, metrics.heightPixels, statusBarVisible, navBarVisible);
        }
    }

    private void onNoBitmap(Context context) {
        // empty
    }

    @SuppressLint("NewApi")
    private void startAnimations(final Runnable finisher, int w, int h, boolean statusBarVisible, boolean navBarVisible) {
        screenshotView.setImageBitmap(screenshotBitmap);
        rootView.requestFocus();
        // Ending a still-running previous set fires its ScreenshotEndListener, which removes the
        // overlay and releases the bitmap, before its listeners are dropped.
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
        }
        windowManager.addView(rootView, windowParams);
        ValueAnimator createAnimator = createFlashAnimator();
        ValueAnimator replyAnimator = createReturnAnimator(w, h, statusBarVisible, navBarVisible);
        animatorSet = new AnimatorSet();
        // Flash phase first, then the return phase.
        animatorSet.playSequentially(new Animator[] {createAnimator, replyAnimator});
        animatorSet.addListener(new ScreenshotEndListener(this, finisher));
        // Posting runs ScreenshotStartRunnable on the UI thread after this call returns, once the
        // overlay has been added.
        rootView.post(new ScreenshotStartRunnable(this));
    }

    private ValueAnimator createFlashAnimator() {
        final SinePulseInterpolator sine = new SinePulseInterpolator(this);
        final LateRampInterpolator late = new LateRampInterpolator(this);
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1f);
        anim.setDuration(430l);
        anim.addListener(new ScreenshotStartListener(this));
        anim.addUpdateListener(new InterpolatedFadeListener(this, late, sine));
        return anim;
    }

    private ValueAnimator createReturnAnimator(int width, int height, boolean statusBarVisible, boolean navBarVisible) {
        ValueAnimator createAnimator = ValueAnimator.ofFloat(0.0f, 1f);
        // The return phase waits 500 ms after the flash ends; with both bars visible it runs 430
        // ms with translation, otherwise a 320 ms fast variant.
        createAnimator.setStartDelay(500);
        createAnimator.addListener(new HideViewsAdapter(this));
        if (statusBarVisible && navBarVisible) {
            Interpolator ease = new EaseOutInterpolator(this);
            // Half the padded size; e.g. width 1080 and padding 20 give 520, so the x offset is
            // 0.45 × 520 − 520 = −286, moving the screenshot left, and the same formula moves it
            // up.
            float xPositionPct = (width - padding * 2) / 2.0f;
            float dimInPosition = (height - padding * 2) / 2.0f;
            final PointF dimPositionPct = new PointF(0.45f * xPositionPct + -xPositionPct,
                    0.45f * dimInPosition + -dimInPosition);
            createAnimator.setDuration(430l);
            createAnimator.addUpdateListener(new ScreenshotUpdateListener(this, ease, dimPositionPct));
        } else {
            createAnimator.setDuration(320l);
            createAnimator.addUpdateListener(new ScaleFadeListener(this));
        }
        return createAnimator;
    }

    void notifyDone(Runnable finisher) {
        // empty
    }

    public void takeScreenshot(BitmapSource bitmapSource, Runnable runnable) {
        screenshotBitmap = bitmapSource.getBitmap();
        if (screenshotBitmap == null) {
            onNoBitmap(context);
            runnable.run();
        } else {
            screenshotBitmap.setHasAlpha(false);
            screenshotBitmap.prepareToDraw();
            // Bitmap sources always take the fast return variant.
            startAnimations(runnable, metrics.widthPixels, metrics.heightPixels, false, false);
        }
    }
}
