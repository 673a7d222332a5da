/*
 * Wraps one row view and caches findViewById results by id, so repeated lookups while binding skip
 * the view tree search. The setters go through that cache and return this for chaining.
 */
package com.ixraren.course.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public int groupIndex;
    public int childIndex;

    private View root;
    private SparseArray<View> views = new SparseArray<View>();
    
    public ViewHolder(View v, int groupIndex, int childIndex) {
        root = v;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        views = new SparseArray<View>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        View v = views.get(resId);
        // An id not found under root caches null, which reads as a miss again, so that search
        // repeats on every call.
        if (v == null) {
            v = this.root.findViewById(resId);
            views.put(resId, v);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) v;
    }

    /**
     * utilResId names a string resource, which TextView.setText(int) resolves.
     */
    public ViewHolder setTextRes(int resId, int utilResId) {
        ((TextView) findView(resId)).setText(utilResId);
        return this;
    }

    public ViewHolder setText2(int resId, String text) {
        ((TextView) findView(resId)).setText(text);
        return this;
    }
    
    public ViewHolder setImageRes(int resId, int iconResId) {
        ((ImageView) findView(resId)).setImageResource(iconResId);
        return this;
    }
    
    public ViewHolder setImageBitmap2(int resId, Bitmap bmp) {
        ((ImageView) findView(resId)).setImageBitmap(bmp);
        return this;
    }
    
    public ViewHolder setBackground(int resId, Drawable bg) {
        findView(resId).setBackgroundDrawable(bg);
        return this;
    }
}
