/*
 * Backs the home list with one flat list of ListItem entries, each pairing a view type code with
 * its model object. setData rebuilds that list from either a ChannelList or a CourseList, so the
 * list holds one kind at a time, then notifies the view. getView dispatches on the item type to
 * bindXuetuanView or bindCourseView, which reuse recycled rows through a view holder kept in the
 * row's tag and attach a fresh click listener. The listeners keep a reference to this adapter to
 * reach its context and, for channels, startChannelActivity.
 */
package com.ixraren.xuetuan.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.jixue.activity.ChannelActivity2;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ShapeDrawables;
import com.ixraren.jixue.widget.self.TupoImageView;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.model.Channel;
import com.ixraren.xuetuan.model.ChannelList;
import com.ixraren.xuetuan.model.Course;
import com.ixraren.xuetuan.model.CourseList;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter {

    /**
     * Type codes stored in ListItem.type and returned by getItemViewType; getView binds only the
     * channel (0) and course (1) codes.
     */
    private static final int VIEW_TYPE_COURSE = 1;
    private static final int VIEW_TYPE_XUETUAN = 0;
    private static final int VIEW_TYPE_EXTRA = 2;
    
    /**
     * Button texts for paid channels, indexed by Channel.customStatus; bindXuetuanView reads
     * indexes 0 to 3, so the string array resource must hold at least four entries.
     */
    public String[] statusLabels;

    /**
     * Rows currently shown; replaced wholesale on each setData call and read by position in
     * getCount, getItem and getView.
     */
    private ArrayList<ListItem> items;
    /**
     * Package-visible so the click listeners can start activities and track events with it.
     */
    Context context;
    /**
     * Last list of each kind given to setData; setting one kind leaves the other field at its old
     * value.
     */
    private ChannelList xuetuanData;
    private CourseList courseData;

    public HomeListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        // Loaded once here; bindXuetuanView only indexes into this array.
        this.statusLabels = context.getResources().getStringArray(ResourceIds.Id.charge_xuetuan_custom_status);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The code setData stored: VIEW_TYPE_XUETUAN for channel items, VIEW_TYPE_COURSE for
        // course items.
        return items.get(position).type;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change meaning whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A type code other than the two handled here returns convertView unchanged.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_XUETUAN:
                convertView = bindXuetuanView(position, convertView);
                break;
            case VIEW_TYPE_COURSE:
                convertView = bindCourseView(position, convertView);
                break;
        }
        return convertView;
    }

    /**
     * Fills a channel row. A non-zero channel type is shown as paid, with leader schools, price, a
     * red button and a status label; type 0 shows leader school and name, a blue button, and
     * either the on-class marker or the course time. Each branch sets the visibility of every view
     * it touches, so a recycled row from the other branch keeps no stale state.
     */
    private View bindXuetuanView(int position, View convertView) {
        Channel channel = (Channel) items.get(position).data;
        boolean chargeChannel = false;
        XuetuanViewHolder xuetuanViewHolder;
        // A null convertView means no recycled row: inflate one and store its holder in the tag;
        // otherwise the tag already holds a XuetuanViewHolder from an earlier call.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceIds.Layout.item_new_xuetuan_new, null);
            xuetuanViewHolder = new XuetuanViewHolder(convertView);
            convertView.setTag(xuetuanViewHolder);
        } else {
            xuetuanViewHolder = (XuetuanViewHolder) convertView.getTag();
        }

        xuetuanViewHolder.getContent().setBackgroundDrawable(ShapeDrawables.createStateDrawableFromColorRes(
                ResourceIds.Color2.white, ResourceIds.Color2.list_item_back_select_solid, null));

        ImageLoader.getInstance().loadUrl(channel.channelPhoto, xuetuanViewHolder.getPhoto());
        xuetuanViewHolder.getName().setText(channel.channelName);
        // Appending to an empty string turns the int into text; passing the int directly to
        // setText would be read as a string resource id.
        xuetuanViewHolder.getMemberNum().setText(channel.numOfUsers + "");

        if (channel.type != 0) {
            chargeChannel = true;
            StringBuilder leaderShow = new StringBuilder();
            // Joins at most the first two leader schools with two spaces: for ["A", "B", "C"] the
            // text is "A  B"; an empty list leaves an empty string.
            for (int i = 0; i < Math.min(2, channel.leaderSchools.size()); i++) {
                leaderShow.append(i > 0 ? "  " + channel.leaderSchools.get(i) : channel.leaderSchools.get(i));
            }
            xuetuanViewHolder.getLeaderMsg().setText(leaderShow.toString());
            xuetuanViewHolder.getCharge().setVisibility(View.VISIBLE);
            // The price is shown after the yuan sign exactly as its string form, with no number
            // formatting.
            xuetuanViewHolder.getCharge().setText("￥" + channel.price);
            xuetuanViewHolder.getClassOn().setVisibility(View.GONE);
            xuetuanViewHolder.getClassTime().setVisibility(View.GONE);
            xuetuanViewHolder.getActionBtn().setBackgroundDrawable(ResUtils.getDrawable2(
                    ResourceIds.Drawable2.back_red_gradient_corner_13));

            int customStatus = channel.customStatus;
            // Statuses outside 0 to 3 fall back to label 0; for example customStatus 5 shows
            // statusLabels[0].
            if (customStatus < 0 || customStatus > 3) {
                customStatus = 0;
            }
            xuetuanViewHolder.getActionBtn().setText(statusLabels[customStatus]);
        } else {
            xuetuanViewHolder.getLeaderMsg().setText(channel.leaderSchool + " | " + channel.leaderName);
            xuetuanViewHolder.getActionBtn().setBackgroundDrawable(ResUtils.getDrawable2(ResourceIds.Drawable2.back_blue_gradient_corner_13));
            xuetuanViewHolder.getCharge().setVisibility(View.GONE);
            // courseStatus 0 shows the on-class marker; any other value shows the course time, or
            // hides it when the time is null or empty, both of which TextUtils.isEmpty reports as
            // empty.
            if (channel.courseStatus == 0) {
                xuetuanViewHolder.getClassTime().setVisibility(View.GONE);
                xuetuanViewHolder.getClassOn().setVisibility(View.VISIBLE);
            } else {
                xuetuanViewHolder.getClassOn().setVisibility(View.GONE);
                if (!TextUtils.isEmpty(channel.courseTime)) {
                    xuetuanViewHolder.getClassTime().setVisibility(View.VISIBLE);
                    xuetuanViewHolder.getClassTime().setText(channel.courseTime);
                } else {
                    xuetuanViewHolder.getClassTime().setVisibility(View.GONE);
                }
            }
            // Any joined value above zero shows the enter text, otherwise the free text.
            xuetuanViewHolder.getActionBtn().setText(channel.joined > 0 ? "进入" : "免费");
        }

        // Labels are bound after the branch so they follow the chargeChannel flag it set.
        xuetuanViewHolder.bindLabels(chargeChannel, channel);

        // A new listener is set on every bind, replacing the one from the row's previous use, so a
        // click always refers to the channel and position now shown.
        convertView.setOnClickListener(new XuetuanClickListener(this, channel, position));

        return convertView;
    }

    /**
     * Opens the channel screen for the given id; XuetuanClickListener uses it as the fallback when
     * no chat contact is found.
     */
    void startChannelActivity(String channelId) {
        // 进入学团
        Intent intent = new Intent(context, ChannelActivity2.class);
        intent.putExtra("channel_id", channelId);
        context.startActivity(intent);
    }
    
    /**
     * Fills a course row the same way: reuse or inflate with a CourseViewHolder in the tag, then
     * set the image, names, leader line and counts.
     */
    private View bindCourseView(int position, View convertView) {
        Course course = (Course) items.get(position).data;
        CourseViewHolder courseViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, ResourceIds.Layout.item_new_course, null);
            courseViewHolder = new CourseViewHolder(convertView);
            convertView.setTag(courseViewHolder);
        } else {
            courseViewHolder = (CourseViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().loadUrl(course.channelPhoto, courseViewHolder.getPhoto());

        courseViewHolder.getTuankeName().setText(course.courseName);
        // Channel name, three spaces, then the issue number: channel "X" with courseSeq 3 reads "X
        // 第3期".
        courseViewHolder.getXuetuanName().setText(course.channelName + "   第" + course.courseSeq + "期");
        courseViewHolder.getLeaderMsg().setText(course.leaderSchool + "  |  " + course.leaderName);
        // Counts are turned into text first, since setText with an int would look up a string
        // resource.
        courseViewHolder.getStarNum().setText(course.favorites + "");
        courseViewHolder.getShareNum().setText(course.shares + "");
        courseViewHolder.getLoveNum().setText(course.likes + "");

        // Like the channel rows, a new listener per bind keeps the click tied to the course now
        // shown.
        convertView.setOnClickListener(new CourseClickListener(this, position, course));

        return convertView;
    }

    /**
     * Replaces all rows from a ChannelList or CourseList. Any other object, including null
     * (instanceof is false for null), leaves the rows as they were but still notifies the list. A
     * list object whose inner list is null yields zero rows.
     */
    public void setData(Object data) {
        if (data instanceof ChannelList) {
            xuetuanData = (ChannelList) data;
            items.clear();
            if (xuetuanData != null && xuetuanData.channels != null) {
                for (int i = 0; i < xuetuanData.channels.size(); i++) {
                    items.add(new ListItem(VIEW_TYPE_XUETUAN, xuetuanData.channels.get(i)));
                }
            }
        } else if (data instanceof CourseList) {
            courseData = (CourseList) data;
            items.clear();
            if (courseData != null && courseData.courses != null) {
                for (int i = 0; i < courseData.courses.size(); i++) {
                    items.add(new ListItem(VIEW_TYPE_COURSE, courseData.courses.get(i)));
                }
            }
        }
        // Notifying on every call makes the list view requery getCount and rebind its visible
        // rows.
        notifyDataSetChanged();
    }

    /**
     * Holds one channel row's root and finds each child view on first request, caching it so later
     * binds of a recycled row skip findViewById.
     */
    private class XuetuanViewHolder {

        private View root;
        private View content;
        private TupoImageView photo;
        private TextView actionBtn;
        private TextView name;
        private TextView leaderMsg;
        private TextView memberNum;
        private TextView label1;
        private TextView label2;
        private TextView classOn;
        private TextView classTime;
        private TextView charge;
        
        XuetuanViewHolder(View root) {
            this.root = root;
        }

        public View getContent() {
            if (content == null) {
                content = root.findViewById(ResourceIds.Id2.layout_content);
            }
            return content;
        }

        public TupoImageView getPhoto() {
            if (photo == null) {
                photo = (TupoImageView) root.findViewById(ResourceIds.Id2.xuetuan_photo);
            }
            return photo;
        }

        public TextView getActionBtn() {
            if (actionBtn == null) {
                actionBtn = (TextView) root.findViewById(ResourceIds.Id2.btn_action);
            }
            return actionBtn;
        }

        public TextView getName() {
            if (name == null) {
                name = (TextView) root.findViewById(ResourceIds.Id2.xuetuan_name);
            }
            return name;
        }

        public TextView getLeaderMsg() {
            if (leaderMsg == null) {
                leaderMsg = (TextView) root.findViewById(ResourceIds.Id2.xuetuan_leader_msg);
            }
            return leaderMsg;
        }

        public TextView getMemberNum() {
            if (memberNum == null) {
                memberNum = (TextView) root.findViewById(ResourceIds.Id2.xuetuan_member_num);
            }
            return memberNum;
        }

        public TextView getLabel1() {
            if (label1 == null) {
                label1 = (TextView) root.findViewById(ResourceIds.Id2.xuetuan_label_1);
            }
            return label1;
        }

        public TextView getLabel2() {
            if (label2 == null) {
                label2 = (TextView) root.findViewById(ResourceIds.Id2.xuetuan_label_2);
            }
            return label2;
        }

        public TextView getClassOn() {
            if (classOn == null) {
                classOn = (TextView) root.findViewById(ResourceIds.Id2.xuetuan_class_on);
            }
            return classOn;
        }

        public TextView getClassTime() {
            if (classTime == null) {
                classTime = (TextView) root.findViewById(ResourceIds.Id2.class_time);
            }
            return classTime;
        }

        public TextView getCharge() {
            if (charge == null) {
                charge = (TextView) root.findViewById(ResourceIds.Id2.charge);
            }
            return charge;
        }

        /**
         * Paid channels show up to two tags, one per label, hiding labels without a tag; free
         * channels show at most the first tag and always hide the second label. For tags ["a",
         * "b", "c"], paid shows a and b, free shows only a.
         */
        public void bindLabels(boolean chargeChannel, Channel data) {
            if (chargeChannel) {
                getLabel1().setVisibility(data.tags.size() >= 1 ? View.VISIBLE : View.GONE);
                getLabel2().setVisibility(data.tags.size() >= 2 ? View.VISIBLE : View.GONE);
                if (data.tags.size() >= 1) {
                    getLabel1().setText(data.tags.get(0));
                }

                if (data.tags.size() >= 2) {
                    getLabel2().setText(data.tags.get(1));
                }
            } else {
                getLabel2().setVisibility(View.GONE);
                if (data.tags.size() >= 1) {
                    getLabel1().setVisibility(View.VISIBLE);
                    getLabel1().setText(data.tags.get(0));
                } else {
                    getLabel1().setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Same lazy lookup and caching as XuetuanViewHolder, for the course row layout; the photo,
     * channel name and leader views use the same ids as in the channel row.
     */
    private class CourseViewHolder {

        private View root;
        private TupoImageView photo;
        private TextView tuankeName;
        private TextView xuetuanName;
        private TextView leaderMsg;
        private TextView starNum;
        private TextView shareNum;
        private TextView loveNum;

        CourseViewHolder(View root) {
            this.root = root;
        }

        public TupoImageView getPhoto() {
            if (photo == null) {
                photo = (TupoImageView) root.findViewById(ResourceIds.Id2.xuetuan_photo);
            }
            return photo;
        }

        public TextView getLoveNum() {
            if (loveNum == null) {
                loveNum = (TextView) root.findViewById(ResourceIds.Id2.tuanke_love_num);
            }
            return loveNum;
        }

        public TextView getShareNum() {
            if (shareNum == null) {
                shareNum = (TextView) root.findViewById(ResourceIds.Id2.tuanke_share_num);
            }
            return shareNum;
        }

        public TextView getStarNum() {
            if (starNum == null) {
                starNum = (TextView) root.findViewById(ResourceIds.Id2.tuanke_star_num);
            }
            return starNum;
        }

        public TextView getTuankeName() {
            if (tuankeName == null) {
                tuankeName = (TextView) root.findViewById(ResourceIds.Id2.tuanke_name);
            }
            return tuankeName;
        }

        public TextView getXuetuanName() {
            if (xuetuanName == null) {
                xuetuanName = (TextView) root.findViewById(ResourceIds.Id2.xuetuan_name);
            }
            return xuetuanName;
        }

        public TextView getLeaderMsg() {
            if (leaderMsg == null) {
                leaderMsg = (TextView) root.findViewById(ResourceIds.Id2.xuetuan_leader_msg);
            }
            return leaderMsg;
        }
    }

    /**
     * One row: its view type code and its model, a Channel or a Course, which the bind method for
     * that type casts back.
     */
    private class ListItem {
        public int type;
        public Object data;

        public ListItem(int type) {
            this.type = type;
        }

        public ListItem(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

}
