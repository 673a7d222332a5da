/*
 * Routes events from the ad banner WebView for FindActivity: only the ad's own href loads inside
 * the banner, any other link opens ShareWapActivity with the ad's fields, and load errors either
 * swap in bundled pages or hide the banner.
 */
package com.ixraren.jixue.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
    final FindActivity host;

    AdWebViewClient(FindActivity host) {
        this.host = host;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.equals(host.adHref)) {
            view.loadUrl(url);
        } else {
            host.openWapWithAd(url, "", 0, host.adTitle, host.adContent, host.adLink, host.adImg);
        }
        // Returning true stops the WebView's own navigation in both branches.
        return true;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        switch (errorCode) {
            case 404:
                view.loadUrl("file:///android_asset/404.html");
                break;
            case 500:
                view.loadUrl("file:///android_asset/500.html");
                break;
            default:
                host.adLayout.setVisibility(View.GONE);
        }
    }
}
