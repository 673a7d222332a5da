/*
 * A ScrollView that lets its first child be dragged past the top or bottom edge and springs it
 * back on release. On each move at an edge, handleTouch saves the child's original bounds once and
 * shifts the child by half the finger movement; away from an edge the move scrolls normally. On
 * release a pulled child is animated back, and canPull blocks touch handling until
 * PullBackAnimationListener restores it.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class PullBackScrollView extends ScrollView {
    View content;
    private float downY;
    Rect originalRect = new Rect();
    //是否可以拉动
    boolean canPull = true;

    public PullBackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullBackScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        // Uses the first child inflated from XML; without one, content stays null and touches are
        // handled as in a plain ScrollView.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.onTouchEvent(ev);
        } else {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void handleTouch(MotionEvent ev) {

        if (canPull) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    super.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    downY = 0;
                    if (hasPulled()) {
                        animateReset();
                    }
                    super.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A downY of 0 is treated as no previous point, so that move yields a delta of
                    // 0.
                    float preY = (downY == 0 ? ev.getY() : downY);
                    float nowY = ev.getY();
                    int deltaY = (int) (preY - nowY);
                    downY = nowY;
                    if (isAtEdge()) {

                        if (originalRect.isEmpty()) {
                            originalRect.set(content.getLeft(), content.getTop(),
                                    content.getRight(), content.getBottom());
                        }
                        // Moving the finger 40 px down gives deltaY -40, so the child shifts 20 px
                        // down.
                        content.layout(content.getLeft(),
                                content.getTop() - (deltaY / 2), content.getRight(),
                                content.getBottom() - (deltaY / 2));
                    } else {
                        super.onTouchEvent(ev);
                    }
                    break;
            }
        }
    }

    public void animateReset() {

        // Animates the drawing from the current position back to the original top; the real layout
        // is reset when the animation ends.
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, originalRect.top - content.getTop());

        ta.setDuration(200);
        ta.setAnimationListener(new PullBackAnimationListener(this));
        content.startAnimation(ta);

    }

    /**
     * Is view has ever pulled?
     */
    public boolean hasPulled() {
        return !originalRect.isEmpty();
    }

    /**
     * Is view at Edge? Top or bottom
     */
    public boolean isAtEdge() {
        // The edge is scroll 0 or child height minus view height; a 1200 px child in an 800 px
        // view has its bottom edge at 400.
        int offset = content.getMeasuredHeight() - this.getHeight();
        int scrollY = this.getScrollY();
        return scrollY == 0 || scrollY == offset;
    }
}
