/*
 * Home-list row for one Channel. setTag with a ListItem whose data is a Channel loads the photo,
 * the name, the first leader's line and up to two tag labels. It also makes the row open that
 * channel's timetable through XuetuanClickListener. The content area's background is built once by
 * ShapeDrawables from the white and list-item-select colour resources.
 */
package com.ixraren.course.widget.home;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.course.adapter.ListItem;
import com.ixraren.course.bean.Channel;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.ShapeDrawables;

import java.util.ArrayList;

public class XuetuanItemView extends FrameLayout {
    private ImageView photo;
    private TextView nameText;
    private TextView leaderMsgText;
    private TextView label1;
    private TextView label2;
    /**
     * Set at the end of initView; XuetuanClickListener reads it when the row is tapped.
     */
    Context context;

    public XuetuanItemView(Context context) {
        super(context);
        initView(context);

    }

    private void initView(Context context) {
        inflate(context, ResourceIds.Layout.list_item_home_xuetuan, this);
        findViewById(ResourceIds.Id2.layout_content).setBackgroundDrawable(
                ShapeDrawables.createStateDrawableFromColorRes(ResourceIds.Color2.white,
                        ResourceIds.Color2.list_item_back_select_solid, null));
        photo = (ImageView) findViewById(ResourceIds.Id2.xuetuan_photo);
        nameText = (TextView) findViewById(ResourceIds.Id2.xuetuan_name);
        leaderMsgText = (TextView) findViewById(ResourceIds.Id2.xuetuan_leader_msg);
        label1 = (TextView) findViewById(ResourceIds.Id2.xuetuan_label_1);
        label2 = (TextView) findViewById(ResourceIds.Id2.xuetuan_label_2);
        this.context = context;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        setData(tag);
    }

    private void setData(Object tag) {
        // The cast is unchecked: a tag that is not a ListItem throws ClassCastException.
        ListItem listItem = ((ListItem) tag);
        // If the data is not a Channel, the row keeps whatever it showed before.
        if (listItem.data instanceof Channel) {
            Channel channel = ((Channel) listItem.data);
            ImageLoader.getInstance().loadUrl(channel.photoUrl, photo);
            nameText.setText(channel.channelName);
            ArrayList<Channel.ChannelLeader> leaders = channel.leaders;
            // Only the first leader is shown, as "school | name"; with no leaders the text is
            // cleared on a recycled view.
            if (leaders != null &&
                    leaders.size() > 0) {
                leaderMsgText.setText(leaders.get(0).school
                        + " | " + leaders.get(0).name);

            } else {
                leaderMsgText.setText("");
            }

            ArrayList<String> tags = channel.tags;
            // A null tag list leaves both labels as the previous binding left them.
            if (tags != null) {
                // Example: tags [a, b, c] show a and b, and c is dropped. [a] shows only label1.
                // [] hides both labels.
                if (tags.size() > 1) {
                    label1.setVisibility(View.VISIBLE);
                    label2.setVisibility(View.VISIBLE);
                    label1.setText(tags.get(0));
                    label2.setText(tags.get(1));
                } else if (tags.size() > 0) {
                    label1.setText(tags.get(0));
                    label1.setVisibility(View.VISIBLE);
                    label2.setVisibility(View.GONE);
                } else {
                    label1.setVisibility(View.GONE);
                    label2.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every binding, so a tap always opens the channel that is
            // currently bound.
            setOnClickListener(new XuetuanClickListener(this, channel));
        }

    }

}
