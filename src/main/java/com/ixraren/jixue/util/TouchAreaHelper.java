/*
 * Posting on the parent defers the expansion until layout; the parent must be a View.
 */
package com.ixraren.jixue.util;

import android.view.View;

/**
 * Helpers for expanding clickable hit area on views
 */
public class TouchAreaHelper {
    public static void setTouchAreaExpansion(final View view, final int extraTopPx, final int extraBottomPx, final int extraLeftPx, final int extraRightPx) {
        ((View)view.getParent()).post( new TouchAreaExpandTask(view, extraTopPx, extraBottomPx, extraLeftPx, extraRightPx));
    }

    public static void expandTouchArea(View view) {
        // Sizes are read now: a 100x40 view gets 40px above and below and 50px per side; before
        // layout they are 0.
        setTouchAreaExpansion(view, view.getHeight(), view.getHeight(), view.getWidth()/2, view.getWidth()/2);
    }
}
