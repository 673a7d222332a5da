/*
 * Keeps one pull task per channel id and runs the pulls one at a time on its own looper thread.
 * addTask records or resets a task and posts a pull message at the front of that looper's queue.
 * handleMessage marks the task running, chooses a fetch from the count and the stored last
 * timestamp, then marks it done. prepareChat checks the same map and cancels a task that has not
 * started. In each MessageItem, unreadCount holds the task state (1 pending, 2 running, 3 done),
 * state holds the count, content the channel id and priority the channel type.
 */
package com.ixraren.jixue.send;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.api.ApiKeys;
import com.ixraren.jixue.db.ChatMessageStore;
import com.ixraren.jixue.model.MessageItem;
import com.ixraren.jixue.util.DebugLog;

import java.util.HashMap;

/**
 * 管理各消息频道的消息拉取任务
 */
public class PullTaskScheduler implements Handler.Callback, Runnable
{
	private static final int MSG_PULL = 1;
	private static final int PULL_SMALL = 50;
	private static final int PULL_LARGE = 100;
	private static PullTaskScheduler instance;
	/**
	 * Set by the looper thread only after handler exists; until then addTask does nothing and
	 * prepareChat answers true, so handler is not touched before it is assigned.
	 */
	private volatile boolean ready;
	private Handler handler;
	// 任务状态：1 等待执行，2 正在执行，3 已经执行完
	private static final int STATE_PENDING = 1;

	private PullTaskScheduler()
	{
		new Thread(this).start();
	}

	public static PullTaskScheduler getInstance()
	{
		if (instance == null) {
			synchronized (PullTaskScheduler.class) {
				if (instance == null) {
					instance = new PullTaskScheduler();
				}
			}
		}
		return instance;
	}

	// 每个消息频道对应一个任务
	private HashMap<String, MessageItem> tasks = new HashMap<String, MessageItem>();

	/**
	 * 添加拉取消息的任务
	 * 
	 * @param cid
	 *            频道id
	 * @param state
	 *            消息数量
	 * @param t
	 *            时间
	 * @param channel_type
	 *            频道类型
	 */
	public void addTask(String cid, int state, long t, int channel_type)
	{
		if (!ready) {
			return;
		}

		// A failed table creation is only logged; the task is still added.
		if (!ChatMessageStore.getInstance().createChatTable(cid)) {
			DebugLog.logError("addToTask cid = " + cid + ", 新建数据表失败，返回");
		}
		synchronized (tasks) {
			DebugLog.logDebug("==============================");
			DebugLog.logDebug("addToTask cid = " + cid + ", unread_count = " + state + ", t = " + t
					+ ", channel_type = " + channel_type);
			MessageItem task = tasks.get(cid);
			if (task == null) {
				DebugLog.logDebug("任务不存在，新建任务`");
				MessageItem newTask = new MessageItem();
				newTask.timestamp = t;
				newTask.content = cid;
				newTask.priority = channel_type;
				newTask.state = state;
				newTask.unreadCount = STATE_PENDING;
				tasks.put(cid, newTask);
				task = newTask;
			} else {
				// Only a finished task (3) is reset and resent; a pending or running task makes
				// the call return without posting.
				switch (task.unreadCount) {
				case 3:
					DebugLog.logDebug("任务已经存在，状态是已经执行完，此时重置任务数据，发送任务，等待执行");
					task.timestamp = t;
					task.content = cid;
					task.priority = channel_type;
					task.state = state;
					task.unreadCount = STATE_PENDING;
					break;
				default:
					DebugLog.logDebug("return 任务已经存在，状态是等待执行或者正在执行，直接返回");
					return;
				}
			}
			Message msg = handler.obtainMessage(MSG_PULL);
			msg.obj = task.content;
			// The obj is the task's own content string, which lets prepareChat remove this
			// message, since removeMessages compares obj by reference.
			handler.sendMessageAtFrontOfQueue(msg);
		}
	}

	/**
	 * 进入聊天前检查该频道的拉取任务状态
	 * 
	 * @param cid
	 *            频道id
	 * @param isXuetuan
	 *            是否是学团
	 * @return 是否可以直接执行chat轮询
	 */
	public boolean prepareChat(String cid, boolean isXuetuan)
	{
		if (!ready) {
			return true;
		}
		DebugLog.logDebug("==============================");
		DebugLog.logDebug("comeIntoChat cid = " + cid + ", isXuetuan = " + isXuetuan);
		synchronized (tasks) {
			MessageItem task = tasks.get(cid);
			if (task == null) {
				DebugLog.logDebug("pullTask == null 没有在任务列表中，可以直接执行chat轮询");
				return true;
			}

			// Only a running task (2) yields false; a missing, pending, done or unknown state
			// yields true.
			switch (task.unreadCount) {
			case STATE_PENDING:
				DebugLog.logDebug("存在任务列表中，状态是等待执行，先移除任务，然后可以直接执行chat轮询");
				// The queued message is removed and the task marked done (3), so a later addTask
				// for this cid can reset and resend it.
				handler.removeMessages(MSG_PULL, task.content);
				task.unreadCount = 3;
				return true;

			case 2:
				DebugLog.logDebug("存在任务列表中，状态是正在执行，等待执行完毕，然后执行chat轮询");
				return false;

			case 3:
				DebugLog.logDebug("存在任务列表中，状态已经执行完毕，可以直接执行chat轮询");
				return true;

			default:
				break;
			}

			return true;
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what) {
		case MSG_PULL: {
			MessageItem message = tasks.get((String) msg.obj);
			if (message == null) {
				break;
			}
			message.unreadCount = 2;
			long lastLoadTime = PreferenceStore.getInstance().getLong(
					ApiKeys.buildLastChatTimestampKey(message.content), 0L);
			// Counts above 100 and first pulls (stored time 0) go to fetchRecords with 50 rows;
			// others go to fetchRecordsAsync with 100. For example, count 120 uses fetchRecords,
			// while count 30 with a stored time uses fetchRecordsAsync.
			if (message.state > PULL_LARGE) {
				fetchRecords(message, lastLoadTime);
			} else {
				if (lastLoadTime == 0) {// 第一次拉取记录,拉取50条记录
					fetchRecords(message, lastLoadTime);
				} else {// 不是第一次拉取记录
					fetchRecordsAsync(message, lastLoadTime);
				}
			}
			break;
		}

		default:
			break;
		}
		return true;
	}

	private void fetchRecords(MessageItem message, long lastLoadTime)
	{
		// The task becomes done (3) whether or not the fetch returns null, so a later addTask can
		// start it again.
		if (ChatService.fetchChatsNoCache(message.content, lastLoadTime, PULL_SMALL, message.priority == 3, 1, -1L,
				message.priority) == null) {
			message.unreadCount = 3;
			DebugLog.logDebug("records == null return 获取数据失败");
			return;
		}
		message.unreadCount = 3;
	}

	private void fetchRecordsAsync(MessageItem message, long lastLoadTime)
	{
		ChatService.fetchChatsWithType(message.content, lastLoadTime, PULL_LARGE, message.priority == 3, 1, -1L,
				message.priority);
		message.unreadCount = 3;
	}

	@Override
	public void run()
	{
		// Looper.prepare must come before the Handler is created on this thread; loop then blocks
		// for the life of the thread.
		Looper.prepare();
		handler = new Handler(this);
		ready = true;
		Looper.loop();
	}
}
