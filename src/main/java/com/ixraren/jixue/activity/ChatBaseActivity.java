/*
 * Runs a chat screen for one channel: it loads, shows and pages the channel's messages, sends text
 * mentions, images, recordings and stickers, and starts or ends a class. A worker thread with its
 * own looper first reads the local store. It then waits for the pull scheduler, fetches the first
 * server page and keeps polling for newer messages. Pull-to-refresh pages back through local
 * records, and through the server when local records run out, using gap marker messages to track
 * ranges not yet downloaded. Every loaded or outgoing message lives in messageMap, keyed by uuid
 * in display order and shared by both threads. Results reach the screen as codes posted to
 * uiHandler, and outgoing messages are queued on the channel's SendQueue, whose callbacks re-key
 * or mark the map entries.
 */
package com.ixraren.jixue.activity;

import com.ixraren.xuetuan.ResourceIds;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.adapter.ChatMessageAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.api.ApiKeys;
import com.ixraren.jixue.app.AppManager;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.db.ChatMessageStore;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.DownloadTask;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.listener.ResultCallback;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.model.ChatNotice;
import com.ixraren.jixue.model.ChatSummary;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.model.MembershipStatus;
import com.ixraren.jixue.model.RankedItem;
import com.ixraren.jixue.send.ChatCallback;
import com.ixraren.jixue.send.ChatService;
import com.ixraren.jixue.send.PullTaskScheduler;
import com.ixraren.jixue.send.SendQueue;
import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.jixue.util.ChatTypes;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.widget.self.WidgetRecordView;
import com.ixraren.xuetuan.CourseHost;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.chat.ChatInputListener;
import com.ixraren.xuetuan.chat.ChatInputView;
import com.ixraren.xuetuan.chat.CourseWhiteboardView;
import com.ixraren.xuetuan.ui.widget.WidgetChatControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply intent parsing, course start and the notice and class hooks. The base class
 * registers itself as the send-result, recording, input and course listener of its own widgets.
 */
