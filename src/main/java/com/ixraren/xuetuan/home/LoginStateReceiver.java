/*
 * Listens for the "login.state.changed" broadcast and makes the home fragment request its first
 * page again with skipCache set to true.
 */
package com.ixraren.xuetuan.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
* 响应用户登录事件的广播，首页重新获取数据
*/
class LoginStateReceiver extends BroadcastReceiver {
    final HomeRecommendFragment outer;

    LoginStateReceiver(HomeRecommendFragment homeRecommendFragment) {
        super();
        outer = homeRecommendFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("login.state.changed".equals(intent.getAction())) {
            outer.loadFirstPage(true);
        }
    }
}
