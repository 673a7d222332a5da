/*
 * Turns a list of daily notices into a timeline list, with a day header before each run of notices
 * that share a day. rebuildEntries flattens the notices into NoticeEntry rows tagged as section or
 * content. getView binds each row by its tag into its own layout, and because the tags are also
 * the view types, recycled views never cross between the two. Content rows are coloured and marked
 * according to the notice's status.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.DailyEntry;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;

public class LiveRoomNoticeAdapter extends BaseAdapter {

    private final int                  TYPE_SECTION = 0;
    private final int                  TYPE_CONTENT = 1;
    private ArrayList<DailyEntry>      notices;
    /**
     * These are the flattened rows built from notices. getCount, getItem and getView all index
     * this list rather than notices.
     */
    private ArrayList<NoticeEntry>     entries      = new ArrayList<NoticeEntry>();

    public LiveRoomNoticeAdapter (ArrayList<DailyEntry> notices) {
        this.notices = notices;
        rebuildEntries();
    }
    
    /**
     * Call this after the notices list changes; a plain notifyDataSetChanged would redraw from the
     * old entries. A header is added whenever a notice's day differs from the one before it, so
     * notices must be grouped by day. Days Mon, Mon, Tue give header Mon, two content rows, header
     * Tue and one content row, while Mon, Tue, Mon would give Mon two headers.
     */
    public void rebuildEntries() {
        entries.clear();
        String day = "";
        for (DailyEntry notice : notices) {
            if (!day.equals(notice.day)) {
                day = notice.day;
                entries.add(new NoticeEntry(TYPE_SECTION, notice));
            }
            entries.add(new NoticeEntry(TYPE_CONTENT, notice));
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Returns 0 or 1, both within the two types declared by getViewTypeCount, so the list recycles
     * section and content views separately.
     */
    @Override
    public int getItemViewType(int position) {
        return entries.get(position).viewType;
    }
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A section row carries the first notice of its day, so that notice's day string serves as
        // the header text.
        DailyEntry daily = entries.get(position).notice;
        NoticeViewHolder holder = null;
        switch (this.getItemViewType(position)) {
            case TYPE_SECTION :
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(MainApplication.instance);
                    convertView = inflater.inflate(ResourceIds.Layout.list_item_live_room_notice_section, null);
                    holder = new NoticeViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (NoticeViewHolder) convertView.getTag();
                }
                
                // The top header hides its connecting line so the timeline does not start above
                // the first row. Both states are set so that a recycled header is reset.
                if (position == 0) {
                    holder.getLine().setVisibility(View.INVISIBLE);
                }
                else {
                    holder.getLine().setVisibility(View.VISIBLE);
                }
                
                holder.getLeftText().setText(daily.day);
                break;

            case TYPE_CONTENT :
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(MainApplication.instance);
                    convertView = inflater.inflate(ResourceIds.Layout.list_item_live_room_notice_content, null);
                    holder = new NoticeViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (NoticeViewHolder) convertView.getTag();
                }
                
                int normalColor = MainApplication.instance.getResources().getColor(ResourceIds.Color2.live_room_notice_text_normal);
                int ongoingColor = MainApplication.instance.getResources().getColor(ResourceIds.Color2.live_room_notice_text_ongoing);
                int overColor = MainApplication.instance.getResources().getColor(ResourceIds.Color2.live_room_notice_text_over);
                
                // Position 1 is the first content row when the list opens with a header, so it
                // gets the distinct first-line background. Both branches set a background so a
                // recycled row is reset.
                if (position == 1) {
                    holder.getLine().setBackgroundResource(ResourceIds.Drawable2.liveroom_notice_line_first);
                }
                else {
                    holder.getLine().setBackgroundResource(ResourceIds.Drawable2.liveroom_notice_line_other);
                }
                
                // notice status
                switch (daily.status) {
                    // Status 0 clears the marker and uses the normal colour. Status 1 shows the
                    // selected marker with the ongoing colour. Any other value clears the marker
                    // and uses the over colour.
                    case  0 : 
                        holder.getLine().setImageDrawable(null);
                        holder.getLeftText().setTextColor(normalColor);
                        holder.getRightText().setTextColor(normalColor);
                        break;
                        
                    case 1:
                        holder.getLine().setImageResource(ResourceIds.Drawable2.liveroom_notice_line_select);
                        holder.getLeftText().setTextColor(ongoingColor);
                        holder.getRightText().setTextColor(ongoingColor);
                        break;
                        
                    default:
                        holder.getLine().setImageDrawable(null);
                        holder.getLeftText().setTextColor(overColor);
                        holder.getRightText().setTextColor(overColor);
                        break;
                }
                
                holder.getLeftText().setText(daily.time);
                holder.getRightText().setText(daily.title);
                
                ImageLoader.getInstance().loadUrl(daily.photo, holder.getPhoto());
                break;
        }

        return convertView;
    }

    /**
     * Finds each child view the first time it is asked for and caches it. Only the views a row
     * type actually uses are looked up.
     */
    private class NoticeViewHolder {

        public NoticeViewHolder (View v) {
            root = v;

        }

        public TextView getLeftText() {
            if (leftText == null) {
                leftText = (TextView) root.findViewById(ResourceIds.Id2.left_text);
            }
            return leftText;
        }
        
        public TextView getRightText() {
            if (rightText == null) {
                rightText = (TextView) root.findViewById(ResourceIds.Id2.right_text);
            }
            return rightText;
        }
        
        public ImageView getLine() {
            if (line == null) {
                line = (ImageView) root.findViewById(ResourceIds.Id2.line);
            }
            return line;
        }
        
        public ImageView getPhoto() {
            if (photo == null) {
                photo = (ImageView) root.findViewById(ResourceIds.Id2.photo);
            }
            return photo;
        }

        private View       root;
        private TextView  leftText;
        private ImageView line;
        
        private TextView rightText;
        private ImageView photo;
    }
    
    /**
     * One flattened row: its view type and the notice it displays. A header and the first content
     * row of a day share the same notice.
     */
    private class NoticeEntry {
        private int viewType;
        private DailyEntry notice;
        
        public NoticeEntry(int viewType, DailyEntry notice) {
            this.viewType = viewType;
            this.notice = notice;
        }
    }
}
