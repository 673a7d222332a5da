/*
 * Binds a list of notices to comment rows: each row layout is inflated once, its views are kept in
 * a ViewHolder stored as the row's tag, and they are refilled from the notice at that position on
 * every bind. The list is held by reference, so getCount always reports its current size.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.download.Models;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

    private ArrayList<Models.Notice> comments;

    public CommentAdapter(Context context, ArrayList<Models.Notice> comments) {
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Models.Notice notice = comments.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own params are not applied, and
            // the application-wide context is used instead of the one passed to the constructor.
            convertView = LayoutInflater.from(MainApplication.instance).inflate(
                    ResourceIds.Layout.list_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar URL comes from the notice's content field, the name from title, the time from
        // date and the comment text from author.
        ImageLoader.getInstance().loadUrl(notice.content, holder.avatar);
        holder.name.setText(notice.title);
        holder.time.setText(notice.date);
        holder.content.setText(notice.author);
        return convertView;
    }

    public class ViewHolder{
        public ImageView avatar;
        public TextView name;
        public TextView time;
        public TextView content;

        /**
         * All four views are looked up once per inflated row, so rebinding a recycled row needs no
         * further findViewById calls.
         */
        public ViewHolder(View view) {
            avatar = (ImageView)view.findViewById(ResourceIds.Id2.tutor_photo);
            name = (TextView)view.findViewById(ResourceIds.Id2.tutor_name);
            time = (TextView)view.findViewById(ResourceIds.Id2.comment_time);
            content  = (TextView)view.findViewById(ResourceIds.Id2.comment);
        }
    }
}
