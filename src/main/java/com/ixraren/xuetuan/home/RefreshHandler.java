/*
 * Ends the fragment list's refreshing state when it receives a message whose what is 2. It ignores
 * other codes, and does nothing before the list view exists.
 */
package com.ixraren.xuetuan.home;

import android.os.Handler;
import android.os.Message;

/**
* 主要用来延迟消除加载更多时的进度条
*/
class RefreshHandler extends Handler {
    final HomeRecommendFragment outer;

    RefreshHandler(HomeRecommendFragment homeRecommendFragment) {
        super();
        outer = homeRecommendFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 结束列表的刷新状态
            case 2:
                if (outer.listView != null) {
                    outer.listView.onRefreshComplete();
                }
                break;
        }
    }
}