public abstract class ChatBaseActivity extends ChatBaseActivity2 implements AbsListView.OnScrollListener, ChatCallback,
		SendQueue.SendResultListener, WidgetRecordView.RecordListener, ChatInputListener, CourseHost {
	/**
	 * Codes 7 to 20 are posted to uiHandler from this class; codes 0 to 3 below are the worker
	 * steps.
	 */
	protected static final int MSG_CODE_7 = 7;
	public static final int MSG_CODE_8 = 8;
	protected static final int MSG_CODE_9 = 9;
	public static final int MSG_CODE_10 = 10;
	protected static final int MSG_CODE_11 = 11;
	protected static final int MSG_CODE_12 = 12;
	protected static final int MSG_CODE_13 = 13;
	protected static final int MSG_CODE_14 = 14;
	protected static final int MSG_CODE_15 = 15;
	protected static final int MSG_CODE_16 = 16;
	protected static final int MSG_CODE_17 = 17;
	protected static final int MSG_CODE_18 = 18;
	protected static final int MSG_CODE_19 = 19;
	protected static final int MSG_CODE_20 = 20;
	protected static final int MSG_CODE_20_ALT = 20;

	/**
	 * Worker step: read the local store (loadLocalMessages).
	 */
	protected static final int MSG_CODE_0 = 0;

	/**
	 * Worker step: fetch the first server page (loadInitialMessages).
	 */
	protected static final int MSG_CODE_1 = 1;

	/**
	 * Worker step: poll for newer messages (loadNewerMessages), which reschedules itself.
	 */
	protected static final int MSG_CODE_2 = 2;

	/**
	 * Worker step: load one older page (loadOlderMessages).
	 */
	protected static final int MSG_CODE_3 = 3;

	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	
	protected static final int STATE_0 = 0;
	protected static final int STATE_1 = 1;

	protected static final int STATE_2 = 2;

	protected static final int STATE_3 = 3;

	protected static final int STATE_4 = 4;

	protected static final int STATE_5 = 5;

	protected static final int STATE_6 = 6;

	protected IntentFilter intentFilter;

	/**
	 * Shared by every chat screen in the process; this class only removes its channel in
	 * closeActivity.
	 */
	public static HashSet<String> activeChannelIds = new HashSet<String>();
	
	/**
	 * Maps each inserted mention text ("@" + nick name + the blank string) to the user id, filled
	 * by request 31 and emptied after each mention message is sent.
	 */
	HashMap<String, Integer> atUserIds = new HashMap<String, Integer>();
	
	/**
	 * When true, server history pages ask for 60 messages instead of 20.
	 */
	protected boolean fullHistory = false;
	protected int pageSize = 0;
	protected int adapterType = 2;
	protected int selectedIndex = -1;

	/**
	 * Key for the local table, the send queue and every request this screen makes.
	 */
	public String channelId;

	protected ChatInputView inputView;
	public CourseWhiteboardView whiteboardView;
	protected MembershipStatus chatInfo;
	protected WidgetRecordView recordView;
	protected PullToRefreshListView listView2;
	protected ImageView newMsgToast;
	protected boolean isLatestMode;
	/**
	 * Volatile because it is read on the worker and on the main thread; value 3 makes back press
	 * offer to end the class.
	 */
	protected volatile int classStatus;
	protected ArrayList<ResultCallback> pendingActions;
	/**
	 * Synchronized LinkedHashMap created in initListView: insertion order is display order, so
	 * older pages are merged by rebuilding the map.
	 */
	protected Map<String, ChatMessage> messageMap;
	
	protected int mode;
	protected int roleType;
	private SendQueue chatManager;
	/**
	 * Process-wide: per sender id, the newest timestamp seen and the sender photo path from that
	 * message.
	 */
	public static HashMap<Integer, Pair<Long, String>> lastMsgTimes = new HashMap<Integer, Pair<Long, String>>();
	public static HashMap<String, DownloadTask> channelCache = new HashMap<String, DownloadTask>();
	
	
	/**
	 * Runs on the worker looper and turns the four worker codes into load steps. Once the screen
	 * is destroyed it drops every message, which ends the polling chain.
	 */
	private class MessageHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case MSG_CODE_0:
				loadLocalMessages();
				break;
			case MSG_CODE_1:
				loadInitialMessages();
				break;
			case MSG_CODE_2:
				loadNewerMessages();
				break;
			case MSG_CODE_3:
				loadOlderMessages();
				break;
			}
		}
	}

	protected boolean isHost = false;
	/**
	 * Null until LooperThread has run; closeActivity checks for that before quitting its looper.
	 */
	Handler workerHandler;
	protected Handler uiHandler = new com.ixraren.jixue.activity.MessageHandler(this);
	private LooperThread loopThread;
	/**
	 * Set by a fling so that reaching the top row starts one refresh.
	 */
	private boolean isScrolling = false;

	/**
	 * Timestamp of the newest locally stored message read at start-up, or 0 when the table was
	 * empty; it tells which part of the first server page is already stored.
	 */
	private long lastLoadTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(false, getIntent());
		// handleIntent closes the screen when the intent carries no usable contact.
		if (isFinishing()) {
			return;
		}
		// chatReceiver is built at field initialization, so it exists here; it is unregistered in
		// closeActivity.
		intentFilter = new IntentFilter();
		intentFilter.addAction("emotion.add");
		MainApplication.helper.registerReceiver(chatReceiver, intentFilter);
		// initViews adds the input and whiteboard callbacks, so it must run before
		// notifyExtensionsReady walks them.
		initViews();
		notifyExtensionsReady();
		// The send queue must exist before the worker starts, because loadLocalMessages calls
		// hasPending and enqueue on it.
		initChatManager();
		loopThread = new LooperThread();
		loopThread.start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unregisters under the old channelId before handleIntent can replace it, then
		// initChatManager registers for the new one.
		chatManager.unregisterListener(channelId);
		handleIntent(true, intent);
		initChatManager();
	}

	// worker thread that loads and polls the chat messages
	private class LooperThread extends Thread {

		@Override
		public void run() {
			Looper.prepare();
			workerHandler = new MessageHandler();
			// Starts the chain 0 → 1 → 2; step 2 keeps rescheduling itself until the looper quits.
			workerHandler.sendEmptyMessage(MSG_CODE_0);
			Looper.loop();
		}
	}

	@Override
	public void onSuccess(ChatMessage msg, ChatService.SendResult result) {
		// The send result gives the message a new uuid (result.fileUrl), so the entry is removed
		// under the old key and put back under the new one. Re-inserting also moves it to the end
		// of the map order.
		ChatMessage removedMsg = messageMap.remove(msg.uuid);
		if (removedMsg != null) {
			removedMsg.version = result.status;
			removedMsg.uuid = result.fileUrl;
			removedMsg.blobId = result.sourceDir;
			removedMsg.blobUrl = result.targetDir;
			removedMsg.blobName = result.fileName;
			messageMap.put(removedMsg.uuid, removedMsg);
			uiHandler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onFailure(ChatMessage msg, ChatService.SendResult result) {
		if (messageMap != null) {
			// Only version is updated here; sendState is posted as arg1, the value
			// highlightPosition uses as a list position.
			ChatMessage chatMsg = messageMap.get(msg.uuid);
			if (chatMsg != null) {
				chatMsg.version = result.status;
				Message message = uiHandler.obtainMessage(6);
				message.arg1 = chatMsg.sendState;
				uiHandler.sendMessage(message);
			}
		}
	}

	protected abstract void onIndexChanged(final int index);
	
	@Override
	public void onResult(ChatService.SendResult result){
		// Hands the raw send result to the main thread as code 19.
		Message m = uiHandler.obtainMessage(MSG_CODE_19);
		m.obj = result;
		uiHandler.sendMessage(m);
	}

	protected abstract void handleIntent(boolean onNewIntent, Intent intent);

	protected void initViews() {
		bindViews();
	}

	private void initChatManager() {
		// With !isHost as the flag, the host passes false and other roles pass true; the host then
		// releases priority, which onDestroy reverses.
		chatManager = SendQueue.obtain(channelId, !isHost);
		if (isHost) {
			chatManager.releasePriority(channelId);
		}
		chatManager.registerListener(channelId, this);
	}

	private void bindViews() {
		whiteboardView = (CourseWhiteboardView) findViewById(ResourceIds.Id2.chat_course_whiteboard);
		recordView = (WidgetRecordView) findViewById(ResourceIds.Id2.chat_record);
		recordView.setOnRecordListener(this);
		recordView.setVisibility(View.GONE);
		
		initListView();
		// Posted only after initListView has created messageMap and the adapter.
		uiHandler.sendEmptyMessage(MSG_CODE_1);

		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

		newMsgToast = (ImageView) findViewById(ResourceIds.Id2.toast_new_msg);
		newMsgToast.setOnClickListener(this);

		inputView = (ChatInputView) findViewById(ResourceIds.Id2.input_layout);
		inputView.setChatInputListener(this);

		chatControl = (WidgetChatControl) findViewById(ResourceIds.Id2.audio_controller);
		chatControl.bind(3, mediaController);

		addCallback(inputView);
		addCallback(whiteboardView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		inputView.hideExtras();
	}

	@Override
	public void onBackPressed() {
		// Back leaves only when collapsePanels returns false. When it returns true and an editor
		// is in class status 3, a dialog offers to leave for now or end the class.
		if (!inputView.collapsePanels()) {
			super.onBackPressed();
		} else if (canEdit && classStatus == 3) {
			dialog = DialogHelper.getInstance().showDialog(this, null,
					"请问您确定结束上课还是暂时离开？", "暂时离开", "结束上课",
					new DismissClickListener(this),
					new RetryCourseClickListener(this));
		}
	}

	@Override
	public void closeActivity() {
		// Quitting the looper ends LooperThread and discards the polls still waiting in its queue.
		if (workerHandler != null && workerHandler.getLooper() != null) {
			workerHandler.getLooper().quit();
		}
		MainApplication.helper.unregisterReceiver(chatReceiver);
		activeChannelIds.remove(channelId);
		super.closeActivity();
	}

	private BroadcastReceiver chatReceiver = new EmotionAddReceiver(this);

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Camera-style results (10, 52) go to a crop screen whose result returns as 12.
		case 10:
		case 52:
			if (resultCode != RESULT_CANCELED) {
				Intent intent = IntentHelper.createCropIntentForApp(this);
				startActivityForResult(intent, 12);
			}
			break;
		case 12:
			if (resultCode != RESULT_CANCELED) {
				// The crop writes to FileUtils.tempImagePath, which is sent under the name
				// temp.jpg.
				sendImageMessage("temp.jpg", FileUtils.tempImagePath);
			}
			break;
		case 14:
			if (resultCode != RESULT_CANCELED) {
				Intent intent = IntentHelper
						.createCropIntentFromContentUri(this, data.getData());
				startActivityForResult(intent,
						12);
			}
			break;
		case 16:
			if (resultCode != RESULT_CANCELED) {
				Intent intent = IntentHelper
						.createCropIntentFromUriForApp(this,
								data.getData());
				startActivityForResult(intent,
						12);
			}
			break;
		// Gallery result: code 1 returns one path, copied to the temp image and cropped; code 2
		// returns several paths, each sent at once without cropping.
		case 18:
			switch (resultCode) {
			case 1:
				String path = data.getStringExtra("image_url");
				FileUtils.copyFile(path, FileUtils.tempImagePath);
				Intent intent2 = IntentHelper.buildCropIntentFromPath(
						ChatBaseActivity.this, FileUtils.tempImagePath);
				startActivityForResult(
						intent2,
						12);
				break;

			case 2:
				ArrayList<String> urls = data
						.getStringArrayListExtra("image_urls");
				for (int i=0;i<urls.size();i++){
					String file = FileUtils.getFileName(urls.get(i));
					sendImageMessage(file, urls.get(i));
				}
				break;
			}
			break;
		case 23:
			// Request 23 succeeded: the custom status of the loaded chat info becomes 1 and the
			// pending second dialog closes.
			if (resultCode == RESULT_OK && chatInfo != null) {
				chatInfo.customStatus = 1;
				if (dialogSecond != null) {
					dialogSecond.dismiss();
				}
			}
			break;
		case 50:
			if (resultCode == 200) {
				closeActivity();
			}
			break;
		case 51:
			switch (resultCode) {
			case 200:
				ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_send_ok);
				break;
			case 201:
				ToastHelper.showCenterFailToast(ResourceIds.StringIds.toast_center_tip_send_fail);
				break;
			}
			break;
		// Mention picker: the name and the blank string are spliced into the returned text at the
		// caret. For "hi @" with the caret at 4 and name "Ann", the text becomes "hi @Ann" plus
		// the blank, and the caret moves right after it. A caret beyond the text is clamped to its
		// end.
		case 31:
			if (resultCode == RESULT_OK) {
				String blank = ResUtils.getString2(ResourceIds.StringIds.blank);
				String userName = data.getStringExtra("nick_name");
				int userId = data.getIntExtra("user_id", -1);
				String userNameForShow = "@" + userName + blank;
				atUserIds.put(userNameForShow, userId);
				String callbackText = data.getStringExtra("call_back");
				int start = inputView.mEditText.getSelectionStart();
				CharSequence left = callbackText.subSequence(0, start>callbackText.length()?callbackText.length():start);
				CharSequence right = "";
				if (start<callbackText.length()){
					right = callbackText.subSequence(start, callbackText.length());
				}
				CharSequence middle = left + userName +blank;
				String newText = "" + middle + right;
				inputView.mEditText.setText(newText);
				inputView.mEditText.setSelection(middle.length());
			}
			break;
		}
	}

	protected void scrollToBottom() {
		if (listView2 != null) {
			((ListView) listView2.getRefreshableView()).setSelection(((ListView) listView2
					.getRefreshableView()).getBottom());
		}
	}

	protected void onUiMessage(Message msg) {
	}

	/** UI message 11: the notice text of the channel. */
	protected void onNoticeMessage(Message msg) {
	}

	/** UI message 16: the teacher of the current or next course. */
	protected void showTeacherInfo(Message msg) {
	}

	/** UI message 17: the like count of the running course. */
	protected void onStarCountChanged(int count) {
	}

	/**
	 * Writes the status to the local table, keyed by ackTime, and to the in-memory copy. A resend
	 * refreshes the row at once, otherwise code 6 asks the main thread to do it.
	 */
	private void updateMessageStatus(String uuid, int status, boolean isResend) {
		if (messageMap != null) {
			ChatMessage chatMsg = messageMap.get(uuid);
			if (chatMsg != null) {
				ChatMessageStore.getInstance().updateLocalStatus(channelId,
						chatMsg.ackTime, status);
				chatMsg.version = status;
				if (isResend) {
					highlightPosition(chatMsg.sendState);
				} else {
					Message message = uiHandler.obtainMessage(6);
					message.arg1 = chatMsg.sendState;
					uiHandler.sendMessage(message);
				}
			}
		}
	}
	


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll-state change closes the input panels.
		inputView.hidePanels(false);
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			isScrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Pulls to refresh only after a fling reaches row 0, then clears the flag so one fling
		// triggers one load.
		if (isScrolling && firstVisibleItem == 0) {
			if (listView2 != null) {
				listView2.setRefreshing();
			}
			isScrolling = false;
		}
	}

	protected void onWorkerMessage(Message msg) {
	}

	protected void initListView() {
		listView2 = (PullToRefreshListView) findViewById(ResourceIds.Id2.chat_list);
		// The list only pulls from the start, so pull-to-refresh always means older messages.
		listView2.setActionDownLisenter(new PullRefreshListener(this));

		listView2.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		((ListView) listView2.getRefreshableView()).setSelector(new ColorDrawable(0));
		listView2.setOnRefreshListener(new ScrollRefreshListener(this));
		// The map is synchronized because the worker fills it while the adapter reads it on the
		// main thread.
		messageMap = Collections.synchronizedMap(new LinkedHashMap<String, ChatMessage>());
		adapter = new ChatMessageAdapter(this, adapterType, this);
		listView2.setAdapter(adapter);
		listView = (ListView) listView2.getRefreshableView();
		listView.setSelected(true);
		listView2.setOnScrollListener(this);
		
		listView2.setOnLastItemVisibleListener(new HideLoadingListener(this));
	}


	@Override
	public void onMessageAdded(ChatMessage msg) {
		// Only messages in version 2 are resent automatically; every other version is ignored.
		switch (msg.version) {
		case 2:
			sendMessage(msg);
			break;
		}
	}

	@Override
	public void onStatusChanged(String fileUrl, int status) {
		// Forwards a send-status change to the main thread as code 10 (url in obj, status in
		// arg1).
		Message m = uiHandler.obtainMessage(MSG_CODE_10);
		m.obj = fileUrl;
		m.arg1 = status; 
		uiHandler.sendMessage(m);
	}

	@Override
	public void restartActivity() {
		super.restartActivity();
		closeActivity();
		startActivity(getIntent());
	}

	protected abstract void startCourse(int courseId, int customStatus, int studentsStatus);

	protected abstract void onNoticeReceived(ChatNotice notice);

	protected abstract void onCourseStarted();

	protected abstract void onCourseEnded();

	@Override
	protected void highlightPosition(final int position) {
		if (listView != null 
				&& adapter != null && position != -1) {
			int itemPosition = listView.getFirstVisiblePosition();

			int last = listView.getLastVisiblePosition();
			if (position >= itemPosition && position <= last) {
				// The child index is the position relative to the first visible row, shifted by
				// the list's header rows (the library's loading header). For example, position 12
				// with the first visible row at 10 and one header refreshes child 3. Positions off
				// screen are skipped because they have no child view.
				int itemIndex = position - itemPosition + listView.getHeaderViewsCount();

				View view = listView.getChildAt(itemIndex);
				adapter.refreshItem(view, position);
			}
		}
	}
	
	/**
	 * Lets the worker show a toast: the string resource id travels in arg1 of code 8.
	 */
	private void sendHandlerMessage(int code) {
		Message message = uiHandler.obtainMessage(MSG_CODE_8);
		message.arg1 = code;
		uiHandler.sendMessage(message);
	}

	private void sendChatRecordMessage(String str, String qid) {
		String content = "";
		// Milliseconds times 1000, so timestamps are in microseconds.
		long timestamp = System.currentTimeMillis() * 1000;
		try {
			StringBuilder sb = new StringBuilder();
			// Collects the ids of mentions still present in the text. With {"@Ann ":5, "@Bo ":9}
			// and only "@Ann " in the text, receiver_ids is "5"; the trailing comma is cut off.
			// With both present the order follows the HashMap.
			for (String name : atUserIds.keySet()){
				if (str.contains(name)){
					sb.append(atUserIds.get(name));
					sb.append(",");
				}
			}
			if (sb.length()>0){
				sb.deleteCharAt(sb.length()-1);
			}
			JSONObject obj = new JSONObject();
			obj.put("qid", qid);
			obj.put("receiver_ids", sb.toString());
			content = obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ChatMessage msg = ChatService.buildLocalMessage(channelId, 1, 4, str, "", -1, timestamp, content, pageSize);
		addMessageToList(false, msg);
	}

	private void sendImageMessage(String fileName, String srcFilePath) {
		long timestamp = System.currentTimeMillis() * 1000;
		// The copy goes under a folder named by the timestamp, and that copy, not the source, is
		// compressed in place.
		if (FileUtils.copyToChatDir(srcFilePath, timestamp, fileName, false)) {
			String desPath = FileUtils.getLocalPath(String.valueOf(timestamp), fileName);
			BitmapUtil.compressImageFile(desPath, ChatTypes.imageQuality, ChatTypes.imageMaxSize,
					ChatTypes.imageMaxSize);
			ChatMessage image = ChatService.buildLocalMessage(channelId, 2, 5, "", 
					FileUtils.toFileUrl(fileName), -1, timestamp, "", pageSize);
			addMessageToList(false, image);
		} else {
			// Shows "Image failed to send, please try again".
			ToastHelper.showToastText("图片发送失败，请重新尝试～");
		}
	}

	private void sendAudioMessage(String fileName, int duration) {
		// A zero or negative duration is refused with a "recording too short" toast.
		if (duration <= 0) {
			ToastHelper.showToastText("请重新录音，时长过短");
		} else {
			long timestamp = System.currentTimeMillis() * 1000;
			// Every recording is stored as temp.mp3 inside its own timestamp folder, and that
			// timestamp also fills the last two message fields.
			if (FileUtils.copyToChatDir(fileName, timestamp, "temp.mp3", true)) {
				ChatMessage msg = ChatService.buildLocalMessageFull(channelId, 3, 6, "", "temp.mp3", duration, timestamp, "", pageSize,
						String.valueOf(timestamp), String.valueOf(timestamp));
				addMessageToList(false, msg);
			} else {
				ToastHelper.showToastText("录音发送失败，请重试～");
			}
		}
	}

	private void sendEmojiMessage(String pack, String name, String categoryId) {
		String content = "";
		long timestamp = System.currentTimeMillis() * 1000;
		try {
			JSONObject obj = new JSONObject();
			// The sticker name and category id are stored both in the JSON content and in the
			// message's own fields.
			obj.put("blob_id", name);
			obj.put("blob_url", categoryId);
			content = obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ChatMessage msg = ChatService.buildLocalMessageFull(channelId, 6, 12, pack, name,-1, timestamp, content, pageSize,
				name, categoryId);
		addMessageToList(false, msg);
	}

	private void addMessageToList(boolean isResend, ChatMessage msg) {
		// Nothing is added or queued while the list view is not yet bound.
		if (listView != null) {
			if (isResend) {
	            // Shows "sending~" and stops when the message is not in version 2.
	            if (msg.version != 2) {
	            	// only failed messages can be resent
	            	ToastHelper.showToastText("正在发送～");
	                return;
	            }
	            // A resend keeps the message's place in the map and only marks it as status 1.
	            updateMessageStatus(msg.uuid, 1, true);
			} else {
				messageMap.put(msg.uuid, msg);
				adapter.setMessages(messageMap, 0);
				// Jumps to the last row so the new outgoing message is visible.
				listView.setSelection(adapter.getCount() - 1);
			}
			// The host enqueues with priority 0 and every other role with 10000000, the same rule
			// loadLocalMessages uses when it requeues.
			int priority = 0;
			if (!isHost) {
				priority = 10000000;
			}
			RankedItem item = new RankedItem(channelId, mode, roleType, msg, priority);
			chatManager.enqueue(item);
		}
	}

	/**
	 * Public resend entry: the message must already be in messageMap to be updated and redrawn.
	 */
	public void sendMessage(ChatMessage msg) {
		addMessageToList(true, msg);
	}

	@Override
	protected void onDestroy() {
		// The host boosts priority before unregistering, which is the reverse of releasePriority
		// in initChatManager.
		// chatManager is null when onCreate stopped early.
		if (chatManager != null){
			if (isHost) {
				// chatManager.stop() runs after unregistering, so no send callback reaches this
				// screen afterwards.
				chatManager.boostPriority(channelId);
			}
			chatManager.unregisterListener(channelId);
			chatManager.stop();
		}
		super.onDestroy();
	}

	private void loadLocalMessages() {
		ChatMessageStore store = ChatMessageStore.getInstance();
		boolean success = store.createChatTable(channelId);
		// Without a table the worker posts code 7 and stops: no server fetch or polling is
		// scheduled.
		if (!success) {
			uiHandler.sendEmptyMessage(MSG_CODE_7);
			return;
		}
		ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
		// Reads at most 20 records; messages still in version 1 and not already pending are put
		// back on the send queue.
		store.queryRecords(channelId, list, 20, 0L);
		for (int i = 0; i < list.size(); i++) {
			ChatMessage chatMessage = list.get(i);
			messageMap.put(chatMessage.uuid, chatMessage);
			// requeue messages that were still waiting to be sent
			if (chatMessage.version == 1 && !chatManager.hasPending(chatMessage.uuid)) {
				int priority = (isHost ? 0 : 10000000);
				RankedItem item = new RankedItem(channelId, mode, roleType, chatMessage, priority);
				chatManager.enqueue(item);
			}
		}
		// Taken from the last row returned, which loadInitialMessages treats as the newest local
		// timestamp.
		lastLoadTime = list.size() > 0 ? list.get(list.size() - 1).timestamp : 0L;
		cacheMessageReferences(messageMap.values());
		uiHandler.sendEmptyMessage(MSG_CODE_3);
		// Blocks the worker, checking once a second until the scheduler accepts this chat; the
		// fetch steps cannot run before then.
		while (!PullTaskScheduler.getInstance().prepareChat(channelId, isLatestMode)) {
			try {
				Thread.sleep(1000L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		workerHandler.sendEmptyMessage(MSG_CODE_1);
	}

	private void loadInitialMessages() {
		int startIndex = 0;
		// Fetches 20 messages from timestamp 0, passing the stored notify version (-1 if none) and
		// the whiteboard indexes.
		ChatSummary summary = ChatService.fetchChats(channelId, 0L, 20, isLatestMode, 
				PreferenceStore.getInstance().getLong(ChatService.getNotifyVersionKey(channelId), -1L), roleType, whiteboardView.getBoardIndexes());
		ArrayList<ChatMessage> list;
		if (summary != null) {
			processSummary(summary, true);
			list = summary.messages;
			if (summary.sender != null) {
				onNoticeReceived(summary.sender);
			}
			chatInfo = summary.owner;
			uiHandler.sendEmptyMessage(MSG_CODE_20);
		} else {
			list = null;
		}
		if (list == null) {
			// A failed fetch retries the same step after the foreground poll interval; polling for
			// newer messages starts only after a success.
			workerHandler.sendEmptyMessageDelayed(MSG_CODE_1, MainApplication.chatForegroundPollInterval * 1000L);
		} else {
			removeStaleMessages(list);
			cacheMessageReferences(list);
			if (list.size() > 0) {
				long beginTime = list.get(0).timestamp;
				int lastKnownIndex = -1;
				// Finds the last fetched message not newer than lastLoadTime, stopping at the
				// first newer one. With lastLoadTime 500 and fetched times 300, 400, 600, the
				// index is 1, so only 600 is stored and shown.
				for (int i = 0; i < list.size() && lastLoadTime >= list.get(i).timestamp; i++) {
					lastKnownIndex = i;
				}
				if (lastKnownIndex != -1) {
					startIndex = lastKnownIndex + 1;
				} else {
					// the fetched page does not reach the local history, so mark the gap
					ChatMessage gapMessage = ChatMessage.createGap(lastLoadTime, beginTime);
					ArrayList<ChatMessage> gapList = new ArrayList<ChatMessage>();
					gapList.add(gapMessage);
					ChatMessageStore.getInstance().insertMessages(channelId, gapList, 0);
					list.add(0, gapMessage);
					// After a gap the map restarts from the marker, so the next older-page load
					// finds the marker first and downloads the missing range.
					messageMap.clear();
				}
				ChatMessageStore.getInstance().insertMessages(channelId, list, startIndex);
				for (; startIndex < list.size(); startIndex++) {
					ChatMessage item = list.get(startIndex);
					messageMap.put(item.uuid, item);
				}
			}
			uiHandler.sendEmptyMessage(MSG_CODE_3);
			workerHandler.sendEmptyMessageDelayed(MSG_CODE_2, MainApplication.chatForegroundPollInterval * 1000L);
		}
	}

	private void loadNewerMessages() {
		// Polls from the last chat timestamp saved in preferences, or 0 when none is saved.
		long lastChatTimestamp = PreferenceStore.getInstance().getLong(ApiKeys.buildLastChatTimestampKey(channelId), 0L);
		ChatSummary summary = ChatService.fetchChats(channelId, lastChatTimestamp, 20, isLatestMode, 
				PreferenceStore.getInstance().getLong(ChatService.getNotifyVersionKey(channelId), -1L), roleType, whiteboardView.getBoardIndexes());
		int timeFactor = 1;
		if (summary != null) {
			processSummary(summary, true);
			ArrayList<ChatMessage> messages = summary.messages;
			if (summary.sender != null) {
				onNoticeReceived(summary.sender);
			}
			if (messages.size() > 0) {
				removeStaleMessages(messages);
				cacheMessageReferences(messages);
				for (int i = 0; i < messages.size(); i++) {
					ChatMessage chatMessage = messages.get(i);
					// Re-putting an existing uuid replaces its value but keeps its position,
					// unless removeStaleMessages just removed it, in which case it moves to the
					// end.
					messageMap.put(chatMessage.uuid, chatMessage);
				}
				uiHandler.sendEmptyMessage(4);
			}
		} else {
			// After a failed fetch the foreground delay doubles: with an interval of 5 seconds,
			// the next poll comes after 10 seconds instead of 5. In the background the background
			// interval is used either way.
			timeFactor = 2;
		}
		if (AppManager.getInstance().isAppForeground()) {
			workerHandler.sendEmptyMessageDelayed(MSG_CODE_2,
					MainApplication.chatForegroundPollInterval * 1000L * timeFactor);
		} else {
			workerHandler.sendEmptyMessageDelayed(MSG_CODE_2, MainApplication.chatBackgroundPollInterval * 1000L);
		}
	}

	private ArrayList<ChatMessage> loadChatRecordBefore(ChatMessage targetMessage) {
		ArrayList<ChatMessage> list = null;
		try {
			// A negative count below asks the server for messages older than lastChatTimestamp.
			int limit1 = fullHistory ? 60 : 20;
			long lastChatTimestamp;
			ChatMessage.GapContent content;
			// 1000000 marks a gap between loaded message ranges
			if (targetMessage.type == 1000000) {
				// Read anew: each page narrows the marker's range, which getContent would keep as
				// first parsed.
				content = new ChatMessage.GapContent(targetMessage);
				lastChatTimestamp = content.lastChatTimestamp;
			} else {
				lastChatTimestamp = targetMessage.timestamp;
				content = null;
			}

			ChatSummary summary = ChatService.fetchChats(channelId, lastChatTimestamp, -limit1, isLatestMode, -1L, roleType, whiteboardView.getBoardIndexes());
			if (summary != null) {
				processSummary(summary);
				list = summary.messages;
			}
			if (list != null && list.size() > 0) {
				removeStaleMessages(list);
				if (targetMessage.type == 1000000) {
					// The page reached the gap's older edge, so the marker is deleted. Storage
					// starts at the last row not newer than that edge: for edge 100 and times 50,
					// 80, 120, rows from 80 on are stored. The whole page is returned.
					if (list.get(0).timestamp <= content.firstChatTimestamp) {
						ChatMessageStore.getInstance().deleteMessage(channelId, targetMessage.uuid);
						messageMap.remove(targetMessage.uuid);
						int startIndex = 0;
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).timestamp <= content.firstChatTimestamp) {
								startIndex = i;
							} else {
								break;
							}
						}
						ChatMessageStore.getInstance().insertMessages(channelId, list, startIndex);
						return list;
					}
					int targetIndex = 0;
					ChatMessageStore.getInstance().insertMessages(channelId, list, 0);
					// The gap only narrowed: for edge 100 and an oldest fetched time of 300, the
					// marker now covers 100 to 300, gets timestamp 301 and is placed before the
					// page.
					targetMessage.timestamp = list.get(0).timestamp + 1L;
					targetMessage.extraInfo = ChatMessage.buildGapJson(content.firstChatTimestamp, list.get(0).timestamp);
					ChatMessageStore.getInstance().updateMessageExtra(channelId, targetMessage);
					messageMap.remove(targetMessage.uuid);
					list.add(targetIndex, targetMessage);
				} else {
					ChatMessageStore.getInstance().insertMessages(channelId, list, 0);
				}
			} else {
				// An empty page removes the marker from the store only, then reports that there
				// are no more records.
				if (targetMessage.type == 1000000) {
					ChatMessageStore.getInstance().deleteMessage(channelId, targetMessage.uuid);
				}
				sendHandlerMessage(ResourceIds.StringIds.toast_show_nomore_chatrecord);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure ends in the fetch-failed toast and returns whatever list was set by
			// then.
			sendHandlerMessage(ResourceIds.StringIds.toast_show_get_chatrecord_fail);
		}
		return list;
	}

	private void loadOlderMessages() {
		ChatMessage targetMessage = null;
		ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
		// Takes the first entry in map order whose sendFlag is not 2; that entry's timestamp is
		// where the older page ends.
		Iterator<ChatMessage> itor = messageMap.values().iterator();
		while (itor.hasNext()) {
			ChatMessage message = itor.next();
			if (message.sendFlag != 2) {
				targetMessage = message;
				break;
			}
		}
		if (targetMessage != null) {
			if (targetMessage.type == 1000000) {
				list = loadChatRecordBefore(targetMessage);
			} else {
				// Reads up to 20 local records older than the target; the negated timestamp is how
				// queryRecords is asked for that direction.
				ChatMessageStore.getInstance().queryRecords(channelId, list, 20, -targetMessage.timestamp);
				if (list.size() == 0) {
					list = loadChatRecordBefore(targetMessage);
				} else if (list.size() == 1) {
					if (list.get(0).type == 1000000) {
						list = loadChatRecordBefore(list.get(0));
					}
				}
			}
		}
		if (list != null && list.size() > 0) {
			cacheMessageReferences(list);
			// The older page goes first, then the current entries; re-putting a duplicate uuid
			// keeps its earlier place but takes the newer value.
			list.addAll(messageMap.values());
			messageMap.clear();
			for (int i = 0; i < list.size(); i++) {
				ChatMessage msg = list.get(i);
				messageMap.put(msg.uuid, msg);
			}
			uiHandler.sendEmptyMessage(5);
		} else {
			// Code 0 tells the main thread that no older messages were added.
			uiHandler.sendEmptyMessage(MSG_CODE_0);
		}
	}

	private void cacheMessageReferences(Collection<ChatMessage> list) {
		for (ChatMessage message : list) {
			int senderId = message.senderId;
			String path = message.senderPhoto;
			long timestamp = message.timestamp;
			if (lastMsgTimes.containsKey(senderId)) {
				// A sender's photo is replaced only by a strictly newer message; equal timestamps
				// keep the first one seen.
				if (timestamp > lastMsgTimes.get(senderId).first) {
					lastMsgTimes.put(senderId, new Pair<Long, String>(timestamp, path));
				}
			} else {
				lastMsgTimes.put(senderId, new Pair<Long, String>(timestamp, path));
			}
		}
	}

	private void removeStaleMessages(ArrayList<ChatMessage> messages) {
		for (ChatMessage message : messages) {
			// Fetched messages with sendFlag 3 drop the entry with the same uuid from the map.
			if (message.sendFlag == 3) {
				ChatMessage old = messageMap.get(message.uuid);
				if (old != null) {
					messageMap.remove(message.uuid);
				}
			}
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		// Only result code 0 is handled; the module number is the first RequestTask argument, for
		// example 0 for the course list and 1 for course start.
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case 0:
				try {
					JSONObject detail = (new JSONObject(response.result.resultString)).getJSONObject("detail");
					ArrayList<Course> list = ApiJsonParser.parseCourses(detail);
					if (list == null || list.size() == 0) {
						ToastHelper.showToastText("课都上完啦，赶快去新建课表吧～");
					} else {
						dialog = DialogHelper.getInstance().showLessonUnstartDialog(this, rootView, list, courseItemClickListener);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					JSONObject detail = (new JSONObject(response.result.resultString)).getJSONObject("detail");
					// Course status 0 or 1 starts the course with custom status -1 and students
					// status 0; any other status only shows a toast.
					switch (detail.getInt("status")) {
					case 0:
					case 1:
						startCourse(detail.getInt("course_id"), -1, 0);
						break;
					default:
						ToastHelper.showToastText("暂时不能开始。。。");
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				onCourseStarted();
				break;
			case 7:
				PreferenceStore.getInstance().putBoolean("need_refresh_collections", true);
				ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_cang_ok);
				break;
			case 8:
				// Leaving the group: the cached detail is blanked, the group cache is cleared,
				// three broadcasts tell other screens, and the screen closes.
				FileCache.getInstance().writeCacheFile(FileUtils.buildCacheKey("xuetuan_detail" + channelId, new int[]{MainApplication.userInfo.userId}), "");
				ResUtils.clearXuetuanCache(true, channelId);
				Intent intent = new Intent("contact.changed");
				MainApplication.helper.sendBroadcast(intent);
				Intent intent0 = new Intent("msg.changed");
				MainApplication.helper.sendBroadcast(intent0);
				Intent broadcast = new Intent(new Intent("xuetuan.quit"));
				broadcast.putExtra("channel_id", channelId);
				MainApplication.helper.sendBroadcast(broadcast);
				closeActivity();
				break;
			}
		}
	}

	@Override
	public void onError(int module, int type, String message, Response response) {
		super.onError(module, type, message, response);
		switch (module) {
		case 0:
			ToastHelper.showToastText("请求课程数据失败，请重试");
			break;
		case 1:
			ToastHelper.showToastText("上课失败，请重新开始");
			break;
		case 2:
			ToastHelper.showToastText("结束课程失败，请重试");
			break;
		}
	}

	private AdapterView.OnItemClickListener courseItemClickListener = new CourseItemClickListener(this);

	public void requestCourseList() {
		new RequestTask(0, ApiEndpoints.chcourseUnstartUrl, 2, this)
		.executeTask("channel_id", channelId);
	}

	protected void requestCourseStart(int id) {
		new RequestTask(1, ApiEndpoints.chcourseStartUrl, 2, this)
		.executeTask("course_id", String.valueOf(id), "channel_id", channelId);
	}
	
	public void confirmEndCourse() {
		// The positive button's listener does the ending; this method only shows the confirmation.
		dialog = DialogHelper.getInstance().showDialog(this, null, "您确定结束上课吗？", null, null, new ReloadCourseClickListener(this), null);
	}

	@Override
	public void startCourse() {
		requestCourseList();
	}

	@Override
	public void endCourse() {
		confirmEndCourse();
	}
	
	protected void requestCourseCollect(int id) {
		// Module 2 is sent to the stop URL, and its success calls onCourseStarted in onComplete.
		new RequestTask(2, ApiEndpoints.chcourseStopUrl, 2, this).executeTask("course_id", String.valueOf(id));
	}

	@Override
	protected void onFileSaved(String filePath) {
		// A course id of 0 means no course is loaded, so the picture upload is refused.
		if (whiteboardView.getCourseId() != 0) {
			new RequestTask(3, ApiEndpoints.chcourseTopPicUrl, 2, this).executeTask(
					"course_id", String.valueOf(whiteboardView.getCourseId())
					, "pic_url", filePath);
		} else {
			ToastHelper.showToastText("课程id异常");
		}
	}

	private void processSummary(ChatSummary summary) {
		// Older pages pass latest as false, which goes into the whiteboard bundle.
		processSummary(summary, false);
	}
	
	protected void processSummary(ChatSummary summary, boolean latest) {
		// Course data is read only in latest mode. Status 1 posts the like count as code 17 and
		// the boards as code 14; non-editors also get code 12 with the course id. Editors with no
		// running course get code 13.
		if (isLatestMode) {
			if (summary.gapInfo != null && summary.gapInfo.status == 1) {
				if (!canEdit) {
					Message msg = uiHandler.obtainMessage(MSG_CODE_12);
					msg.arg1 = summary.gapInfo.courseId;
					msg.obj = summary.gapInfo.totalDiscriminationLike;
					uiHandler.sendMessage(msg);
				}
				if (summary.gapInfo.hasBoards) {
					Message msg = uiHandler.obtainMessage(MSG_CODE_14);
					Bundle data = new Bundle();
					data.putBoolean("lastest", latest);
					data.putSerializable("course", summary.gapInfo.boards);
					msg.setData(data);
					uiHandler.sendMessage(msg);
				}
				Message msg = uiHandler.obtainMessage(MSG_CODE_17);
				msg.arg1 = summary.gapInfo.totalDiscriminationLike;
				uiHandler.sendMessage(msg);
			} else if (canEdit) {
				uiHandler.sendEmptyMessage(MSG_CODE_13);
			}
		}
	}

	@Override
	public void onTimeout(String path, int duration) {
		ToastHelper.showToastText("已经达到最大的录制时间");
		sendAudioMessage(path, duration);
	}

	@Override
	public void onSend(String path, int duration) {
		sendAudioMessage(path, duration);
	}

	@Override
	public void onError() {
		ToastHelper.showToastText("录音失败，请重试");
		// Tells the input view the audio recorder is free again, so a new recording can start.
		inputView.markAudioReleased();
	}

	@Override
	public void startRecording() {
		recordView.startRecording();
	}

	@Override
	public void finishRecording() {
		// Sends only while a recording is in progress, so a release after cancel or timeout sends
		// nothing more.
		if (recordView.isRecording()) {
			recordView.sendRecording();
		}
	}

	@Override
	public void setCancelHint(boolean willCancel) {
		recordView.showCancelState(willCancel);
	}

	@Override
	public void cancelRecording() {
		recordView.stopRecording();
	}

	@Override
	public boolean isRecording() {
		return recordView.isRecording();
	}

	@Override
	public void startActivity2(Intent intent) {
		ChatBaseActivity.this.startActivity(intent);
	}

	@Override
	public void startActivityForResult2(Intent intent, int code) {
		ChatBaseActivity.this.startActivityForResult(intent,
				code);
	}

	@Override
	public void onMentionPicked(String str, String savePath) {
		sendChatRecordMessage(str, savePath);
		// Cleared after each send so mentions from this message do not pick up ids in the next
		// one.
		atUserIds.clear();
	}

	@Override
	public void onTopicPicked(String courseId) {
		ChatService.startNotifyStudent(uiHandler, courseId, mode);
	}

	@Override
	public void sendShareMessage(String folder, String name, String categoryId) {
		// Guests are sent to login instead of sending the sticker.
		if (MainApplication.userInfo.isLoggedIn()) {
			sendEmojiMessage(folder, name, categoryId);
		} else {
			Intent intent = IntentHelper.createLoginIntent(this, true, "ChatBaseActivity-onSendEmoji");
    		startActivity(intent);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes delete-key presses in the text box and lets inputView remove the last character
		// itself.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_DEL
				&& inputView.mEditText.isFocused()) {
			inputView.deleteLastChar();
			return true;
		} else
			return super.dispatchKeyEvent(event);
	}

	protected void addCallback(ResultCallback runnable) {
		if (pendingActions == null) {
			pendingActions = new ArrayList<ResultCallback>();
		}
		pendingActions.add(runnable);
	}

	protected void notifyExtensionsReady() {
		// Runs each callback with the current edit permission and class status; callbacks added
		// after this call are not notified here.
		for (int i = 0; i < pendingActions.size(); i++) {
			pendingActions.get(i).onResult(canEdit, classStatus);
		}
	}

	@Override
	public String getChatId() {
		return channelId;
	}
}
