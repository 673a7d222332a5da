/*
 * Renders one reply row in a feed: avatar, user name, forum tag, a title padded to sit beside that
 * tag, optional content text, an optional image preview with a count, and a post-or-answer label.
 * setTag passes a ListItem that holds a FeedEntry to setData, which fills the views and attaches
 * the click listeners. Those listeners read the package-visible context and listener fields. The
 * body click goes through listener when it is set. Rows can be bound again, so each optional view
 * is set to visible or gone explicitly on every binding.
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
import com.ixraren.jixue.util.ShapeDrawables;
import com.ixraren.wenba.adapter.ListItem;
import com.ixraren.wenba.model.FeedEntry;
import com.ixraren.xuetuan.ResourceIds;

public class ReplyItemView extends FrameLayout {
    Context context;
    private ImageView photo;
    private TextView typeView;
    private TextView nameView;
    private TextView titleView;
    private TextView tagView;
    private TextView contentView;
    private RelativeLayout picsLayout;
    private ImageView contentImage;
    private RelativeLayout bgLayout;
    private TextView picNums;
    /**
     * Optional launcher for the body click. When it is null, ReplyClickListener starts the
     * activity itself. It is set by the two-argument constructor or by setActivityStartListener.
     */
    IntentCallback listener;

    public ReplyItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ReplyItemView(Context context, IntentCallback callback) {
        this(context);
        this.listener = callback;
    }
    private void initViews() {
        inflate(context, ResourceIds.Layout.wenba_list_item_reply, this);
        photo = ((ImageView) findViewById(ResourceIds.Id2.photo));
        contentImage = ((ImageView) findViewById(ResourceIds.Id2.content_image));
        nameView = ((TextView) findViewById(ResourceIds.Id2.name));
        typeView = ((TextView) findViewById(ResourceIds.Id2.type));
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
                // A payload of another type makes this cast throw. Binding then stops and the
                // views keep whatever they showed before.
                entry = (FeedEntry) item.data;
            }catch (Exception e){
                return;
            }
            ImageLoader.getInstance().loadUrl(entry.user.photo, photo);
            photo.setOnClickListener(new ReplyTagClickListener(ReplyItemView.this,entry));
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
            // The thumbnail is loaded into the single image, while the count and the gallery use
            // images.
            if (entry.topic.images != null && entry.topic.images.size()>0){
                picsLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadUrls((SimpleDraweeView) contentImage, 0, entry.topic.thumbnail);
                contentImage.setOnClickListener(new ReplyImageClickListener(ReplyItemView.this,entry));
                picNums.setText(entry.topic.images.size()+"");
            }else {
                picsLayout.setVisibility(View.GONE);
            }
            bgLayout.setOnClickListener(new ReplyClickListener(ReplyItemView.this,entry));
            // Type 0 gets the post label; any other value gets the answer label.
            if (entry.topic.type == 0){
                typeView.setText(ResourceIds.StringIds.wenba_pulish);
            }else {
                typeView.setText(ResourceIds.StringIds.wenba_answer);
            }
        }
    }
    /**
     * Puts the forum tag over the start of the title. The tag is measured unconstrained, and its
     * width divided by its text size, plus one, gives the number of three-space groups placed
     * before the title, followed by two more spaces. Example: width 120 px at text size 40 px
     * gives 3+1 = 4 groups, so 14 leading spaces. With no forum name, the tag is hidden and no
     * padding is added.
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
        // A title longer than 18 characters keeps its first 18 and gets "..." added, so a
        // 20-character title shows 18 characters plus the dots. A title of exactly 18 is kept
        // whole.
        if (entry.topic.title.length()>18){
            builder.append(entry.topic.title.substring(0,18)).append("...");
        }else {
            builder.append(entry.topic.title);
        }
        titleView.setText(builder);
    }

    /**
     * Replaces the launcher at any time. ReplyClickListener reads it when clicked, so the change
     * applies to later clicks on rows already bound.
     */
    public void setActivityStartListener(IntentCallback listener) {
        this.listener = listener;
    }
}
