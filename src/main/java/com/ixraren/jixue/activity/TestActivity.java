/*
 * Minimal screen that only inflates its layout and leaves the click, login-change and
 * network-change callbacks empty, so none of those events changes anything.
 */
package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.view.View;

import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateInto(this, ResourceIds.Layout.activity_test);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoginChanged() {

    }

    @Override
    public void onNetworkChanged(boolean isConnected) {

    }
}
