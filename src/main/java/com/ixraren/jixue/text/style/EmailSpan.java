/*
 * On tap, starts a send intent addressed to the span's URL string, with an empty CC and body and a
 * fixed subject line.
 */
package com.ixraren.jixue.text.style;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

public class EmailSpan extends URLSpan {
    public EmailSpan(String url) {
        super(url);
    }
    
    public EmailSpan(Parcel src) {
        super(src);
    }
    
    @Override 
    public void onClick(View view) {
        Context context = view.getContext();
    	Intent intent = new Intent(Intent.ACTION_SEND);   
        // The new-task flag lets startActivity work from a view context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("plain/text");   
        // EXTRA_EMAIL takes an array, so the single address is wrapped in one.
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { getURL() });   
        intent.putExtra(android.content.Intent.EXTRA_CC, "");   
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "主题");   
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "");   
        context.startActivity(intent); 
    }
}
