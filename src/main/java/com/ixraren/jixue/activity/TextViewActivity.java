/*
 * Shows one text in a zoomable web view: the "text" extra is HTML-escaped, EmotionText swaps in
 * emoticons, and the result is wrapped in a centred HTML page. A tap on the container, or a quick
 * tap on the web view, closes the screen.
 */
package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

public class TextViewActivity extends SwipeBackActivity {
    private WebView webView;
    private WebSettings webSettings;

    /**
     * Press time and position, written by TextTouchListener on ACTION_DOWN and read on ACTION_UP.
     */
    long touchDownTime;
    float touchDownX;
    float touchDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateInto(this, Layout.activity_chat_show_text);

        final String rawText = getIntent().getStringExtra("text");
        // Escaping before emotion replacement makes <, > and & show as literal characters while
        // markup that replaceEmotions adds afterwards stays unescaped; a missing extra stays null.
        final String text = rawText == null ? null : TextUtils.htmlEncode(rawText);
        findViewById(Id2.big_text_rl).setOnClickListener(new TextCloseClickListener(this));

        webView = (WebView) findViewById(Id2.webview);
        webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setTextSize(WebSettings.TextSize.LARGER);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();

        final String format =
                "<head><meta http-equiv='content-type' content='text/html;' charset='UTF-8'></head><body><center>%s<br><br></center></body>";

        // The drawable resource base URL makes relative references in the generated page resolve
        // against the app's drawables.
        webView.loadDataWithBaseURL("file:///android_res/drawable/", String.format(format, EmotionText.replaceEmotions(text)),
                "text/html", "utf-8", null);

        webView.setOnTouchListener(new TextTouchListener(this));
    }

}
