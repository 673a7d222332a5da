/*
 * Shows a two-level category list: groups holds the group titles, and children holds, at the same
 * index, the list of child titles for that group. Group and child rows each inflate their layout
 * once and keep their views in a holder tag, and group rows also swap an arrow image according to
 * their expanded state. Ids are positions, and hasStableIds is false.
 */
package com.ixraren.jixue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.ResourceIds;

import java.util.List;

public class ExpandableCategoryAdapter extends BaseExpandableListAdapter {

    class ChildViewHolder {
        public TextView title;
    }

    class GroupViewHolder {
        public TextView title;
        public ImageView arrow;
    }

    private List<String> groups;
    private List<List<String>> children;

    /**
     * children needs an entry for each group index, or getChildrenCount and getChildView throw.
     */
    public ExpandableCategoryAdapter(List<String> groups, List<List<String>> children) {
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return children.get(arg0).get(arg1);
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        // Ids are positions within the group, so they repeat across groups and change when the
        // lists change; this matches hasStableIds being false.
        return arg1;
    }

    @Override
    public int getChildrenCount(int arg0) {
        return children.get(arg0).size();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            final boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (view == null) {
            // Inflated without a parent, using the application context.
            view = LayoutInflater.from(MainApplication.instance).inflate(
                    ResourceIds.Layout.expendablelistview_item, null);
            holder = new ChildViewHolder();
            holder.title = (TextView) view.findViewById(ResourceIds.Id2.expand_item);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        holder.title.setText(children.get(groupPosition).get(childPosition));
        return view;
    }

    @Override
    public Object getGroup(int arg0) {
        return groups.get(arg0);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(MainApplication.instance).inflate(
                    ResourceIds.Layout.expendablelistview_group, null);
            holder = new GroupViewHolder();
            holder.title = (TextView) view.findViewById(ResourceIds.Id2.expand_head_title);
            holder.arrow = (ImageView) view.findViewById(ResourceIds.Id2.expand_head_img);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        holder.title.setText(groups.get(groupPosition));
        // The normal arrow is set first, so a recycled view from an expanded group is reset when
        // this group is collapsed.
        holder.arrow.setImageResource(ResourceIds.Drawable2.expandablelistview_arrow_normal);
        if (isExpanded) {
            holder.arrow.setImageResource(ResourceIds.Drawable2.expandablelistview_arrow_pressed);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every child can be clicked and selected.
        return true;
    }
}
