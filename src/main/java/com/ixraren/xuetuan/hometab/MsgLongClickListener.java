/*
 * Handles long presses on message-list rows by reading the ChatMessage2 from the row's
 * MessageListAdapter.ViewHolder tag. For chatType 1, and for chatType 4 when userType is 1, it
 * shows a pop_action_del popup bound to fragment.resendListener or fragment.deleteListener. It
 * then records serverId and senderName on the fragment as pendingPid and pendingCid.
 */
package com.ixraren.xuetuan.hometab;

import com.ixraren.xuetuan.ResourceIds;

import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.MessageListAdapter;

class MsgLongClickListener implements View.OnLongClickListener {
	final MsgFragment fragment;

	MsgLongClickListener(MsgFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		// Every row view must carry this tag.
		MessageListAdapter.ViewHolder holder = (MessageListAdapter.ViewHolder) v.getTag();
		ChatMessage2 chatMessage = holder.conversation;
		switch(chatMessage.chatType) {
		case 1:
			fragment.popupWindow = DialogUtils.showTitleTipsPopup(fragment.context, v, ResourceIds.StringIds.pop_action_del,
					fragment.resendListener);
			fragment.pendingPid = chatMessage.serverId;
			fragment.pendingCid = chatMessage.senderName;
			break;
		case 4:
			// 教师不能删除会话
			if(MainApplication.userType == 1) {
				fragment.popupWindow = DialogUtils.showTitleTipsPopup(fragment.context, v, ResourceIds.StringIds.pop_action_del,
						fragment.deleteListener);
				fragment.pendingPid = chatMessage.serverId;
				fragment.pendingCid = chatMessage.senderName;
			}
			break;
		default:
			break;
		}
		v.requestFocus();
		return true;
	}
}
