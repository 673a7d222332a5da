/*
 * Toggles the description row of XuetuanDetailAdapter between its full text and a four-line
 * preview with an end ellipsis. It flips the adapter's expanded flag and swaps the arrow icon,
 * acting on whichever holder the adapter bound last.
 */
package com.ixraren.xuetuan.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;

class ExpandToggleListener implements View.OnClickListener {
    final XuetuanDetailAdapter.DescriptionExpandTask task;

    ExpandToggleListener(XuetuanDetailAdapter.DescriptionExpandTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (!task.adapter.expanded) {
        	// The tracking event fires only when expanding, never when collapsing.
        	EventTracker.trackEvent(task.adapter.context, "dian_xuetuan_description_more");
            task.adapter.expanded = true;
            // Clearing the ellipsis and leaving single-line mode lifts the four-line cap that
            // updateExpandButton applied.
            task.adapter.descriptionHolder.getDescription().setEllipsize(null);
            task.adapter.descriptionHolder.getDescription().setSingleLine(false);
            task.adapter.descriptionHolder.getExpandArrow().setImageResource(
            		ResourceIds.Drawable2.icon_xuetuan_detail_shrink_arrow);
        } else {
            task.adapter.expanded = false;
            task.adapter.descriptionHolder.getDescription().setEllipsize(TextUtils.TruncateAt.END);
            task.adapter.descriptionHolder.getDescription().setMaxLines(4);
            task.adapter.descriptionHolder.getExpandArrow().setImageResource(
            		ResourceIds.Drawable2.icon_xuetuan_detail_expand_arrow);
        }
    }
}
