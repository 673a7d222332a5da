/*
 * Shared click handler for chat message views. It reads the ChatMessage stored as the view's tag
 * and routes it, by message type, to one callback on the adapter's listener. A view without a
 * ChatMessage tag, or an adapter with no listener, is ignored.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.jixue.model.ChatMessage;

class MessageClickListener implements View.OnClickListener {
	final ChatMessageAdapter owner;

	MessageClickListener(ChatMessageAdapter chatMessageAdapter) {
		this.owner = chatMessageAdapter;
	}

	public void onClick(View v) {
		final Object tag = v.getTag();
		if (tag != null && tag instanceof ChatMessage) {
			if (owner.listener != null) {
				ChatMessage message = (ChatMessage) tag;
				// A sendFlag of 2 calls onMessageAdded first; the type dispatch below still runs
				// for the same click.
				if (message.sendFlag == 2) {
					owner.listener.onMessageAdded(message);
				}

				switch (message.type) {
				case 1:
					owner.listener.onTitleChanged(message.text);
					break;

				case 2:
				// Types 2 and 104 share one handler, which gets the message's syncState and the
				// adapter's imageUrls.
				case 104:
					owner.listener.onIdsReceived(message.syncState, owner.imageUrls);
					break;

				case 3:
					owner.listener.onMessageUpdated(message);
					break;

				case 5:
					owner.listener.onPairUpdated(message.blobName, message.blobUrl);
					break;

				case 6:
					owner.listener.onPairChanged(message.blobId, message.getDisplayName());
					break;

				case 101:
					// Typed payloads come from getContent with the adapter's chatType. A null
					// result skips the callback, and a type with no case does nothing.
					ChatMessage.UserContent userContent = (ChatMessage.UserContent) message
							.getContent(owner.chatType);
					if (userContent != null) {
						owner.listener.onAction(userContent);
					}
					break;

				case 103:
					ChatMessage.ChannelContent channelContent = (ChatMessage.ChannelContent) message
							.getContent(owner.chatType);
					if (channelContent != null) {
						owner.listener.onChannelClick(channelContent.channelId);
					}
					break;

				case 111:
					ChatMessage.CourseContent courseContent = (ChatMessage.CourseContent) message
							.getContent(owner.chatType);
					if (courseContent != null) {
						owner.listener.onCountChanged(courseContent.courseId);
					}
					break;

				case 121:
					ChatMessage.TribePostContent tribePostContent = (ChatMessage.TribePostContent) message
							.getContent(owner.chatType);
					if (tribePostContent != null) {
						owner.listener.onError(tribePostContent.postId);
					}
					break;
				}
			}
		}
	}
}
