/*
 * Drives the theme screen's loading indicator from WebView page events, calling showLoading when a
 * page starts and hideLoading when it finishes, each before the default handling.
 */
package com.ixraren.jixue.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ThemeWebViewClient extends WebViewClient {

	ThemeWebViewClient(TupoThemeActivity tupoThemeActivity) {
		owner = tupoThemeActivity;
	}

	final TupoThemeActivity owner;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every navigation is loaded into this same WebView rather than handed to another app, and
		// the default return value is kept.
		view.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * 当一个页面开始加载是回调
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		owner.showLoading();
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * 当一个页面加载完毕时回调
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		owner.hideLoading();
		super.onPageFinished(view, url);
	}
}
