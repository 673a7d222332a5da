/*
 * Closes the text viewer on a quick tap over its web view, keeping the press time and position in
 * the activity's touch fields between down and up.
 */
package com.ixraren.jixue.activity;

import android.view.MotionEvent;
import android.view.View;

class TextTouchListener implements View.OnTouchListener {
    final TextViewActivity activity;

    TextTouchListener(TextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchDownTime = System.currentTimeMillis();
                activity.touchDownX = event.getX();
                activity.touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                final long duration = System.currentTimeMillis() - activity.touchDownTime;
                final float dx = Math.abs(event.getX() - activity.touchDownX);
                final float dy = Math.abs(event.getY() - activity.touchDownY);
                // Under 500 ms and under 5 pixels per axis counts as a tap: down at (100, 200), up
                // at (103, 202) after 300 ms closes; a 10-pixel move does not.
                if (duration < 500 && dx < 5 && dy < 5)
                    activity.closeActivity();
                break;
        }

        // Returning false lets the web view still receive the events to scroll and zoom.
        return false;
    }

}
