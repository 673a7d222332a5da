/*
 * Turns a span of text into a tap target that runs a Listener's onAction, drawn in the paint's
 * link color.
 */
package com.ixraren.jixue.text.style;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixraren.jixue.text.Listener;

public class CallbackSpan extends ClickableSpan {
    private Listener listener;
    
    public CallbackSpan(Listener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void onClick(View widget) {
        // A span built with a null listener still looks like a link but ignores taps.
        if (listener != null) {
            listener.onAction();
        }
    }
    
    @Override 
    public void updateDrawState(TextPaint ds) {
        // Use the link color without the default underline
        ds.setColor(ds.linkColor);
    }
}
