/*
 * Turns one ReplyPage into a flat list of typed rows for a reply detail screen and binds each row
 * to its layout. bindItem rebuilds the rows in a fixed order: topic title, the header's author,
 * the header's rich text split into text and image rows, its extra images, a star row, a
 * reply-count heading when there are replies, then one row per reply. getItemViewType reads each
 * row's stored type, getLayoutRes maps it to a layout, and bindView sends the row to the bind
 * method for that type. Tap and long-press handling goes to small listener classes that read this
 * adapter's package-visible fields.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybetor.view.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.intent.IntentCallback;
import com.ixraren.jixue.text.RichTextNode;
import com.ixraren.jixue.util.DateFormatter;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.wenba.model.AnswerSummary;
import com.ixraren.wenba.model.Reply;
import com.ixraren.wenba.model.ReplyPage;
import com.ixraren.wenba.model.TopicInfo;
import com.ixraren.wenba.model.UserInfo;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

import java.util.ArrayList;

public class ReplyAdapter extends ForumListAdapter {

    /**
     * Row types stored in each ListItem; one value picks both the layout in getLayoutRes and the
     * binder in bindView.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_AUTHOR = 1;
    private final int TYPE_CONTENT = 2;
    private final int TYPE_IMAGE = 3;
    private final int TYPE_STAR = 4;
    private final int TYPE_HEAD = 5;
    private final int TYPE_COMMENT = 6;
    private final int TYPE_EXTRA = 7;

    /**
     * Last page accepted by bindItem; ReplyImageClickListener reads header.images from it.
     */
    ReplyPage data;
    Context context;
    /**
     * Star views from the most recently bound star row; updateStar writes to these, so an update
     * reaches whichever star row view was bound last.
     */
    private TextView starNumView;
    private ImageView starIcon;
    /**
     * Popup opened by ReplyCopyListener on a long-press; CopyClickListener dismisses it when
     * copying.
     */
    PopupWindow copyPopup;

    /**
     * Optional; when set, ReplyTitleClickListener hands the topic intent to it and does not start
     * the activity itself.
     */
    IntentCallback callback;

    public ReplyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public ReplyAdapter(Context context, IntentCallback callback) {
        this(context);
        this.callback = callback;
    }

    @Override
    public int getLayoutRes(int itemType) {
        switch (itemType) {
            case TYPE_TITLE:
                return Layout.wenba_reply_list_item_title;
            case TYPE_AUTHOR:
                return Layout.wenba_reply_list_item_author;
            case TYPE_CONTENT:
                return Layout.wenba_reply_list_item_content;
            case TYPE_IMAGE:
                return Layout.wenba_reply_list_item_image;
            case TYPE_STAR:
                return Layout.wenba_reply_list_item_star;
            case TYPE_HEAD:
                return Layout.wenba_reply_list_item_head;
            case TYPE_COMMENT:
                return Layout.wenba_reply_list_item_comment;
        }
        return 0;
    }

    @Override
    public View bindView(int pos, View view, BaseViewHolder holder, int itemType) {
        ListItem item = items.get(pos);
        switch (itemType) {
            case TYPE_TITLE:
                bindTitle(item, view, holder);
                break;
            case TYPE_AUTHOR:
                bindUser(item, view, holder);
                break;
            case TYPE_CONTENT:
                bindText(item, view, holder);
                break;
            case TYPE_IMAGE:
                bindImage(item, view, holder);
                break;
            case TYPE_STAR:
                bindStar(item, view, holder);
                break;
            case TYPE_HEAD:
                // The heading row's data is the header's replyCount as an Integer; appending an
                // empty string turns 12 into the text "12".
                holder.setText(Id2.comment_num, item.data + "");
                break;
            case TYPE_COMMENT:
                bindPhoto(item, view, holder);
                break;
        }
        return view;
    }

    /**
     * TYPE_CONTENT rows carry a rich text node's text; a copy takes the emotion spans.
     */
    private void bindText(ListItem item, View src, BaseViewHolder holder) {
        final TextView textView = (TextView) holder.getView(Id2.content);
        EmotionText.setEmotionSpans(context, textView, new SpannableStringBuilder((CharSequence) item.data));
        // LinkMovementMethod makes link spans in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Long-press opens a copy popup for this TextView; the listener keeps the view so the copy
        // reads its current text.
        textView.setOnLongClickListener(new ReplyCopyListener(this, textView));
    }

    private void bindPhoto(ListItem item, View src, BaseViewHolder holder) {
        // A row whose data has another class is skipped, leaving whatever the view already shows.
        if (!(item.data instanceof Reply)) {
            return;
        }
        final Reply reply = (Reply) item.data;
        // The user check guards the reads of reply.user fields below.
        if (reply == null || reply.user == null) {
            return;
        }
        ImageLoader.getInstance().loadUrl(reply.user.photo, (ImageView) holder.getView(Id2.photo));
        holder.getView(Id2.photo).setOnClickListener(new ReplyUserClickListener(this, reply));
        holder.setText(Id2.name, reply.user.userName);
        holder.setText(Id2.date, reply.createTime);
        TextView textView = (TextView) holder.getView(Id2.comment);
        // Reply content goes through DateFormatter.formatContent before the emotion spans are
        // applied.
        EmotionText.setEmotionText(context, textView, DateFormatter.formatContent(reply.content), 0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void bindStar(ListItem item, View src, BaseViewHolder holder) {
        if (!(item.data instanceof AnswerSummary)) {
            return;
        }
        final AnswerSummary answer = (AnswerSummary) item.data;
        // Keep the star views so updateStar can refresh them later without a rebind.
        starNumView = (TextView) holder.getView(Id2.star_num);
        starIcon = (ImageView) holder.getView(Id2.star);
        updateStar(answer.star, answer.hasStar);
        holder.getView(Id2.ll_bg).setOnClickListener(new ReplyStarClickListener(this));
    }

    /**
     * Public so callers can push a new count and state; it does nothing until a star row has been
     * bound, since both views start null. For example, updateStar(5, true) shows "5" with the
     * wenba_zan_ok icon.
     */
    public void updateStar(int num, boolean hasStar) {
        if (starNumView != null) {
            starNumView.setText(String.valueOf(num));
        }
        if (starIcon != null) {
            starIcon.setImageResource(hasStar ? Drawable2.wenba_zan_ok : Drawable2.wenba_zan_false);
        }
    }

    private void bindImage(ListItem item, View src, BaseViewHolder holder) {
        if (!(item.data instanceof String)) {
            return;
        }
        final String url = (String) item.data;
        ImageLoader.getInstance().loadUrls((SimpleDraweeView) holder.getView(Id2.image), 3, url);
        // The whole row takes the tap; the listener looks this url up in header.images to pick the
        // gallery's start index.
        src.setOnClickListener(new ReplyImageClickListener(this, url));
    }

    private void bindUser(ListItem item, View src, BaseViewHolder holder) {
        if (!(item.data instanceof UserInfo)) {
            return;
        }
        final UserInfo user = (UserInfo) item.data;
        holder.setText(Id2.name, user.userName);
        holder.setText(Id2.school, user.school);
        ImageLoader.getInstance().loadUrl(user.photo, (ImageView) holder.getView(Id2.photo));
        src.setOnClickListener(new ReplyPhotoClickListener(this, user));
    }

    private void bindTitle(ListItem item, View src, BaseViewHolder holder) {
        if (!(item.data instanceof TopicInfo)) {
            return;
        }
        final TopicInfo title = (TopicInfo) item.data;
        holder.setText(Id2.title, title.title);
        src.setOnClickListener(new ReplyTitleClickListener(this, title));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 7;
    }

    @Override
    public void bindItem(Object item) {
        // Anything other than a ReplyPage, null included, is ignored and the current rows stay.
        if (!(item instanceof ReplyPage)) {
            return;
        }
        data = (ReplyPage) item;

        if (data == null) {
            return;
        }
        // Reuse the list when it exists; clearing it means each call rebuilds the rows from
        // scratch.
        if (items == null) {
            items = new ArrayList<ListItem>();
        } else {
            items.clear();
        }
        if (data.topic != null) {
            items.add(new ListItem(TYPE_TITLE, data.topic));
        }
        if (data.header != null) {
            items.add(new ListItem(TYPE_AUTHOR, data.header.user));
            // Rich content is walked only when the header's plain content is non-empty; node types
            // other than text and image add no row.
            if (!TextUtils.isEmpty(data.header.content)) {
                int len = data.header.richContent.size();
                for (int i = 0; i < len; i++) {
                    RichTextNode node = data.header.richContent.get(i);
                    switch (node.type) {
                        case RichTextNode.TYPE_TEXT:
                            items.add(new ListItem(TYPE_CONTENT, node.content));
                            break;
                        case RichTextNode.TYPE_IMAGE:
                            items.add(new ListItem(TYPE_IMAGE, node.content));
                            break;
                    }
                }
            }
            // Attached images follow the rich content; null or empty urls are skipped, so images
            // ["a", "", "b"] add two image rows.
            if (data.header.images != null) {
                for (int i = 0; i < data.header.images.size(); i++) {
                    String image = data.header.images.get(i);
                    if (!TextUtils.isEmpty(image)) {
                        items.add(new ListItem(TYPE_IMAGE, image));
                    }
                }
            }
            // The star row carries the whole header so bindStar can read its star and hasStar.
            items.add(new ListItem(TYPE_STAR, data.header));
            // The heading is added only for a positive count, so a header without replies ends at
            // the star row.
            if (data.header.replyCount > 0) {
                items.add(new ListItem(TYPE_HEAD, data.header.replyCount));
            }
        }
        // Replies come last, one TYPE_COMMENT row each, in list order.
        if (data.replies != null) {
            for (int i = 0; i < data.replies.size(); i++) {
                items.add(new ListItem(TYPE_COMMENT, data.replies.get(i)));
            }
        }
        notifyDataSetChanged();

    }
}
