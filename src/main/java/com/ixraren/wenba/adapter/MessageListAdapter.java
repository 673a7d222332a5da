/*
 * Backs one list that mixes notifications, topic cards, answers and topic list entries. loadItems
 * wraps each element of a page model in a ListItem whose type, 0 to 3, names the row kind;
 * getItemViewType returns that type, getLayoutRes maps it to a layout, and bindView fills the
 * row-specific fields before the shared title and image block. The two answer kinds share one
 * layout and the two question kinds share the other.
 */
package com.ixraren.wenba.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybetor.view.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.IconTextHelper;
import com.ixraren.wenba.model.Answer;
import com.ixraren.wenba.model.AnswerPage;
import com.ixraren.wenba.model.NotifyPage;
import com.ixraren.wenba.model.Notification2;
import com.ixraren.wenba.model.TopicBase;
import com.ixraren.wenba.model.TopicCard;
import com.ixraren.wenba.model.TopicCardPage;
import com.ixraren.wenba.model.TopicListItem;
import com.ixraren.wenba.model.TopicListPage;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;

public class MessageListAdapter extends ForumListAdapter {
	public static final int KIND_ANSWER = 0;
	public static final int KIND_QUESTION = 1;
	/**
	 * Row kinds stored as ListItem.type: 0 notification, 1 topic card, 2 answer, 3 topic list
	 * entry, matching the codes loadItems assigns.
	 */
	private final int ROW_ANSWER = 0;
	private final int ROW_QUESTION = 1;
	private final int ROW_ANSWER_ALT = 2;
	private final int ROW_QUESTION_ALT = 3;

	public MessageListAdapter(Context context) {
		super(context);
	}

	@Override
	public final Object getItem(int position) {
		// Positions past the end give null instead of throwing.
		return position >= items.size() ? null : items.get(position).data;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Rows 0 and 2 use the answer layout and rows 1 and 3 the question layout; any other type
	 * gives 0.
	 */
	@Override
	public int getLayoutRes(int viewType) {
		int result = 0;
		switch (viewType) {
		case ROW_ANSWER:
			result = ResourceIds.Layout.wenba_msg_list_item_answer;
			break;
		case ROW_QUESTION:
			result = ResourceIds.Layout.wenba_msg_list_item_question;
			break;
		case ROW_ANSWER_ALT:
			result = ResourceIds.Layout.wenba_msg_list_item_answer;
			break;
		case ROW_QUESTION_ALT:
			result = ResourceIds.Layout.wenba_msg_list_item_question;
			break;
		}
		return result;
	}

	@Override
	public View bindView(int index, View reuse, BaseViewHolder holder, int viewType) {
		// Every stored data object is cast to TopicBase, so each page model element must be one.
		TopicBase base = (TopicBase) items.get(index).data;
		switch (viewType) {
		case ROW_ANSWER_ALT: {
			Answer answer = (Answer) base;
			holder.setText(ResourceIds.Id2.msg, answer.userName+"回答了该问题");
			// A non-zero star count is shown with the icon ahead of the content; for 5 stars the
			// text is " 5   " followed by the answer content.
			if (answer.answerStar != 0)
				IconTextHelper.setIconText((TextView)holder.getView(ResourceIds.Id2.answer), ResourceIds.Drawable2.wenba_follow_icon,
						" " + answer.answerStar + "   " + answer.answerContent);
			else holder.setText(ResourceIds.Id2.answer, answer.answerContent);
		}
		break;
		case ROW_QUESTION_ALT: {
			TopicListItem topic = (TopicListItem) base;
			holder.setText(ResourceIds.Id2.follow_num, topic.followCount + "人关注");
			holder.setText(ResourceIds.Id2.answer_num, topic.replyCount + "个回答");
		}
		break;
		case ROW_ANSWER: {
			Notification2 notify = (Notification2) base;
			// Notification type 0 sets the message and empties the answer line (the row may be
			// recycled); type 1 also fills the answer line with the star count when it is not zero.
			if (notify.type == 0) {
				// The answer line is set to "" here so a recycled row does not keep text from an
				// earlier item.
				holder.setText(ResourceIds.Id2.msg, notify.sourceName + " 回答了该问题");
				holder.setText(ResourceIds.Id2.answer, "");

			} else if (notify.type == 1) {
				holder.setText(ResourceIds.Id2.msg, notify.sourceName + " 赞同了你的回答");
				if (notify.star != 0)
					IconTextHelper.setIconText((TextView)holder.getView(ResourceIds.Id2.answer), ResourceIds.Drawable2.wenba_follow_icon, " " + notify.star + "   " + notify.miniTitle);
				else holder.setText(ResourceIds.Id2.answer, notify.miniTitle);
			}
		}
		break;
		case ROW_QUESTION: {
			TopicCard card = (TopicCard) base;
			holder.setText(ResourceIds.Id2.follow_num, card.followCount + "人关注");
			holder.setText(ResourceIds.Id2.answer_num, card.replyCount + "个回答");
		}
		break;
		}
		// The shared block runs for every row kind after the switch.
		holder.setText(ResourceIds.Id2.title, base.title);
		// images must be non-null; when it holds any URL only the first is loaded and the count is
		// shown, so three images show the first one and "3".
		if (base.images.size() != 0) {
			holder.getView(ResourceIds.Id2.image_layout).setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadUrls((SimpleDraweeView) holder.getView(ResourceIds.Id2.image), 0,
					base.images.get(0));
			holder.setText(ResourceIds.Id2.image_num, Integer.valueOf(base.images.size()).toString());
		} else {
			holder.getView(ResourceIds.Id2.image_layout).setVisibility(View.GONE);
		}
		// The row view passed in is returned as is; the holder has already been filled.
		return reuse;
	}

	@Override
	public void bindItem(Object data) {
	}

	/**
	 * Index 0 empties the list, creating it if needed, before adding; any other index appends to
	 * the current rows.
	 */
	public void loadItems(Object data, int index) {
		if (index == 0) {
			if (items == null) {
				items = new ArrayList<ListItem>();
			} else {
				items.clear();
			}
		}
		// Each page class adds its elements under one row type; an object of any other class adds
		// nothing but still notifies the list.
		if (data instanceof NotifyPage) {
			NotifyPage messagePage = (NotifyPage) data;
			for (int i = 0; i < messagePage.items.size(); i++) {
				items.add(new ListItem(0, messagePage.items.get(i)));
			}
		} else if (data instanceof TopicCardPage) {
			TopicCardPage cardPage = (TopicCardPage) data;
			for (int i = 0; i < cardPage.topics.size(); i++) {
				items.add(new ListItem(1, cardPage.topics.get(i)));
			}
		} else if (data instanceof AnswerPage) {
			AnswerPage answerPage = (AnswerPage) data;
			for (int i = 0; i < answerPage.answers.size(); i++) {
				items.add(new ListItem(2, answerPage.answers.get(i)));
			}
		} else if (data instanceof TopicListPage) {
			TopicListPage topicPage = (TopicListPage) data;
			for (int i = 0; i < topicPage.topics.size(); i++) {
				items.add(new ListItem(3, topicPage.topics.get(i)));
			}
		}
		this.notifyDataSetChanged();
	}
}
