package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Conversation list of the message tab, newest first. It reads the caller's map, keyed by cid, on
 * every notify. A row opens its chat on click; the row's tag is its ViewHolder, which the long
 * click listener reads.
 */
public class MessageListAdapter extends BaseAdapter implements View.OnClickListener {

	private final Context context;
	private final HashMap<String, ChatMessage2> conversations;
	private final View.OnLongClickListener longClickListener;
	private final ArrayList<ChatMessage2> items = new ArrayList<ChatMessage2>();
	/** Off while a red dot is dragged, so the rows stay put; turning it on again refreshes. */
	private boolean notifyEnabled = true;

	private static final Comparator<ChatMessage2> NEWEST_FIRST = new Comparator<ChatMessage2>() {
		@Override
		public int compare(ChatMessage2 a, ChatMessage2 b) {
			return a.timestamp < b.timestamp ? 1 : (a.timestamp > b.timestamp ? -1 : 0);
		}
	};

	public MessageListAdapter(Context context, HashMap<String, ChatMessage2> conversations,
			View.OnLongClickListener longClickListener) {
		this.context = context;
		this.conversations = conversations;
		this.longClickListener = longClickListener;
		loadItems();
	}

	private void loadItems() {
		items.clear();
		items.addAll(conversations.values());
		Collections.sort(items, NEWEST_FIRST);
	}

	public void setNotifyEnabled(boolean enabled) {
		notifyEnabled = enabled;
		if (enabled)
			notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		if (notifyEnabled) {
			loadItems();
			super.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ChatMessage2 getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceIds.Layout.list_msg_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			convertView.setOnClickListener(this);
			convertView.setOnLongClickListener(longClickListener);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChatMessage2 conversation = items.get(position);
		holder.conversation = conversation;
		// As ConversationStore fills it: avatar holds the name and nickname the photo url.
		ImageLoader.getInstance().loadUrl(conversation.nickname, holder.photo);
		holder.name.setText(conversation.avatar);
		holder.time.setText(ResUtils.formatTimestamp(conversation.timestamp));
		String text = conversation.getDisplayText();
		if (text == null)
			text = "";
		// A group chat (channel type 3) shows who spoke last.
		if (conversation.retryCount == 3) {
			String speaker = ((Contact.XuetuanContact) conversation.extra).last_chat_username;
			if (!TextUtils.isEmpty(speaker))
				text = speaker + ": " + text;
		}
		holder.text.setText(text);
		if (conversation.localStatus > 0) {
			holder.unread.setText(String.valueOf(conversation.localStatus));
			holder.unread.setVisibility(View.VISIBLE);
		} else {
			holder.unread.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		ChatMessage2 conversation = ((ViewHolder) v.getTag()).conversation;
		try {
			context.startActivity(IntentHelper.createChatIntent(context, conversation, true));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class ViewHolder {
		public ChatMessage2 conversation;
		ImageView photo;
		TextView name, time, text, unread;

		ViewHolder(View v) {
			photo = (ImageView) v.findViewById(ResourceIds.Id2.photo);
			name = (TextView) v.findViewById(ResourceIds.Id2.name);
			time = (TextView) v.findViewById(ResourceIds.Id2.time);
			text = (TextView) v.findViewById(ResourceIds.Id2.text);
			unread = (TextView) v.findViewById(ResourceIds.Id2.unread_msg);
		}
	}
}
