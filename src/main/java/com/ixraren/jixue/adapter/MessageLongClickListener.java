/*
 * Long-click counterpart of MessageClickListener: it routes the ChatMessage tag of the pressed
 * view to a per-type callback on the adapter's listener. The pressed view is passed to every
 * callback except those for types 5 and 6.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.jixue.model.ChatMessage;

class MessageLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter owner;

	MessageLongClickListener(ChatMessageAdapter owner) {
		this.owner = owner;
	}

	public boolean onLongClick(View v) {
		final Object tag = v.getTag();
		if (tag != null && tag instanceof ChatMessage) {
			if (owner.listener != null) {
				ChatMessage message = (ChatMessage) tag;
				// As on click, sendFlag 2 calls onMessageAdded before the type dispatch.
				if (message.sendFlag == 2) {
					owner.listener.onMessageAdded(message);
				}
				switch (message.type) {
				case 1:
					owner.listener.onItemTextMenu(v, message.text, message.senderId);
					break;

				case 2:
					owner.listener.onItemTextPair(v, message.senderId,
							message.getDisplayName(), message.blobName);
					break;

				// Unlike on click, type 104 is handled apart from type 2 here: it reads the
				// picture URL from its typed content and skips the callback when that content is
				// null.
				case 104:
					ChatMessage.PictureContent pictureContent = (ChatMessage.PictureContent) message
							.getContent(owner.chatType);
					if (pictureContent != null) {
						owner.listener.onItemText(v, message.senderId,
								pictureContent.pictureUrl);
					}
					break;

				case 3:
					owner.listener.onItemTextWithInt(v, message.senderId, message.blobUrl,
							message.audioLength);
					break;

				case 5:
					owner.listener.onRefresh();
					break;

				case 6:
					owner.listener.onIdle();
					break;

				case 101:
					ChatMessage.UserContent userContent = (ChatMessage.UserContent) message
							.getContent(owner.chatType);
					if (userContent != null) {
						owner.listener.onItemAction(v, userContent);
					}
					break;

				case 103:
					ChatMessage.ChannelContent channelContent = (ChatMessage.ChannelContent) message
							.getContent(owner.chatType);
					if (channelContent != null) {
						owner.listener.onItemOption(v, channelContent);
					}
					break;

				case 111:
					ChatMessage.CourseContent courseContent = (ChatMessage.CourseContent) message
							.getContent(owner.chatType);
					if (courseContent != null) {
						owner.listener.onItemListener(v, courseContent);
					}
					break;

				case 121:
					ChatMessage.TribePostContent tribePostContent = (ChatMessage.TribePostContent) message
							.getContent(owner.chatType);
					if (tribePostContent != null) {
						owner.listener.onItemMenu(v, tribePostContent);
					}
					break;
				}
				// Returns true whenever a listener exists, even for a type with no case, so the
				// press is consumed. It returns false only when the tag is not a ChatMessage or
				// the listener is null, so the event is not consumed.
				return true;
			}

		}
		return false;
	}
}
