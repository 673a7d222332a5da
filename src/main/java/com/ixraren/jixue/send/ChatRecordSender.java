/*
 * Sends one chat message per request on a background looper that every instance shares, then
 * reports the outcome on the thread that built the sender. enqueue wraps the message in a
 * SendRequest and posts it to this instance's WorkerHandler. That handler runs buildRecord on the
 * worker thread, stores the SendResult in the request and posts the same request back to this
 * sender under the same id. handleMessage then hands the result to the SendListener according to
 * its status.
 */
package com.ixraren.jixue.send;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ToastHelper;

import org.json.JSONObject;

@Deprecated
public class ChatRecordSender extends Handler
{

	private Handler worker;
	private Contact contact;
	private final SendListener listener;
	/**
	 * Created on the first construction and shared by all instances, so the requests of every
	 * sender run one at a time on the same thread.
	 */
	private static Looper workerLooper = null;

	/**
	 * Must run on a thread with a Looper, because the no-argument Handler constructor binds this
	 * sender to the current looper, and replies and listener calls arrive there.
	 */
	public ChatRecordSender(Contact contact, SendListener listener)
	{
		if (workerLooper == null) {
			synchronized (ChatRecordSender.class) {
				if (workerLooper == null) {
					HandlerThread ht = new HandlerThread("SendChatRecordWorker");
					ht.start();
					workerLooper = ht.getLooper();
				}
			}
		}

		this.worker = createWorker(workerLooper);
		this.contact = contact;
		this.listener = listener;
	}

	protected Handler createWorker(Looper l)
	{
		return new WorkerHandler(l);
	}

	public void enqueue(int msgId, ChatMessage message)
	{
		Message msg = worker.obtainMessage(msgId);
		SendRequest request = new SendRequest();
		request.replyTo = this;
		request.message = message;
		msg.obj = request;
		worker.sendMessage(msg);
	}

	/**
	 * Removes only this instance's queued requests with that id; a request already inside
	 * buildRecord still finishes and replies.
	 */
	public final void cancel(int msgId)
	{
		worker.removeMessages(msgId);
	}

	protected static final class SendRequest
	{
		public Object result;
		public Handler replyTo;
		public ChatMessage message;
	}

	protected class WorkerHandler extends Handler
	{
		public WorkerHandler(Looper looper)
		{
			super(looper);
		}

		@Override
		public void handleMessage(Message msg)
		{
			// The reply reuses the request object and copies the original Bundle, so the receiving
			// side sees the id and data it was enqueued with.
			SendRequest request = (SendRequest) msg.obj;
			final int msgId = msg.what;
			final ChatMessage message = request.message;
			request.result = buildRecord(message);
			final Message reply = request.replyTo.obtainMessage(msgId);
			reply.obj = request;
			reply.setData(msg.getData());
			reply.sendToTarget();
		}

	}

	private ChatService.SendResult buildRecord(ChatMessage message)
	{
		String mApiEndPoint = ApiEndpoints.chatListUrl;
		// Channel types 3 and 4 post to the xuetuan send endpoint; every other type uses the chat
		// list endpoint.
		switch (contact.channel_type) {
		case 3:
		case 4:
			mApiEndPoint = ApiEndpoints.xuetuanChatSendUrl;
			break;

		default:
			break;
		}

		ChatService.SendResult result = null;
		switch (message.type) {
		case 1: {
			String qid = "0";
			String receiver_ids = "";
			try {
				// If extraText is not JSON or lacks a key, the exception is only logged and the
				// defaults stay: qid "0" and an empty receiver list. A qid parsed before
				// receiver_ids fails is kept.
				JSONObject obj = new JSONObject(message.extraText);
				qid = obj.getString("qid");
				receiver_ids = obj.getString("receiver_ids");
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = ChatService.sendTextMessage(mApiEndPoint, contact.cid, String.valueOf(contact.pid),
					message.ackTime, message.text, qid, receiver_ids);
			break;
		}
		case 2: {
			String filePath = FileUtils.getLocalPath(String.valueOf(message.ackTime), message.blobName);
			result = ChatService.sendImage(mApiEndPoint, contact.cid, String.valueOf(contact.pid), message.blobName,
					filePath, message.ackTime);
			break;
		}
		case 3: {
			try {
				Thread.sleep(1000L);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String audioFilePath = FileUtils.getLocalPath(String.valueOf(message.ackTime), message.blobName);
			result = ChatService.sendFile(mApiEndPoint, contact.cid, String.valueOf(contact.pid), message.audioLength,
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
			result = ChatService.sendEmojiMessage(mApiEndPoint, contact.cid, message.text, blobId, blobUrl,
					message.ackTime);
			break;
		}
		}
		// Error code -2 shows the returned message text, -1 shows nothing, and any other code is
		// shown as a code toast; the result is returned in every case.
		switch (result.errorCode) {
		case -2:
			showErrorMessage(result.errorMessage);
			break;
		case -1:
			break;
		default:
			showErrorCode(result.errorCode);
			break;
		}
		return result;
	}

	private void dispatchFailure(ChatMessage message, ChatService.SendResult result)
	{
		if (listener != null) {
			listener.onFailure(message, result);
		}
	}

	private void dispatchSuccess(ChatMessage message, ChatService.SendResult result)
	{
		if (listener != null) {
			listener.onSuccess(message, result);
		}
	}

	public static interface SendListener
	{
		public void onFailure(ChatMessage message, ChatService.SendResult result);

		public void onSuccess(ChatMessage message, ChatService.SendResult result);
	}

	@Override
	public void handleMessage(Message msg)
	{
		SendRequest request = (SendRequest) msg.obj;
		final ChatMessage message = request.message;
		ChatService.SendResult result = (ChatService.SendResult) request.result;
		// Status 2 goes to onFailure and 3 to onSuccess; any other status reaches no listener.
		switch (result.status) {
		case 2:
			dispatchFailure(message, result);
			break;
		case 3:
			dispatchSuccess(message, result);
			break;
		default:
			break;
		}
	}

	private void showErrorCode(int errorCode)
	{
		ToastHelper.showToast(errorCode);
	}

	private void showErrorMessage(String message)
	{
		ToastHelper.showToastText(message);
	}

}
