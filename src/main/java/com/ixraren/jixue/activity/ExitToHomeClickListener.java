/*
 * Click handler for the splash screen that starts MainActivity and then finishes the splash
 * activity, so Back does not return to it.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.MainActivity;

class ExitToHomeClickListener implements View.OnClickListener {
    final SplashActivity owner;

    ExitToHomeClickListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.startActivity(new Intent(this.owner, MainActivity.class));
        this.owner.finish();
    }
}
