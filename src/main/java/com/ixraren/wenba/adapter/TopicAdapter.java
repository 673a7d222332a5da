/*
 * Turns one ForumPage into a flat list of typed rows for a topic detail screen and binds each row
 * to its layout. bindItem starts every list with a forum tag row; when a topic is present it adds
 * an author and title row, the topic's rich text as text and image rows, its extra images and a
 * divider, then one row per answer. getItemViewType returns each row's stored type, getLayoutRes
 * maps it to a layout and bindView dispatches to the matching bind method, with divider rows left
 * unbound. Tap and long-press handling goes to listener classes that are given this adapter.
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
import com.ixraren.wenba.model.Forum;
import com.ixraren.wenba.model.ForumPage;
import com.ixraren.wenba.model.UserInfo;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

import java.util.ArrayList;

public class TopicAdapter extends ForumListAdapter {
  Context context;
  /**
   * Row types stored in each ListItem; one value picks both the layout and the binder.
   */
  private final int TYPE_TAG = 0;
  private final int TYPE_IMAGE = 1;
  private final int TYPE_CONTENT = 2;
  private final int TYPE_TITLE = 3;
  private final int TYPE_REPLY = 4;
  private final int TYPE_DIVIDER = 5;
  private final int TYPE_EXTRA = 6;

  /**
   * Last page accepted by bindItem.
   */
  ForumPage topicData;
  /**
   * Set only by the two-argument constructor; null otherwise.
   */
  IntentCallback callback;
  /**
   * Popup opened by TopicCopyListener on a long-press of a content row.
   */
  PopupWindow copyPopup;

  public TopicAdapter(Context context) {
    super(context);
    this.context = context;
  }

  public TopicAdapter(Context context, IntentCallback callback) {
    this(context);
    this.callback = callback;
  }

  @Override
  public int getLayoutRes(int type) {
    switch (type) {
    case TYPE_TAG:
      return Layout.wenba_topic_list_item_tag;
    case TYPE_IMAGE:
      return Layout.wenba_topic_list_item_image;
    case TYPE_CONTENT:
      return Layout.wenba_topic_list_item_content;
    case TYPE_TITLE:
      return Layout.wenba_topic_list_item_title;
    case TYPE_REPLY:
      return Layout.wenba_topic_list_item_huifu;
    case TYPE_DIVIDER:
      return Layout.wenba_list_item_divider;
    }
    return 0;
  }

  @Override
  public View bindView(int pos, View view, BaseViewHolder holder, int type) {
    // TYPE_DIVIDER has no case here, so the divider layout shows with no binding.
    ListItem item = items.get(pos);
    switch (type) {
    case TYPE_TAG:
      bindTag(item, view, holder);
      break;
    case TYPE_IMAGE:
      bindImage(item, view, holder);
      break;
    case TYPE_CONTENT:
      bindContent(item, view, holder);
      break;
    case TYPE_TITLE:
      bindAuthor(item, view, holder);
      break;
    case TYPE_REPLY:
      bindReply(item, view, holder);
      break;
    }
    return view;
  }

  private void bindContent(ListItem item, View src, BaseViewHolder holder) {
    final TextView textView = (TextView) holder.getView(Id2.content);
    // Content rows carry a rich text node's text; a copy takes the emotion spans.
    EmotionText.setEmotionSpans(context, textView, new SpannableStringBuilder((CharSequence) item.data));
    // Makes link spans in the content respond to taps.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    // Long-press opens the copy popup for this view.
    textView.setOnLongClickListener(new TopicCopyListener(this,textView));
  }

  private void bindReply(ListItem item, View src, BaseViewHolder holder) {
    if (!(item.data instanceof AnswerSummary)) {
      return;
    }
    final AnswerSummary answer = (AnswerSummary) item.data;
    // Avatar and name are set only when the answer has a user; otherwise those views keep what
    // they showed before.
    if (answer.user != null) {
      ImageView imageView = (ImageView) holder.getView(Id2.photo);
      ImageLoader.getInstance().loadUrl(answer.user.photo, imageView);
      imageView.setOnClickListener(new OpenTopicListener(this, answer));
      holder.setText(Id2.name, answer.user.userName);
    }
    TextView countView = (TextView) holder.getView(Id2.reply_count);
    // The count is hidden at zero replies: replyCount 3 shows "3", replyCount 0 hides the view.
    if (answer.replyCount > 0) {
      countView.setVisibility(View.VISIBLE);
      countView.setText(answer.replyCount + "");
    } else {
      countView.setVisibility(View.GONE);
    }
    holder.setText(Id2.star, answer.star + "");

    TextView commentView = (TextView) holder.getView(Id2.content);
    // Answer content goes through DateFormatter.formatContent before the emotion spans are set.
    EmotionText.setEmotionText(context, commentView, DateFormatter.formatContent(answer.content), 0);
    
    // With attached images, one thumbnail stands for all of them beside the image count, so three
    // images show the thumbnail and "3".
    if (answer.images != null && answer.images.size() > 0) {
      holder.getView(Id2.rl_pics).setVisibility(View.VISIBLE);
      ImageView img = (ImageView) holder.getView(Id2.content_image);
      ImageLoader.getInstance().loadUrl(answer.thumbnail, img);
      holder.setText(Id2.pic_nums, answer.images.size() + "");
    } else {
      holder.getView(Id2.rl_pics).setVisibility(View.GONE);
    }

    // A tap on the row outside the avatar goes to this listener, separate from the avatar's own.
    src.setOnClickListener(new OpenReplyListener(this,answer));
  }

  private void bindAuthor(ListItem item, View src, BaseViewHolder holder) {
    if (item.data instanceof UserInfo) {
      final UserInfo user = (UserInfo) item.data;
      ImageView imageView = (ImageView) holder.getView(Id2.photo);
      ImageLoader.getInstance().loadUrl(user.photo, imageView);
      imageView.setOnClickListener(new OpenUserListener(this,user));
      holder.setText(Id2.name, user.userName);
    }
    // The title is set even when the data is not a UserInfo; it comes from item.label, which
    // bindItem fills with the topic title.
    holder.setText(Id2.title, item.label);
  }

  private void bindImage(ListItem item, View src, BaseViewHolder holder) {
    if (!(item.data instanceof String)) {
      return;
    }
    final String url = (String) item.data;
    ImageLoader.getInstance().loadUrls((SimpleDraweeView) holder.getView(Id2.image), 3, url);
    // Only the image view takes the tap here, not the whole row.
    holder.getView(Id2.image).setOnClickListener(new ViewImageListener(this,url));
  }

  private void bindTag(ListItem item, View src, BaseViewHolder holder) {
    if (item.data instanceof Forum) {
      final Forum forum = (Forum) item.data;
      // The forum name is padded with one space on each side.
      holder.setText(Id2.tag, " " + forum.name + " ");
      src.setOnClickListener(new OpenForumListener(this,forum));
    }
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).type;
  }

  @Override
  public int getViewTypeCount() {
    return 6;
  }

  @Override
  public void bindItem(Object item) {
    // Anything other than a ForumPage, null included, leaves the rows as they are, though
    // notifyDataSetChanged still runs below.
    if (item instanceof ForumPage) {
      if (items == null) {
        items = new ArrayList<ListItem>();
      } else {
        items.clear();
      }
      this.topicData = (ForumPage) item;
      // The tag row is added even when forum is null; bindTag then sets nothing.
      items.add(new ListItem(TYPE_TAG, this.topicData.forum));
      if (this.topicData.topic != null) {
        // This row carries the page's user as data and the topic title as its label.
        items.add(new ListItem(TYPE_TITLE, this.topicData.user, this.topicData.topic.title));
        // Rich content is walked only when the plain content is non-empty; nodes other than text
        // and image add no row.
        if (!TextUtils.isEmpty(this.topicData.topic.content)) {
          int len = this.topicData.topic.richContent.size();
          for (int i = 0; i < len; i++) {
            RichTextNode node = this.topicData.topic.richContent.get(i);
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
        // Extra images follow the rich content; null or empty urls are skipped.
        if (this.topicData.topic.images != null) {
          for (int i = 0; i < this.topicData.topic.images.size(); i++) {
            String image = this.topicData.topic.images.get(i);
            if (!TextUtils.isEmpty(image)) {
              items.add(new ListItem(TYPE_IMAGE, image));
            }
          }
        }
        // The divider closes the topic block and is added only when a topic exists.
        items.add(new ListItem(TYPE_DIVIDER));
      }
      // Answers come last, one reply row each, in list order.
      if (this.topicData.answerList != null) {
        for (int i = 0; i < this.topicData.answerList.size(); i++) {
          items.add(new ListItem(TYPE_REPLY, this.topicData.answerList.get(i)));
        }
      }
    }
    notifyDataSetChanged();
  }
}
