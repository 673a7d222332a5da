/*
 * Header row of the home list that shows a subject group's name; setTag binds it and expects a
 * ListItem. When the group has hasMore set, the "more" label is shown and the whole row opens that
 * subject's list through MoreClickListener. Otherwise the label is hidden and the row's click
 * listener is cleared.
 */
package com.ixraren.course.widget.home;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixraren.course.adapter.ListItem;
import com.ixraren.course.bean.SubjectGroup;

public class HomeNameView extends FrameLayout {
    private TextView nameText;
    private TextView moreText;
    Context context;

    public HomeNameView(Context context) {
        super(context);
        initView(context);
        // Assigned after initView, which uses its parameter, not this field.
        this.context = context;
    }

    private void initView(Context context) {
        inflate(context, ResourceIds.Layout.list_item_home_name, this);
        nameText = (TextView) findViewById(ResourceIds.Id2.name);
        moreText = (TextView) findViewById(ResourceIds.Id2.more);

    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        setData(tag);
    }

    private void setData(Object tag) {
        // The cast is unchecked: a tag that is not a ListItem throws ClassCastException, and a
        // null tag fails on the next line.
        ListItem listItem = ((ListItem) tag);
        if (listItem.data instanceof SubjectGroup) {
            SubjectGroup subjectGroup = ((SubjectGroup) listItem.data);
            nameText.setText(subjectGroup.subjectName);
            if (subjectGroup.hasMore) {
                moreText.setVisibility(View.VISIBLE);
                setOnClickListener(new MoreClickListener(this, subjectGroup));
            } else {
                // Removes any listener left by an earlier binding, so a group without more cannot
                // open a list.
                setOnClickListener(null);
                moreText.setVisibility(View.GONE);
            }
        }
    }

}
