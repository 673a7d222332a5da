/*
 * Forwards tab selections from the live room's tab bar to LiveRoomActivity.onIndexChanged and logs
 * an analytics event for each known index. Indices outside 0 to 2 are ignored and log nothing.
 */
package com.ixraren.xuetuan;

import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.ui.widget.LivingRoomTabView;

class TabSelectListener implements LivingRoomTabView.TabChangeListener {
    TabSelectListener(LiveRoomActivity act) {
        activity = act;
    }

    @Override
    public void onTabChanged(int selectIndex) {
        switch (selectIndex) {
            case 0 : {
            	EventTracker.trackEvent(activity, "dian_liveroom_zhibo");
                // onIndexChanged ignores a repeat of the current tab, but the event is logged on
                // every selection.
                activity.onIndexChanged(0);
                break;
            }
            
            case 1 : {
            	activity.onIndexChanged(1);
            	EventTracker.trackEvent(activity, "dian_liveroom_huigu");
                break;
            }
            
            case 2 : {
            	EventTracker.trackEvent(activity, "dian_liveroom_huigu");
                activity.onIndexChanged(2);
            	break;
            }
            
            default : {
                break;
            }
        }
    }
    
    final LiveRoomActivity activity;
}
