/*
 * Holds a route string and, on tap, asks the shared TextLinkParser to turn it into an intent,
 * which it starts from the clicked view's context.
 */
package com.ixraren.jixue.text.style;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixraren.jixue.text.TextLinkParser;

public class RouteSpan extends ClickableSpan {
    private String route;
    
    public RouteSpan(String route) {
        super();
        this.route = route;
    }
    
    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = TextLinkParser.getInstance().parseUrlIntent(context, route);
        // A null intent leaves the tap without effect.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
