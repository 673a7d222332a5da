/*
 * Builds the share content when the whiteboard's share button is used. It combines a link to the
 * channel's live hall page with a title and summary chosen from the activity's current course and
 * whether a course is in progress. It passes them to the whiteboard's share action and reports
 * success.
 */
package com.ixraren.xuetuan;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.chat.CourseWhiteboardView;

class ShareListener implements CourseWhiteboardView.ShareClickListener {
    ShareListener(LiveRoomActivity act) {
        activity = act;
    }

    @Override
    public boolean canShare() {
        /*
         * Share the channel's live hall page.
         */
        String shareUrl = liveHallUrlPrefix + activity.channelId;
        String shareTitle = "";
        String shareText = "";

        // Without a current course, the no-class title and summary are used. Otherwise canEdit,
        // which is set while a course is covered, picks the ongoing title over the normal one, and
        // both are filled with the course version.
        if (activity.currentCourse != null) {
            if (activity.canEdit) {
                shareTitle = activity.getResources().getString(
                        ResourceIds.StringIds.live_share_title_ongoing,
                        activity.currentCourse.version);
            } else {
                shareTitle = activity.getResources().getString(
                        ResourceIds.StringIds.live_share_title_normal,
                        activity.currentCourse.version);
            }

            shareText = ResUtils.getString2(ResourceIds.StringIds.live_share_summary);
        } else {
            shareTitle = ResUtils.getString2(ResourceIds.StringIds.live_share_title_no_class);
            shareText = ResUtils.getString2(ResourceIds.StringIds.live_share_summary_no_class);
        }

        activity.whiteboardView.shareCourse(shareTitle, shareText, shareUrl, "http://image.static.studyhall.example/other/share/dc.jpg");
        return true;
    }

    final LiveRoomActivity activity;
    private static final String liveHallUrlPrefix = "http://www.studyhall.example/m/live/hall?channel_id=";
}
