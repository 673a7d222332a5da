/*
 * Turns numbered messages sent to the host chat activity into UI work: refresh indicators,
 * scrolling, refilling the adapter from host.messageMap, toasts, @mentions, and course and
 * whiteboard updates. Messages that arrive after the host is destroyed are dropped. Codes 3, 4 and
 * 5 refill the adapter with setMessages, passing 0, 1 and 2. Codes 4 and 5 compare list counts
 * taken before and after the refill to decide where to scroll.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixraren.jixue.model.ChannelDetail;
import com.ixraren.jixue.send.ChatService;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

/**
 * 消息事件处理器
 * 
 */
class MessageHandler extends Handler {
	final ChatBaseActivity host;

	MessageHandler(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {

		// Returning early keeps queued messages from touching the views of a destroyed activity.
		if (host.isDestroyed()) {
			return;
		}

		super.handleMessage(msg);


		switch (msg.what) {
		case 0: // 关闭顶部加载指示器
			if (host.listView2 != null) {
				host.listView2.onRefreshComplete();
			}
			break;

		case 1: // 滚动到底部
			host.scrollToBottom();
			break;

		case 2: // 跳转到历史消息
			if (host.listView != null) {
				// arg1 carries the list row to jump to.
				host.listView.setSelection(msg.arg1);
			}
			break;

		case 3: // 重新加载消息并定位到最后一条
			if (host.listView != null) {
				host.adapter.setMessages(host.messageMap, 0);
				host.listView.setSelectionFromTop(
						host.adapter.getCount() - 1, 0);
			}
			break;

		case 4: // 新消息
			/* 新增消息 */
			if (host.listView != null) {
				// 如果已经滚到底部，则无须显示“新消息”标志
				int lastPos = host.listView.getLastVisiblePosition();
				// lastPos is read before the refill and getCount after it. With 100 rows after the
				// refill and lastPos 90, the gap is 10 < 15, so the list jumps to the end; with
				// lastPos 60 the gap is 40 and the indicator is shown instead.
				host.adapter.setMessages(host.messageMap, 1);
				if (host.adapter.getCount() - lastPos < 15) {
					host.listView.setSelectionFromTop(
							host.adapter.getCount() - 1, 0);
				} else {
					host.newMsgToast
							.setVisibility(View.VISIBLE);
				}
			}
			break;

		case 5: // 加载历史消息
			/* 加载早期的消息之前，记录消息数量 */
			int fp = host.adapter.getCount();
			host.adapter.setMessages(host.messageMap, 2);
			int fpNew = host.adapter.getCount();
			// 根据处理结果设置新的选中位置
			int index = fpNew > fp ? fpNew - fp : 0;
			if (host.listView2 != null) {
				// The computed offset is handed to the list's c method.
				host.listView2.c(index);
			}
			break;

		case 6:
			host.highlightPosition(msg.arg1);
			break;

		case 7: // 本地数据库打开失败
			ToastHelper.showToastText("数据库打开失败");
			host.closeActivity();
			break;

		case 8: // 常规短暂提示
			ToastHelper.showToast(msg.arg1);
			break;

		case 9: // 常规短暂提示
			ToastHelper.showToastText(msg
					.getData().getString("toast"));
			break;

		case 10: // @某人
			// The inserted text, "@", the name and the blank string, is the map key for the user
			// id. Inserting the same name again overwrites the id stored for it.
			String blank = ResUtils.getString2(ResourceIds.StringIds.blank);
			String userName = (String) msg.obj;
			int userId = msg.arg1;
			String newWord = "@" + userName + blank;
			host.atUserIds.put(newWord, userId);
			String currentWord = host.inputView.mEditText.getText()
					.toString();
			// The text is split at the selection start, and any selected text is kept, not
			// replaced. With "hi there", the cursor at 3 and the name "Li", the result is "hi @Li"
			// plus the blank, then "there".
			String prevWord = currentWord.substring(0,
					host.inputView.mEditText.getSelectionStart());
			String nextWord = currentWord.substring(
					host.inputView.mEditText.getSelectionStart(),
					currentWord.length());
			host.inputView.mEditText
					.setText(prevWord + newWord + nextWord);
			// The cursor is placed right after the inserted mention.
			host.inputView.mEditText
					.setSelection((prevWord + newWord).length());
			host.inputView.showKeyboard();
			break;

		case 11:
			host.onNoticeMessage(msg);
			break;

		case 12:
			host.startCourse(msg.arg1, msg.arg2,
					msg.obj != null ? (Integer) msg.obj : 0);
			break;

		case 13:
			host.onCourseStarted();
			break;

		case 14:
			// Board data is the serialized "course" list and an empty recommend list. The
			// "lastest" flag defaults to true when the bundle lacks it.
			host.whiteboardView.setBoardData(
					(ArrayList) msg.getData().getSerializable(
							"course"), new ArrayList<ChannelDetail.RecommendGroup>(),
					msg.getData().getBoolean("lastest", true));
			break;

		case 15:
			host.notifyExtensionsReady();
			break;

		case 16:
			host.showTeacherInfo(msg);
			break;

		case 17:
			host.onStarCountChanged(msg.arg1);
			break;

		case 18:
			host.whiteboardView.setAudienceCount(msg.arg1);
			break;

		case 19: // 发送结果
			ChatService.SendResult result = (ChatService.SendResult) msg.obj;
			// -2 shows the server's message text, -1 shows nothing, and any other code is passed
			// to the int form of showToast.
			switch (result.errorCode) {
			case -2:
				ToastHelper.showToastText(result.errorMessage);
				break;
			case -1:
				break;
			default:
				ToastHelper.showToast(result.errorCode);
				break;
			}
			// 继续执行下一分支
		case 20:
			// Reached both directly and from case 19, so every send result also runs
			// onCourseEnded.
			host.onCourseEnded();
			break;
		}
	}
}
