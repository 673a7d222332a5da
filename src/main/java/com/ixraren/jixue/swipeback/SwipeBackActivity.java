/*
 * Activity base class that wires in a SwipeBackHelper. onCreate builds the helper and onPostCreate
 * attaches it. View lookups fall back to the helper. Subclasses use the accessors to toggle
 * gestures or reset the helper.
 */
package com.ixraren.jixue.swipeback;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import com.ixraren.xuetuan.base.BaseActivity;
import com.ixraren.xuetuan.j.TitleBarHelper;

public class SwipeBackActivity extends BaseActivity {
    private SwipeBackHelper swipeBackHelper;
    private boolean swipeEnabled = true;
    private boolean finishCalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable of 0 is fully transparent, and the decor background is cleared, so
        // whatever is beneath this window shows where the content does not cover it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackHelper = new SwipeBackHelper(this);
        TitleBarHelper.addTitleBarShadow(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so a subclass's content view is already set when the
        // helper attaches.
        swipeBackHelper.attachToActivity(this);
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views the activity's own tree lacks are looked up through the helper instead.
        if (v == null) {
            v = swipeBackHelper.findViewById(id);
        }
        return v;
    }

    public SwipeBackHelper getSwipeBackHelper() {
        return swipeBackHelper;
    }

    public void setGestureEnabled(boolean enable) { //设置侧滑的enable
        swipeBackHelper.setEnableGesture(enable);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void resetSwipeBack() {
        swipeBackHelper.reset();
    }

    @Override
    public void finish() {
        // Both branches call super.finish(); only finishCalled differs. With swipe enabled, the
        // first call sets it true and the next call resets it to false. With swipe disabled, it is
        // always reset to false.
        if (swipeEnabled && !finishCalled) {
            super.finish();
            finishCalled = true;
        } else {
            finishCalled = false;
            super.finish();
        }
    }

    /**
     * Empty implementations of BaseActivity's click, network and login callbacks.
     */
    @Override
    public void onClick(View v) {}

    @Override
    public void onNetworkChanged(boolean hasNet) {}

    @Override
    public void onLoginChanged() {}
}
