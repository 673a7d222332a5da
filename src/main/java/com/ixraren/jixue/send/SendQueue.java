/*
 * Sends queued chat messages one at a time on a single worker thread, in the order that a
 * PriorityBlockingQueue gives RankedItem values. obtain returns the shared instance, restarts the
 * thread if it ended and can rerank one channel's items. enqueue adds a running counter to each
 * rank. run takes each item, sends it through buildResult, writes the outcome to ChatMessageStore
 * and notifies the listener registered under the item's name. The rank helpers move items between
 * bands split at 10,000,000 and 20,000,000, and stop ends the worker either at once or after the
 * queue empties.
 */
package com.ixraren.jixue.send;

import android.text.TextUtils;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.db.ChatMessageStore;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.model.RankedItem;
import com.ixraren.jixue.util.DebugLog;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONObject;

public class SendQueue implements Runnable
{
	public static interface SendResultListener
	{
		void onFailure(ChatMessage message, ChatService.SendResult result);
		void onSuccess(ChatMessage message, ChatService.SendResult result);
		void onResult(ChatService.SendResult result);
	}

	/**
	 * run looks listeners up by item.name, so a listener fires only if it was registered under
	 * that same string.
	 */
	private Map<String, SendResultListener> listeners = new HashMap<String, SendResultListener>();
	private PriorityBlockingQueue<RankedItem> pending = new PriorityBlockingQueue<RankedItem>();
	private Thread worker;
	private int sequence = 0;
	private static SendQueue instance;
	private boolean closing = false;

	private SendQueue()
	{
		startThread();
	}

	private void startThread()
	{
		worker = new Thread(this);
		worker.start();
	}

	public static SendQueue obtain(String cid, boolean prioritize)
	{
		if (instance == null) {
			synchronized (SendQueue.class) {
				if (instance == null) {
					instance = new SendQueue();
				}
			}
		} else {
			if (instance.worker.getState().equals(Thread.State.TERMINATED)) {
				instance.startThread();
			}
			if (prioritize) {
				prioritize(cid);
			}
		}
		// Clearing closing undoes an earlier stop, so a worker that has not yet exited keeps
		// running.
		instance.closing = false;
		return instance;
	}

	/**
	 * 该cid的任务优先级值降低一个层级，其他任务提高一个层级
	 */
	private static void prioritize(String cid)
	{
		List<RankedItem> items = new ArrayList<RankedItem>();
		// Items are drained and re-added because the queue orders elements only on insertion;
		// changing a rank in place would not move an item.
		instance.pending.drainTo(items);
		for (RankedItem item : items) {
			if (item.name.equals(cid)) {
				// For example, a matching item at 25,000,003 becomes 15,000,003, another channel's
				// item at 5,000,001 becomes 15,000,001, and one at exactly 20,000,000 stays.
				item.rank = item.rank > 2000_0000 ? item.rank - 1000_0000 : item.rank;
			} else {
				item.rank = item.rank < 2000_0000 ? item.rank + 1000_0000 : item.rank;
			}
		}
		instance.pending.addAll(items);
	}

	/**
	 * 将所有任务的优先级值调整到中间层级
	 */
	public void adjustPriorities(String cid)
	{
		List<RankedItem> items = new ArrayList<RankedItem>();
		instance.pending.drainTo(items);
		for (RankedItem rankedItem : items) {
			// Each call moves an item at most one band toward the middle: 25,000,004 becomes
			// 15,000,004, 9,999,999 becomes 19,999,999, and 35,000,000 only drops to 25,000,000.
			if (rankedItem.rank > 2000_0000) {
				rankedItem.rank -= 1000_0000;
			} else if (rankedItem.rank < 1000_0000) {
				rankedItem.rank += 1000_0000;
			}
		}
		instance.pending.addAll(items);
	}

	/**
	 * 将该cid任务的优先级值提高到最高层级
	 */
	public void boostPriority(String cid)
	{
		List<RankedItem> items = new ArrayList<RankedItem>();
		instance.pending.drainTo(items);
		for (RankedItem item : items) {
			if (item.name.equals(cid)) {
				// For example, 3 becomes 20,000,003 and 12,000,000 becomes 22,000,000; ranks of
				// 20,000,000 and up stay.
				if (item.rank < 1000_0000) {
					item.rank += 2000_0000;
				} else if (item.rank < 2000_0000) {
					item.rank += 1000_0000;
				}
			}
		}
		instance.pending.addAll(items);
	}

	public void releasePriority(String cid)
	{
		List<RankedItem> items = new ArrayList<RankedItem>();
		instance.pending.drainTo(items);
		for (RankedItem item : items) {
			if (item.name.equals(cid)) {
				// For example, 22,000,000 becomes 2,000,000, 15,000,000 becomes 5,000,000, and
				// ranks of 10,000,000 or less stay.
				if (item.rank > 2000_0000) {
					item.rank -= 2000_0000;
				} else if (item.rank > 1000_0000) {
					item.rank -= 1000_0000;
				}
			}
		}
		instance.pending.addAll(items);
	}

