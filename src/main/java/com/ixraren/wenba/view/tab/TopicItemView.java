/*
 * Renders one topic row in a feed: avatar, user name, forum tag, a title padded beside that tag,
 * optional content, an optional image preview with a count, a follow count shown only when
 * non-zero, and a reply count. setTag passes a ListItem that holds a FeedEntry to setData, which
 * fills the views and attaches click listeners. Those listeners read the package-visible context
 * and listener fields. The body click goes through listener when one is set, otherwise
 * TopicClickListener starts TopicDetailActivity itself. Rows can be bound again, so each optional
 * view's visibility is set explicitly on every binding.
 */
package com.ixraren.wenba.view.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.intent.IntentCallback;
import com.ixraren.jixue.util.DateFormatter;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ShapeDrawables;
import com.ixraren.wenba.adapter.ListItem;
import com.ixraren.wenba.model.FeedEntry;
import com.ixraren.xuetuan.ResourceIds;

public class TopicItemView extends FrameLayout {
    Context context;
    private ImageView photo;
    private TextView typeView;
    private TextView nameView;
    private TextView titleView;
    private TextView replyView;
    private TextView tagView;
    private TextView followView;
    private TextView contentView;
    private RelativeLayout picsLayout;
    private ImageView contentImage;
    private RelativeLayout bgLayout;
    private TextView picNums;
    /**
     * Optional launcher for the body click. It is set by the two-argument constructor or by
     * setActivityStartListener; when it is null, TopicClickListener starts the activity directly.
     */
    IntentCallback listener;

    public TopicItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TopicItemView(Context context, IntentCallback callback) {
        this(context);
        this.listener = callback;
    }
    private void initViews() {
        inflate(context, ResourceIds.Layout.wenba_list_item_topic, this);
        photo = ((ImageView) findViewById(ResourceIds.Id2.photo));
        contentImage = ((ImageView) findViewById(ResourceIds.Id2.content_image));
        nameView = ((TextView) findViewById(ResourceIds.Id2.name));
        typeView = ((TextView) findViewById(ResourceIds.Id2.type));
        replyView = ((TextView) findViewById(ResourceIds.Id2.reply));
        followView = ((TextView) findViewById(ResourceIds.Id2.follow));
        picNums = ((TextView) findViewById(ResourceIds.Id2.pic_nums));
        titleView = ((TextView) findViewById(ResourceIds.Id2.title));
        tagView = ((TextView) findViewById(ResourceIds.Id2.tag));
        contentView = ((TextView) findViewById(ResourceIds.Id2.content));
        picsLayout = ((RelativeLayout) findViewById(ResourceIds.Id2.rl_pics));
        bgLayout=(RelativeLayout) findViewById(ResourceIds.Id2.rl_bg);
        // The row background switches between white and the list selection color by state, which
        // gives the whole row press feedback.
        bgLayout.setBackgroundDrawable(ShapeDrawables.createStateDrawableFromColorRes(ResourceIds.Color2.white,ResourceIds.Color2.list_item_back_select_solid,null));
    }
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        setData(tag);
    }
    private void setData(Object data) {
        if (data instanceof ListItem) {
            ListItem item = (ListItem) data;
            FeedEntry entry = null;
            try {
                // A payload of another type makes this cast throw. Binding then stops and the row
                // keeps its previous content.
                entry = (FeedEntry) item.data;
            }catch (Exception e){
                return;
            }
            ImageLoader.getInstance().loadUrl(entry.user.photo, photo);
            photo.setOnClickListener(new TopicTagClickListener(TopicItemView.this,entry));
            nameView.setText(entry.user.userName);
            setTagAndTitle(entry);
            if (TextUtils.isEmpty(entry.topic.content)){
                contentView.setVisibility(View.GONE);
            }else {
                contentView.setVisibility(View.VISIBLE);
                // The content is first run through DateFormatter.formatContent, then EmotionText
                // renders it into contentView.
                EmotionText.setEmotionText(context,contentView, DateFormatter.formatContent(entry.topic.content),0);
            }
            // The thumbnail feeds the preview, while images feeds the count and the gallery.
            if (entry.topic.images != null && entry.topic.images.size()>0){
                picsLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadUrls((SimpleDraweeView) contentImage, 0, entry.topic.thumbnail);
                contentImage.setOnClickListener(new TopicImageClickListener(TopicItemView.this,entry));
                picNums.setText(entry.topic.images.size()+"");
            }else {
                picsLayout.setVisibility(View.GONE);
            }
            bgLayout.setOnClickListener(new TopicClickListener(TopicItemView.this,entry));
            // Unlike reply rows, topic rows always show the post label, whatever topic.type holds.
            typeView.setText(ResourceIds.StringIds.wenba_pulish);
            // Both counters are made visible first, then the follow line is hidden again below
            // when the count is zero.
            followView.setVisibility(View.VISIBLE);
            replyView.setVisibility(View.VISIBLE);
            // A follow count of 0 hides the line; a count of 3 shows the follow label with 3 after
            // it.
            if (entry.topic.follow ==0){
                followView.setVisibility(View.GONE);
            }else {
                followView.setVisibility(View.VISIBLE);
                followView.setText("关注 "+entry.topic.follow);
            }
            // The reply count is appended directly after the answer string, with no separator
            // added here.
            replyView.setText( ResUtils.getString2(ResourceIds.StringIds.wenba_answer)+entry.topic.replyCount);
        }
    }
    /**
     * Puts the forum tag over the start of the title. The measured tag width divided by its text
     * size, plus one, sets how many three-space groups come before the title, and two more spaces
     * follow them. Example: width 90 px at text size 30 px gives 3+1 = 4 groups, so 14 spaces.
     * Without a forum name, the tag is hidden and the title starts unpadded.
     */
    private void setTagAndTitle(FeedEntry entry) {
        StringBuilder builder = new StringBuilder();
        if (entry.forum != null && !TextUtils.isEmpty(entry.forum.name)) {
            tagView.setVisibility(VISIBLE);
            tagView.setText(entry.forum.name);
            tagView.measure(0, 0);
            // If measuring throws, the padding falls back to 5 groups.
            int size = 5;
            try {
                size = (int) (tagView.getMeasuredWidth() / tagView.getTextSize()) + 1;
            } catch (Exception e) {
            }
            Log.d("wenba", "size:" + size);
            // Pad the title so its text starts after the tag label
            for (int i = 0; i < size; i++) {
                builder.append("   ");
            }
            builder.append("  ");
        } else {
            tagView.setVisibility(GONE);
        }
        // Titles longer than 18 characters are cut to 18 with "..." added; a 25-character title
        // becomes 18 characters plus the dots.
        if (entry.topic.title.length()>18){
            builder.append(entry.topic.title.substring(0,18)).append("...");
        }else {
            builder.append(entry.topic.title);
        }
        titleView.setText(builder);
    }
    /**
     * TopicClickListener reads the new launcher on each click, so setting it here affects rows
     * that are already bound.
     */
    public void setActivityStartListener(IntentCallback listener) {
        this.listener = listener;
    }
}
