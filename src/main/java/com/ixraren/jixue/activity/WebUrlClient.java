/*
 * Intercepts every link loaded in the owner's WebView and decides what to do by wapType. Type 1
 * loads any URL in place. Type 2 loads only article-detail pages and turns user-profile links into
 * a call to openUserPage. Because true is always returned, the WebView never loads a URL on its
 * own, so any URL not handled here is dropped.
 */
package com.ixraren.jixue.activity;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixraren.jixue.api.ApiEndpoints;

/*
 * WebView跳转逻辑
 */
class WebUrlClient extends WebViewClient {
    final ShareWapActivity     owner;

    WebUrlClient(ShareWapActivity activity) {
        owner = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (owner.wapType) {
            case 1: {
                view.loadUrl(url);
                break;
            }
            case 2: {
                // Article links are matched only by prefix on siteUrl, so any article_id value
                // passes through.
                if (url.startsWith(ApiEndpoints.siteUrl + "/m/xueba?pk=detail&article_id=")) {
                    view.loadUrl(url);
                } else if (url.startsWith(ApiEndpoints.siteUrl + "/m/user/")) {
                    // Takes the last path segment as the user id; a link whose id is not
                    // numeric is dropped.
                    try {
                        // For a link ending in /m/user/42 the id is 42. A segment that is missing
                        // or not numeric makes Integer.valueOf throw NumberFormatException.
                        int id = Integer.valueOf(Uri.parse(url).getLastPathSegment());
                        owner.openUserPage(id);
                    } catch (ClassNotFoundException e) {
                        // Stack traces are printed only in debug mode, so otherwise the failure is
                        // silent.
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                    } catch (NumberFormatException e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
        return true;
    }

}
