/*
 * Posted by TouchAreaHelper to enlarge a view's touch target once the parent has laid it out. It
 * takes the view's hit rectangle in parent coordinates, grows it by the four amounts and installs
 * it as the parent's TouchDelegate.
 */
package com.ixraren.jixue.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaExpandTask implements Runnable {
        private final View view;
        private final int expandTop;
        private final int expandBottom;
        private final int expandLeft;
        private final int expandRight;

        TouchAreaExpandTask(final View view, final int extraTopPx, final int extraBottomPx, final int extraLeftPx, final int extraRightPx) {
            this.view = view;
            this.expandTop = extraTopPx;
            this.expandBottom = extraBottomPx;
            this.expandLeft = extraLeftPx;
            this.expandRight = extraRightPx;
        }

        @Override
        public void run() {
            // expanded bounds are relative to parent view
            final Rect parentRect = new Rect();
            view.setEnabled(true);
            view.getHitRect(parentRect);
            // E.g. a hit rect (10,20,110,60) grown by top 40, bottom 40, left 50 and right 50
            // becomes (-40,-20,160,100).
            parentRect.top -= expandTop;
            parentRect.bottom += expandBottom;
            parentRect.left -= expandLeft;
            parentRect.right += expandRight;

            final TouchDelegate touchDelegate = new TouchDelegate(parentRect, view);
            // A parent holds a single TouchDelegate, so expanding two children of one parent keeps
            // only the last.
            if (View.class.isInstance(view.getParent())) {
                ((View)view.getParent()).setTouchDelegate(touchDelegate);
            }
        }
    }
