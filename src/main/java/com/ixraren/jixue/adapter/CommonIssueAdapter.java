/*
 * Lists issue pairs, showing each pair's first string as the row label, and passes both strings of
 * a tapped row to the OnPairSelectedListener through IssueClickListener. The list is kept by
 * reference, so edits the caller makes to it show once the adapter is notified.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;

public class CommonIssueAdapter extends BaseAdapter {

    DialogUtils.OnPairSelectedListener listener;
    ArrayList<Pair<String, String>> items;

    public CommonIssueAdapter(ArrayList<Pair<String, String>> issues, DialogUtils.OnPairSelectedListener listener) {
        super();
        this.items = issues;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IssueViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated from the application context with no parent, so the layout
            // root's own layout parameters are not applied.
            LayoutInflater inflater = LayoutInflater.from(MainApplication.instance);
            convertView = inflater.inflate(ResourceIds.Layout.list_common_issue_item, null);
            holder = new IssueViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (IssueViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind, whether the row is new or recycled. This way a
        // reused row reports its current position, not the position it was created for.
        convertView.setOnClickListener(new IssueClickListener(this, position));

        // Assign values
        holder.text.setText(items.get(position).first);

        return convertView;
    }

    private class IssueViewHolder {
        public IssueViewHolder(View v) {
            text = (TextView) v.findViewById(ResourceIds.Id2.text);
        }

        public TextView text;
    }
}