	public boolean hasPending(String ackTime)
	{
		if (TextUtils.isEmpty(ackTime)) {
			return false;
		}
		for (RankedItem item : pending) {
			// The ackTime is matched against each queued message's uuid; the iterator visits items
			// in no priority order, which does not matter for a membership test.
			if (ackTime.equals(item.category.uuid)) {
				return true;
			}
		}
		return false;
	}

	public void enqueue(RankedItem item)
	{
		if (!worker.isAlive()) {
			startThread();
		}
		// The counter keeps arrival order within a band: with sequence at 7, two items enqueued at
		// 10,000,000 become 10,000,007 and 10,000,008.
		item.rank += sequence++;
		pending.put(item);
	}

	public void registerListener(String ackTime, SendResultListener listener)
	{
		this.listeners.put(ackTime, listener);
	}

	public void clearListeners()
	{
		this.listeners.clear();
	}

	public void unregisterListener(String ackTime)
	{
		this.listeners.remove(ackTime);
	}

	@Override
	public void run()
	{
		while (true) {
			RankedItem item;
			try {
				// take blocks until an item arrives; an interrupt, as sent by stop on an empty
				// queue, ends the loop and the thread.
				item = pending.take();
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			try {
				ChatService.SendResult result = buildResult(item);
				SendResultListener listener = listeners.get(item.name);
				// Status 3 stores the uploaded file details and status 2 stores only the failed
				// status; any other status changes nothing and notifies no one. onResult comes
				// before onSuccess or onFailure.
				if (result.status == 3) {
					ChatMessageStore.getInstance().updateBlobInfo(item.name, item.category.ackTime, result.status,
							result.sourceDir, result.targetDir, result.fileName, result.fileUrl);
					if (listener != null) {
						listener.onResult(result);
						listener.onSuccess(item.category, result);
					}
				} else if (result.status == 2) {
					ChatMessageStore.getInstance().updateLocalStatus(item.name, item.category.ackTime, result.status);
					if (listener != null) {
						listener.onResult(result);
						listener.onFailure(item.category, result);
					}
				}
				// After stop sets closing, the worker still sends every remaining item and exits
				// after the one that empties the queue, clearing all listeners.
				if (closing && pending.isEmpty()) {
					DebugLog.logInfo("send thread close");
					clearListeners();
					break;
				}
			} catch (Exception e) {
				// Any exception marks the message failed (2) in the store; no listener is called
				// on this path.
				e.printStackTrace();
				EventTracker.trackSendMessageRepeat("send_exception:" + e.getClass().getSimpleName());
				try {
					ChatMessageStore.getInstance().updateLocalStatus(item.name, item.category.ackTime, 2);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				DebugLog.logError("send failed");
			}
		}
	}

	private ChatService.SendResult buildResult(RankedItem item)
	{
		String apiEndPoint = ApiEndpoints.chatListUrl;
		switch (item.count) {
		case 3:
		case 4:
			apiEndPoint = ApiEndpoints.xuetuanChatSendUrl;
			break;
		default:
			break;
		}
		ChatService.SendResult result = null;
		ChatMessage message = item.category;
		switch (message.type) {
		case 1: {
			String qid = "0";
			String receiver_ids = "";
			try {
				JSONObject obj = new JSONObject(message.extraText);
				qid = obj.getString("qid");
				receiver_ids = obj.getString("receiver_ids");
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = ChatService.sendTextMessage(apiEndPoint, item.name, String.valueOf(item.id), message.ackTime,
					message.text, qid, receiver_ids);
			break;
		}
		case 2: {
			String filePath = FileUtils.getLocalPath(String.valueOf(message.ackTime), message.blobName);
			result = ChatService.sendImage(apiEndPoint, item.name, String.valueOf(item.id), message.blobName, filePath,
					message.ackTime);
			break;
		}
		case 3: {
			try {
				// Audio waits one second before its file path is built from ackTime and blobName
				// and sent with audioLength.
				Thread.sleep(1000L);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String audioFilePath = FileUtils.getLocalPath(String.valueOf(message.ackTime), message.blobName);
			result = ChatService.sendFile(apiEndPoint, item.name, String.valueOf(item.id), message.audioLength,
					audioFilePath, message.ackTime);
			break;
		}
		case 6: {
			String blobId = "";
			String blobUrl = "";
			try {
				JSONObject obj = new JSONObject(message.extraText);
				blobId = obj.getString("blob_id");
				blobUrl = obj.getString("blob_url");
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = ChatService.sendEmojiMessage(apiEndPoint, item.name, message.text, blobId, blobUrl,
					message.ackTime);
			break;
		}
		}
		// For types other than 1, 2, 3 and 6 this is null; reading its status in run then throws,
		// and the catch marks the message failed.
		return result;
	}

	public void stop()
	{
		// With items still queued, only closing is set, so the worker sends them first; with none,
		// the interrupt wakes the worker from take.
		if (pending.size() == 0) {
			worker.interrupt();
		}
		instance.closing = true;
	}
}
