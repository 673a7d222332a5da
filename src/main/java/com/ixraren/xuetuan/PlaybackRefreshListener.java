/*
 * Turns pulls on the playback list into paged requests: pulling down asks for items newer than the
 * first one shown, and pulling up asks for items older than the last one.
 */
package com.ixraren.xuetuan;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlaybackRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    PlaybackRefreshListener(LiveRoomActivity act) {
        activity = act;
    }

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With items whose startTimes are 500, 400 and 300, pulling down sends 500 and pulling up
		// sends 300; an empty list sends 0.
		long nwt = 0;
		if (activity.playbackItems.size() > 0) {
			nwt = activity.playbackItems.get(0).startTime;
		}
        activity.loadPlaybackNewer(nwt);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		long nwt = 0;
		if (activity.playbackItems.size() > 0) {
			nwt = activity.playbackItems.get(activity.playbackItems.size() - 1).startTime;
		}
        activity.loadPlaybackOlder(nwt);
	}

	final LiveRoomActivity activity;
}
