/*
 * Turns raw touch events into pinch-scale, drag and fling callbacks on a ScaleDragListener. Each
 * event passed to onTouchEvent goes first to a platform ScaleGestureDetector, whose callbacks this
 * class also receives, then updates which pointer is tracked, and is then dispatched by action.
 * From a down to the matching up or cancel, the fields hold one gesture's state: the tracked
 * pointer, its last position, whether the touch slop has been crossed, and a VelocityTracker that
 * exists only for that span.
 */
package com.ixraren.jixue.widget.fresco;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ScaleDragDetector implements ScaleGestureDetector.OnScaleGestureListener {
    private static final int INVALID_POINTER_ID = -1;
    private final float minFlingVelocity;
    /**
     * Last position of the tracked pointer; drag deltas are measured from here, and it only moves
     * once dragging has begun.
     */
    float lastTouchX;
    float lastTouchY;
    private final ScaleDragListener listener;
    private int activePointerId = -1;
    private boolean dragging;
    private final float touchSlop;
    /**
     * Recomputed on every event because pointer indices shift as fingers go down and up; it is -1
     * when the tracked id is not in the event.
     */
    private int activePointerIndex = 0;
    private VelocityTracker velocityTracker;
    private final ScaleGestureDetector scaleDetector;

    public ScaleDragDetector(Context context, ScaleDragListener listener) {
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = (float)configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float)configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // A bad factor is not forwarded; returning false tells the detector the event was not
        // handled, so it keeps accumulating the span until a usable factor arrives.
        if(Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }

        listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        listener.onScaleEnd();
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Falls back to the event's own X when the active pointer index can no longer be read.
     */
    private float getActiveX(MotionEvent event) {
        float x = 0;
        try {
            x = MotionEventCompat.getX(event, activePointerIndex);
        } catch (Exception e) {
            x = event.getX();
        }
        return x;
    }

    /**
     * As in getActiveX, reading index -1 throws, so the event's own Y is used instead.
     */
    private float getActiveY(MotionEvent event) {
        float y = 0;
        try {
            y = MotionEventCompat.getY(event, activePointerIndex);
        } catch (Exception e) {
            y = event.getY();
        }
        return y;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.scaleDetector.onTouchEvent(motionEvent);

        int action = MotionEventCompat.getActionMasked(motionEvent);
        updateActivePointer(action, motionEvent);

         dispatchTouchAction(action, motionEvent);

        return true;
    }

    private void updateActivePointer(int action, MotionEvent event) {
        switch(action) {
            // 0 is ACTION_DOWN: the first finger becomes the tracked pointer.
            case 0:
                this.activePointerId = event.getPointerId(0);
                break;
            // 1 and 3 are ACTION_UP and ACTION_CANCEL, after which no pointer is tracked.
            case 1:
            case 3:
                this.activePointerId = -1;
                break;
            // 6 is ACTION_POINTER_UP. If the lifted finger was the tracked one, tracking moves to
            // index 1 when index 0 lifted and to index 0 otherwise, and the last position is
            // re-based to that finger so the next move does not report the gap between fingers as
            // a drag.
            case 6:
                int pointerIndex = MotionEventCompat.getActionIndex(event);
                int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                if(pointerId == this.activePointerId) {
                    int newPointerIndex = pointerIndex == 0?1:0;
                    this.activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                    this.lastTouchX = MotionEventCompat.getX(event, newPointerIndex);
                    this.lastTouchY = MotionEventCompat.getY(event, newPointerIndex);
                }
        }

        // With no tracked id, pointer id 0 is looked up instead; findPointerIndex gives -1 when
        // that id is absent.
        int pointerIdToUse = this.activePointerId != -1?this.activePointerId:0;
        this.activePointerIndex = MotionEventCompat.findPointerIndex(event, pointerIdToUse);
    }

    private void dispatchTouchAction(int action, MotionEvent event) {
        switch(action) {
            case 0:
                this.velocityTracker = VelocityTracker.obtain();
                if(this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                }

                this.lastTouchX = getActiveX(event);
                this.lastTouchY = getActiveY(event);
                this.dragging = false;
                break;
            case 1:
                if(this.dragging) {
                    if(this.velocityTracker != null) {
                        this.lastTouchX = getActiveX(event);
                        this.lastTouchY = getActiveY(event);

                        this.velocityTracker.addMovement(event);
                        // 1000 gives pixels per second. Example: vx -1200, vy 300, minimum 150:
                        // the larger magnitude 1200 passes, so onFling receives the negated values
                        // 1200 and -300.
                        this.velocityTracker.computeCurrentVelocity(1000);
                        float velocityX = this.velocityTracker.getXVelocity();
                        float velocityY = this.velocityTracker.getYVelocity();
                        if(Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= this.minFlingVelocity) {
                            this.listener.onFling(this.lastTouchX, this.lastTouchY, -velocityX, -velocityY);
                        }
                    }
                }

                if(this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 2:
                float x = getActiveX(event);
                float y = getActiveY(event);
                float dx = x - this.lastTouchX;
                float dy = y - this.lastTouchY;
                // lastTouch stays put until dragging starts, so the slop test measures
                // straight-line distance from the down point. Example: slop 8, dx 6, dy 6 gives
                // about 8.49, so dragging begins and the first onDrag carries the whole 6, 6.
                if(!this.dragging) {
                    this.dragging = Math.sqrt((double)(dx * dx + dy * dy)) >= (double)this.touchSlop;
                }

                if(this.dragging) {
                    this.listener.onDrag(dx, dy);
                    this.lastTouchX = x;
                    this.lastTouchY = y;
                    // Movement is sampled only while dragging, so fling velocity ignores motion
                    // inside the slop.
                    if(this.velocityTracker != null) {
                        this.velocityTracker.addMovement(event);
                    }
                }
                break;
            case 3:
                if(this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
        }
    }
}
