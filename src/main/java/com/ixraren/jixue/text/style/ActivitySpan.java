/*
 * A tap on the span opens the stored activity class with the stored extras; a null class makes the
 * tap do nothing.
 */
package com.ixraren.jixue.text.style;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public class ActivitySpan extends ClickableSpan {
    private Class<?> activityClass;
    private Context context;
    private Bundle extras;
    
    public ActivitySpan(Context ctx, Class<?> cls, Bundle extras) {
        super();
        this.extras = extras;
        activityClass = cls;
        context = ctx;
    }
    
    @Override
    public void onClick(View widget) {
        if (activityClass != null) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtras(extras);
            // The launch goes through the context saved at construction, not the clicked view's
            // context, and adds no intent flags.
            context.startActivity(intent);
        }
    }
}
