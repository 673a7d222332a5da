/*
 * Opens a tapped link either inside the app or in a browser. Links on the app's own host are
 * matched by path, with or without a leading "/m" segment, and UrlIntentRouter builds the in-app
 * intent. Unmatched paths and links on other hosts go to openInBrowser. An optional flag makes
 * some routes record a tracking event first.
 */
package com.ixraren.jixue.text.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.provider.Browser;
import android.text.style.URLSpan;
import android.view.View;

import com.ixraren.jixue.text.UrlIntentRouter;
import com.ixraren.xuetuan.j.EventTracker;

public class TupoUrlSpan extends URLSpan {
    /**
     * When true, the post, tribe, xuetuan detail, user, xueba and live hall routes report an event
     * to EventTracker; the Parcel constructor leaves it false.
     */
    private boolean trackingEnabled;

    public TupoUrlSpan(String url, boolean track) {
        super(url);
        this.trackingEnabled = track;
    }
    
    public TupoUrlSpan(Parcel src) {
        super(src);
    }
    
    @Override 
    public void onClick(View view) {
        Uri url = Uri.parse(getURL());
        Context context = view.getContext();

       if ("www.app.example".equals(url.getHost())) {
            Intent intent = null;
            String path = url.getPath();
            // A link without a query passes an empty string to the router, never null.
            String query = url.getQuery() == null ? "" : url.getQuery();
            if ("/m/buluo/post".equals(path) || "/buluo/post".equals(path)) {
                if (trackingEnabled) {
                    EventTracker.trackEvent(context, "donghao_chat_system_to_tiezi");
                }
                intent = UrlIntentRouter.buluoPostIntent(context, query);
            } else if ("/m/buluo".equals(path) || "/buluo".equals(path)) {
                if (trackingEnabled) {
                    EventTracker.trackEvent(context, "donghao_chat_system_to_tribe");
                }
                intent = UrlIntentRouter.buluoTribeIntent(context, query);
            } else if ("/m/xuetuan/detail".equals(path) || "/xuetuan/detail".equals(path)) {
                if (trackingEnabled) {
                    EventTracker.trackEvent(context, "donghao_chat_system_to_xuetuan_detail");
                }
                intent = UrlIntentRouter.xuetuanDetailIntent(context, query);
            } else if (path != null && (path.startsWith("/m/user/") || path.startsWith("/user/"))) {
                if (trackingEnabled) {
                    EventTracker.trackEvent(context, "donghao_chat_system_to_teacher_detail");
                }
                intent = UrlIntentRouter.userProfileIntent(context, path);
            } else if ("/m/xueba".equals(path) || "/xueba".equals(path)) {
                if (trackingEnabled) {
                    EventTracker.trackEvent(context, "donghao_chat_system_to_xueba_miji");
                }
                intent = UrlIntentRouter.xuebaIntent(context, query);
            } else if ("/m/live/hall".equals(path) || "/live/hall".equals(path)) {
                if (trackingEnabled) {
                    EventTracker.trackEvent(context, "donghao_chat_system_to_liveroom");
                }
                intent = UrlIntentRouter.liveHallIntent(context, query);
            }else if ("/m/wenba/main".equals(path) || "/wenba/main".equals(path)) {
                // The three wenba routes navigate without tracking, whatever the flag says.
                intent = UrlIntentRouter.wenbaMainIntent(context, query);
            } else if ("/m/wenba/reply".equals(path) || "/wenba/reply".equals(path)) {
                intent = UrlIntentRouter.wenbaReplyIntent(context, query);
            } else if ("/m/wenba/topic".equals(path) || "/wenba/topic".equals(path)) {
                intent = UrlIntentRouter.wenbaTopicIntent(context, query);
            } else {
                // An app-host path not listed above opens in the browser and leaves intent null,
                // so the launch below is skipped.
                openInBrowser(view);
            }

            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Launch failures, such as no activity resolving the intent, are printed and
                // swallowed.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            openInBrowser(view);
        }
    }

    private void openInBrowser(View view) {
        String newUrl = getURL().replaceFirst("^www\\.", "http://www.");
        newUrl = newUrl.replaceAll("http://http://www.", "http://www.");
        Uri url = Uri.parse(newUrl);
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        // Tags the view request with this app's package name for the browser.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
