/*
 * Turns a map of chat messages into rows for a list view and draws each row. setMessages rebuilds
 * the row list from the map: it drops hidden entries, applies the role filter, inserts time
 * separator rows, and records each message's row index in sendState and its index in the image or
 * audio list in syncState. It then hands the audio list to the callback and asks the list to
 * redraw. getView picks a layout from each row's side value and reuses views only when the holder
 * was built for the same side. bindViewHolder then fills the status icon, bubble, content and
 * avatar, and wires the shared click listeners, which read the message back from the view tag.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.activity.XuetuanChatActivity;
import com.ixraren.jixue.app.DownloadCache;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.ChatItemView;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.send.ChatCallback;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds.Color2;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Used only when rendering emotion text in bindText.
	 */
	Context context;
	
	/**
	 * Only read by showCommentLink, so it affects only the lesson-end row (type 113).
	 */
	private boolean showComment = false;
	
	int layoutResId;

	/**
	 * Passed to getContent when a message body is decoded. Also decides whether bubbles and sender
	 * names are drawn (2 and 12) and which emotion mode text uses (21).
	 */
	protected int chatType;

	/**
	 * Only read when filterEnabled is false. Value 0 keeps only role 4 and value 1 drops role 5.
	 */
	private int filterType = 0;
	private boolean filterEnabled = true;
	
	protected ChatCallback listener;

	/**
	 * The rows shown in the list, with time separator rows (side 8) mixed in. Positions passed to
	 * getView, getMessage and refreshItem index into this list.
	 */
	protected ArrayList<ChatMessage> displayItems;
	
	/**
	 * Image URLs in row order for types 2 and 104. A message's syncState is its index here.
	 */
	protected ArrayList<String> imageUrls;
	/**
	 * Version 3 voice messages in row order, with syncState as the index. This same list object is
	 * handed to ChatCallback.onMessagesLoaded and is cleared on the next setMessages.
	 */
	protected ArrayList<ChatMessage> audioMessages;

	@Override
	public Object getItem(int position) {
		return this.getMessage(position);
	}

	/**
	 * One listener instance serves every row. Each bind method stores the message as the clicked
	 * view's tag so the listener can tell which row was hit.
	 */
	protected View.OnClickListener itemClickListener = new MessageClickListener(this);
	protected View.OnLongClickListener itemLongClickListener = new MessageLongClickListener(this);

	public ChatMessageAdapter(Context context, int layoutResId, int chatType, ChatCallback listener) {
		this.context = context;
		this.layoutResId = layoutResId;
		
		this.chatType = chatType;
		
		this.listener = listener;
		
		displayItems = new ArrayList<ChatMessage>();
		imageUrls = new ArrayList<String>();
		audioMessages = new ArrayList<ChatMessage>();
	}
	
	/**
	 * Uses -1 as the layout id. None of the shown code reads that field.
	 */
	public ChatMessageAdapter(Context context, int chatType, ChatCallback listener) {
		this(context, -1, chatType, listener);
	}

	public void setFilter(int filterType, boolean filterEnabled) {
		this.filterType = filterType;
		this.filterEnabled = filterEnabled;
	}
	
	public void setCommentEnabled(boolean commentEnabled) {
		showComment = commentEnabled;
	}
	
	/**
	 * A null map returns early and leaves the previous rows, lists and indexes as they were. Any
	 * other map replaces all three lists.
	 */
	public void setMessages(Map<String, ChatMessage> itemList, int displayPosition) {
		if(itemList == null) {
			return;
		}
		displayItems.clear();
		imageUrls.clear();
		audioMessages.clear();
		// A new separator is added when a message is more than this far from the message that last
		// got one. currentTime changes only when a separator is added, so the gap is measured from
		// that message, not from the one just before.
		final long RAGNE = 300000000;
		// Starting at 0 means the first message gets a separator whenever its timestamp exceeds
		// RAGNE.
		long currentTime = 0;
		boolean shouldShowTime = false;
		int imageIndex = 0;
		int audioIndex = 0;
		// Counts rows as they are appended. For example, first message: 0, a separator is added so
		// the counter reaches 1, and the message's sendState is 1, matching its position after the
		// separator at 0. Messages dropped by the role filter still advance the counter.
		int itemIndex = -1;
		// The loop runs while holding the map's monitor, so writers must lock on the same map
		// object.
		synchronized (itemList) {
			for (ChatMessage item : itemList.values()) {
				// Entries of this type never get a row and do not advance itemIndex.
				if (item.type == 1000000) {
					continue;
				}
				
				itemIndex++;
				
				/* a false filter flag turns on filtering by the sender's channel role */
				if(!filterEnabled) {
					/* filter type 0: only role 4 messages are kept */
					if(filterType == 0 && item.channelRole != 4 ) {
						continue;
					} /* filter type 1: role 5 messages are dropped */
					else if(filterType == 1 && item.channelRole == 5) {
						continue;
					}
				}
				
				// insert a time separator when messages are far apart
				if (Math.abs(item.timestamp - currentTime) > RAGNE) {
					shouldShowTime = true;
					currentTime = item.timestamp;
				}

				if (shouldShowTime) {
					ChatMessage displayTime = new ChatMessage();
					displayTime.timestamp = item.timestamp;
					displayTime.side = 8;
					itemIndex++;
					displayItems.add(displayTime);
				}

				displayItems.add(item);
				
				// sendState is reused here to hold the message's row index.
				item.sendState = itemIndex;

				switch (item.type) {
				case 2: {
					// For plain image messages the URL is taken from getDisplayName(). Type 104
					// takes it from the decoded picture content instead.
					imageUrls.add(item.getDisplayName());
					item.syncState = imageIndex;
					imageIndex++;
					break;
				}
				case 3: {
					// Only version 3 voice messages join the audio list. Other versions keep a
					// stale syncState.
					if(item.version == 3) {
						audioMessages.add(item);
						item.syncState = audioIndex;
						audioIndex++;
					}
					break;
				}
				case 104: {
					ChatMessage.PictureContent content = (ChatMessage.PictureContent) item.getContent(this.chatType);
					imageUrls.add(content.pictureUrl);
					item.syncState = imageIndex;
					imageIndex++;
					break;
				}
				default:
					break;
				}

				// Reset after each message, so at most one separator precedes a message.
				shouldShowTime = false;
			}
		}
		// The callback gets the audio list and the caller's displayPosition only after the rebuild
		// is complete.
		if(listener != null) {
			listener.onMessagesLoaded(this.audioMessages, displayPosition);
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return displayItems.size();
	}

	/**
	 * side values 0 through 28 are used as view types, so every side must stay below this count.
	 * Otherwise the list's recycler rejects it.
	 */
	@Override
	public int getViewTypeCount() {
		return 29;
	}

	@Override
	public int getItemViewType(int position) {
		return displayItems.get(position).side;
	}

	/**
	 * Returns null instead of throwing when the position is negative or past the end.
	 */
	public ChatMessage getMessage(int position) {
		return (displayItems == null || position < 0 || displayItems.size() <= position) ? null
				: displayItems.get(position);
	}

	/**
	 * Separator rows are skipped because they carry no sender.
	 */
	public ArrayList<ChatMessage> getMessagesBySender(int userId) {
		ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
		for (int i = 0; i < displayItems.size(); i++) {
			final ChatMessage message = displayItems.get(i);
			if(message.side == 8) {
				continue;
			}
			if(userId == message.senderId) {
				messages.add(message);
			}
		}
		return messages;
	}
	
	public int countMessagesBySender(int userId) {
		int count = 0;
		for (int i = 0; i < displayItems.size(); i++) {
			final ChatMessage message = displayItems.get(i);
			if(message.side == 8) {
				continue;
			}
			if(userId == message.senderId) {
				count++;
			}
		}
		return count;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The list recycles views per view type (side). So a time row always gets back a time row's
	 * view, while other rows still check the holder's viewType before reusing it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int side = displayItems.get(position).side;
		if (side == 8) {

			ChatItemView holder;
			if (convertView == null) {
				convertView = ResUtils.getInflater().inflate(
						Layout.list_chat_time_item, parent, false);
				holder = new ChatItemView(convertView, position, side);
				convertView.setTag(holder);
			} else {
				holder = (ChatItemView) convertView.getTag();
			}
			// Separator rows only show their timestamp, formatted by ResUtils.formatTime.
			holder.setText(Id2.chat_time, ResUtils.formatTime(displayItems
					.get(position).timestamp));
		} else {

			ChatItemView holder;
			// A holder built for another side would lack the view ids the binders look up, so a
			// new view is inflated when the side differs.
			if (convertView == null
					|| ((ChatItemView) convertView.getTag()).viewType != side) {

				// Several sides share a layout, e.g. 0 and 9 both use the left-side text layout
				// and 16 and 17 both use the course status layout.
				int resId;
				switch (side) {
				case 0:
				case 9:
					resId = Layout.list_chat_you_text_item;
					break;
				case 4:
					resId = Layout.list_chat_me_text_item;
					break;
				case 6:
					resId = Layout.list_chat_me_audio_item;
					break;
				case 2:
					resId = Layout.list_chat_you_audio_item;
					break;
				case 5:
				case 24:
					resId = Layout.list_chat_me_image_item;
					break;
				case 1:
				case 25:
					resId = Layout.list_chat_you_image_item;
					break;
				case 7:
					resId = Layout.list_chat_me_map_item;
					break;
				case 3:
					resId = Layout.list_chat_you_map_item;
					break;
				case 10:
					resId = Layout.list_chat_me_hongbao_item;
					break;
				case 11:
					resId = Layout.list_chat_you_hongbao_item;
					break;
				case 12:
					resId = Layout.list_chat_me_emoji_item;
					break;
				case 13:
					resId = Layout.list_chat_you_emoji_item;
					break;

				// share tribe
				case 14:
					resId = Layout.list_chat_me_share_tribe_tiezi_item;
					break;
				case 15:
					resId = Layout.list_chat_you_share_tribe_tiezi_item;
					break;
				case 16:
				case 17:
					resId = Layout.list_chat_course_status_item;
					break;
				case 18:
					resId = Layout.list_chat_me_share_course_item;
					break;
				case 19:
					resId = Layout.list_chat_you_share_course_item;
					break;
				case 20:
					resId = Layout.list_chat_me_name_card_item;
					break;
				case 21:
					resId = Layout.list_chat_you_name_card_item;
					break;
				case 22:
					resId = Layout.list_chat_me_xuetuan_card_item;
					break;
				case 23:
					resId = Layout.list_chat_you_xuetuan_card_item;
					break;
				case 26:
					resId = Layout.list_chat_me_bin_item;
					break;
				case 27:
					resId = Layout.list_chat_you_bin_item;
					break;
				case 28:
					resId = Layout.list_chat_tip;
					break;
				default:
					resId = 0;
					break;
				}

				convertView = ResUtils.getInflater().inflate(resId, parent,
						false);

				holder = new ChatItemView(convertView, position, side);
				convertView.setTag(holder);

			} else {
				holder = (ChatItemView) convertView.getTag();
			}

			bindViewHolder(holder, position);

		}
		return convertView;
	}

	/**
	 * Tip, lesson start and lesson end rows return early, so they get no status icon, bubble,
	 * avatar or avatar listeners. Every other type runs status, then bubble, then the content
	 * binder, then the avatar.
	 */
	private void bindViewHolder(ChatItemView holder, int position) {
		ChatMessage message = displayItems.get(position);
		final int type = message.type;
		// Roles 4 and 9 count as leaders for the bubble background. Only role 4 also gets the
		// leader badge in bindBubble.
		final boolean isLeader = (message.channelRole == 4 || message.channelRole == 9);

		switch (type) {
		case 131:
			ChatMessage.TipContent content = (ChatMessage.TipContent) message.getContent(chatType);
			
			// Only tip type 1 fills the row. Other tip types leave whatever a recycled view
			// already showed.
			switch (content.tipType) {
			case 1:
				holder.setImageResource(Id2.image, Drawable2.ic_chat_tip_jinyan);
				holder.setText(Id2.message, content.text);
				return;
			default:
				return;
			}
		case 112:
			holder.setImageResource(Id2.lesson_status, Drawable2.lesson_start);
			// The start row never shows the comment link.
			holder.setVisibility(Id2.tv_comment, View.GONE);
			return;
		case 113:
			holder.setImageResource(Id2.lesson_status, Drawable2.lesson_end);
			TextView tv_comment = (TextView) holder.getView(Id2.tv_comment);
			if(tv_comment == null) {
				return;
			}

			// Hidden first so the link stays hidden unless showCommentLink decides to show it.
			tv_comment.setVisibility(View.GONE);
			
			showCommentLink(tv_comment);
			return;
		default:
			break;
		}

		bindLocalStatus(holder, message);
		
		bindBubble(holder, message, isLeader);
		
		switch (type) {
		case 1:
			bindText(holder, message);
			break;
		case 2:
			bindMedia(holder, message); 
			break;
		case 3:
			bindAudio(holder, message);
			break;
		case 5:
			bindFile(holder, message);
			break;
		case 6:
			bindPicture(holder, message);
			break;
		case 101:
			bindNameCard(holder, message);
			break;
		case 103:
			bindGroupCard(holder, message);
			break;
		case 102:
			bindRedPacket(holder, message);
			break;
		case 121:
			bindTribeShare(holder, message);
			break;
		case 111:
			bindCourseShare(holder, message);
			break;
		case 104:
			bindImageBody(holder, message);
			break;
		default:
			break;
		}
		
		/** event handler */
		final int userId = message.senderId;
		final String userName = message.senderName;
		final int userType = message.senderUserType;

		holder.setOnClickListener(Id2.photo, new ActionClickListener(this,
				userType, userId, userName));
		holder.setOnLongClickListener(Id2.photo, new ActionLongClickListener(this, userName, userId));

		boolean loadPhoto = true;
		// from must be non-null here. Sender 2000 among "others", and every "system" message, get
		// the built-in system icon instead of a loaded photo.
		if (message.from.equals("others")) {
			if(message.senderId == 2000) {
				holder.setImageResource(Id2.photo, Drawable2.icon_msg_xitong_photo);
				loadPhoto = false;
			}
		} else if (message.from.equals("system")) {
			holder.setImageResource(Id2.photo, Drawable2.icon_msg_xitong_photo);
			loadPhoto = false;
		}
		if (loadPhoto) {
			if(XuetuanChatActivity.lastMsgTimes == null) {
				XuetuanChatActivity.lastMsgTimes = new LinkedHashMap<Integer, Pair<Long, String>>();
			}
			// The static map keeps the first photo URL seen per sender, with the time it was
			// stored. Later messages from that sender reuse the stored URL even if their
			// senderPhoto differs. The map is created lazily and shared with XuetuanChatActivity.
			Pair<Long, String> pair = XuetuanChatActivity.lastMsgTimes.get(message.senderId);
			if (pair == null) {
				XuetuanChatActivity.lastMsgTimes.put(message.senderId,
						new Pair<Long, String>(System.currentTimeMillis(),
								message.senderPhoto));
			}
			ImageLoader
					.getInstance()
					.loadUrl(
							XuetuanChatActivity.lastMsgTimes.get(
									message.senderId).second,
							holder.getImageView(Id2.photo));
		}
	}

	private void showCommentLink(TextView tv_comment) {
		// The comment link is shown only when the user is signed in, the user type is
		// 1 and setCommentEnabled(true) was called.
		if(!MainApplication.userInfo.isLoggedIn() || MainApplication.userType != 1 || !showComment) {
			tv_comment.setVisibility(View.GONE);
			return;
		}
		
		tv_comment.setVisibility(View.VISIBLE);
		
		String text = ResUtils.getString2(StringIds.comment_on_end);
		String keyword = ResUtils.getString2(StringIds.comment);
		SpannableString ss = new SpannableString(text);
		// The keyword string must occur inside the full text. indexOf would give -1 otherwise, and
		// setSpan rejects a negative start.
		ss.setSpan(new ForegroundColorSpan(ResUtils.getColor2(Color2.text_blue)), text.indexOf(keyword), text.indexOf(keyword) + keyword.length(), 0);
		tv_comment.setText(ss);
		tv_comment.setOnClickListener(new RequestClickListener(this, tv_comment));
		
	}
	
	/**
	 * Rows without a local_status view are skipped. The drawable set here must be an
	 * AnimationDrawable for the cast and start to work.
	 */
	private void showLocalLoading(ChatItemView holder) {
		ImageView loading = holder.getImageView(Id2.local_status);
		if(loading != null) {
			loading.setImageResource(Drawable2.anim_bt_loading);
			AnimationDrawable anim = (AnimationDrawable) loading.getDrawable();
			anim.start();
		}
	}
	
	/**
	 * Unless sendFlag is 1, the local file request comes before the remote thumbnail request. With
	 * sendFlag 1 only the thumbnail is requested.
	 */
	protected void bindMedia(ChatItemView holder, ChatMessage message) {
		
		ImageRequest[] requests = null;
		
		if(message.sendFlag != 1) {
			String filePath = null;
			String subPath = null;
			// Version 3 messages keep their local file under blobUrl. Other versions use the ack
			// time as the folder name.
			if(message.version == 3) {
				subPath = message.blobUrl;
			} else {
				subPath = String.valueOf(message.ackTime);
			}
			filePath = "file://" + FileUtils.getLocalPath(subPath, message.blobName);
			requests = new ImageRequest[] { ImageRequest.fromUri(Uri.parse(filePath)), ImageRequest.fromUri(Uri.parse(message.blobThumbnailUrl))};
		} else {
			requests = new ImageRequest[] { ImageRequest.fromUri(Uri.parse(message.blobThumbnailUrl))};
		}
		
		ImageLoader.getInstance().loadRequests((SimpleDraweeView)holder.getView(Id2.image), 1, requests);

		holder.setTag(Id2.image, message);
		holder.setOnClickListener(Id2.image, itemClickListener);
		holder.setOnLongClickListener(Id2.image, itemLongClickListener);
	}

	private void bindAudio(ChatItemView holder, ChatMessage message) {
		final int min = ResUtils.getDimensionPixelSize2(R.dimen.msg_audio_length_min);
		final int max = ResUtils.getDimensionPixelSize2(R.dimen.msg_audio_length_max);
		// Width scales linearly, reaching max at 60 with integer division. For example, max 200
		// and audioLength 15 give 200*15/60 = 50, raised to min if min is larger. Lengths above 60
		// give widths above max because only the lower bound is applied.
		int width = max * message.audioLength / 60;
		if(width < min) {
			width = min;
		}
		holder.getView(Id2.audio_text_layout).getLayoutParams().width = width;
		holder.setText(Id2.audio_text, message.audioLength + " \u2033");
		
		// Resets the loading and text views first, because a recycled view may carry the state of
		// another row.
		holder.setVisibility(Id2.audio_loading, View.GONE);
		holder.setVisibility(Id2.audio_text, View.VISIBLE);
		ImageView playButton = null;
		// Priority 0 and 4 show the spinner, 1 runs the play animation, and 2 and any other value
		// show a still icon, variant 2 or 3, in the sender's colour.
		switch (message.priority) {
		case 0:
		case 4:
			holder.setVisibility(Id2.audio_play, View.INVISIBLE);
			holder.setVisibility(Id2.audio_play_null, View.INVISIBLE);
			holder.setVisibility(Id2.audio_text, View.INVISIBLE);
			holder.setVisibility(Id2.audio_loading, View.VISIBLE);
			break;
		case 2:
			holder.setVisibility(Id2.audio_play, View.INVISIBLE);
			holder.setVisibility(Id2.audio_play_null, View.VISIBLE);
			if(MainApplication.userInfo.userId == message.senderId) {
				holder.setImageResource(Id2.audio_play_null, Drawable2.audio_play_me2);
			} else {
				holder.setImageResource(Id2.audio_play_null, Drawable2.audio_play_you2);
			}
			
			break;
		case 1:
			if(MainApplication.userInfo.userId != message.senderId) {
				holder.setVisibility(Id2.audio_sign, View.GONE);
			}
			holder.setVisibility(Id2.audio_play, View.VISIBLE);
			holder.setVisibility(Id2.audio_play_null, View.INVISIBLE);
			playButton = holder.getImageView(Id2.audio_play);
			// The audio_play view's drawable must be an AnimationDrawable.
			AnimationDrawable anim = (AnimationDrawable) playButton.getDrawable();
			anim.start();
			break;
		default:
			holder.setVisibility(Id2.audio_play, View.INVISIBLE);
			holder.setVisibility(Id2.audio_play_null, View.VISIBLE);
			if(MainApplication.userInfo.userId == message.senderId) {
				holder.setImageResource(Id2.audio_play_null, Drawable2.audio_play_me3);
			} else {
				holder.setImageResource(Id2.audio_play_null, Drawable2.audio_play_you3);
			}
			
			break;
		}

		// Runs after the switch, so it sets audio_sign's final visibility and replaces the GONE
		// set in case 1.
		if (message.readFlag == 1) { 
			holder.setVisibility(Id2.audio_sign, View.INVISIBLE);
		} else {
			holder.setVisibility(Id2.audio_sign, View.VISIBLE);
		}

		// Messages with sendFlag 1 ask DownloadCache to keep a local copy keyed by the display
		// name and blob name.
		if (message.sendFlag == 1) {
			DownloadCache.getInstance().ensureCached(message.getDisplayName(),
					message.blobName);
		}
		holder.setTag(Id2.audio_layout, message);
		holder.setOnClickListener(Id2.audio_layout, itemClickListener);
		holder.setOnLongClickListener(Id2.audio_layout, itemLongClickListener);
	}

	private void bindPicture(ChatItemView holder, ChatMessage message) {
		holder.setTag(Id2.image, message);
		holder.setOnClickListener(Id2.image, itemClickListener);
		holder.setOnLongClickListener(Id2.image, itemLongClickListener);
		// The image comes from EmotionText using the blob id and display name, not from
		// ImageLoader.
		EmotionText.loadImage(message.blobId, message.getDisplayName(), (SimpleDraweeView) holder.getView(Id2.image));
	}

	private void bindRedPacket(ChatItemView holder, ChatMessage message) {
		try {
			// Casting errors and other exceptions while decoding or binding are caught and
			// printed. The row then keeps the previous texts.
			ChatMessage.RedPacketContent content = (ChatMessage.RedPacketContent) message.getContent(chatType);
			if (content != null) {
				holder.setText(Id2.hongbao_title, content.summary);
				holder.setText(Id2.hongbao_content, content.text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindText(ChatItemView holder, ChatMessage message) {
		holder.setTag(Id2.message, message);
		holder.setOnClickListener(Id2.message, itemClickListener);
		holder.setOnLongClickListener(Id2.message, itemLongClickListener);
		// Emotion mode 1 applies to chat type 21 and mode 2 to every other type.
		EmotionText.setEmotionText(context, holder.getTextView(Id2.message),
				message.text, (chatType == 21) ? 1
						: 2);
		// Needed so link spans in the message text respond to taps.
		holder.getTextView(Id2.message).setMovementMethod(
				LinkMovementMethod.getInstance());
	}

	private void bindFile(ChatItemView holder, ChatMessage message) {
		holder.setText(Id2.attach_type, FileUtils.getExtension(
				message.blobName).toUpperCase());
		holder.setText(Id2.attach_name,
				FileUtils.getFileName(message.blobName));
		// Locale.US keeps '.' as the decimal mark, so Float.valueOf can parse the result. For
		// example, 2048 bytes give "2.00" and 512 bytes give ".50".
		final DecimalFormat df = new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));
		String sizeStr = df.format(message.blobSize / 1024f);
		// A size that rounds to ".00" leaves attach_size untouched, so a recycled view keeps its
		// old text.
		if (Float.valueOf(sizeStr) > 0) {
			holder.setText(Id2.attach_size, sizeStr + "KB");
		}
		holder.setTag(Id2.message_layout, message);
		holder.setOnClickListener(Id2.message_layout, itemClickListener);
		holder.setOnLongClickListener(Id2.message_layout, itemLongClickListener);
	}
	
	/**
	 * sendFlag 2 shows the status icon with a tap handler. Version 1 shows a spinning loader,
	 * version 2 the failure icon, and any other version hides it. Messages from "me" with another
	 * flag only get the icon hidden.
	 */
	protected void bindLocalStatus(ChatItemView holder, ChatMessage message) {
		if(message.sendFlag == 2) {
			holder.setVisibility(Id2.local_status, View.VISIBLE);
			holder.setOnClickListener(Id2.local_status, new ActivityClickListener(this, message));
			switch(message.version) {
			case 1:
				showLocalLoading(holder);
				break;
			case 2:
				holder.setImageResource(Id2.local_status, Drawable2.local_status_loadfail);
				break;
			default:
				holder.setVisibility(Id2.local_status, View.INVISIBLE);
				break;
			}
		} else {
			if("me".equals(message.from)) {
				holder.setVisibility(Id2.local_status, View.INVISIBLE);
			} 
		}
	}
	
	private void bindBubble(ChatItemView holder, ChatMessage message, boolean isLeader) {
	
		final int type = message.type;
		
		// Only chat types 2 and 12 show the sender name, role badge and background bubbles. All
		// other chat types just hide the name row.
		switch (this.chatType) {
		case 2:
		case 12:
			if (!"me".equals(message.from)) {
				// name
				holder.setVisibility(Id2.name_layout, View.VISIBLE);
				holder.setText(Id2.user_name, message.senderName);

				if (isLeader) {
					// Only types 1, 2, 3 and 5 get a bubble background. The target view is
					// message_layout for text and files, image_layout for images, and
					// audio_text_layout for voice.
					switch (type) {
					case 1:
						holder.setBackgroundResource(Id2.message_layout,
								Drawable2.chat_back_you_tuanzhang);
						break;
					case 2:
						holder.setBackgroundResource(Id2.image_layout,
								Drawable2.chat_back_you_tuanzhang);
						break;
					case 3:
						holder.setBackgroundResource(Id2.audio_text_layout,
								Drawable2.chat_back_you_tuanzhang);
						break;
					case 5:
						holder.setBackgroundResource(Id2.message_layout,
								Drawable2.chat_back_you_tuanzhang);
						break;
					default:
						break;
					}

				} else {
					switch (type) {
					case 1:
						holder.setBackgroundResource(Id2.message_layout,
								Drawable2.chat_back_you);
						break;
					case 2:
						holder.setBackgroundResource(Id2.image_layout,
								Drawable2.chat_back_you);
						break;
					case 3:
						holder.setBackgroundResource(Id2.audio_text_layout,
								Drawable2.chat_back_you);
						break;
					case 5:
						holder.setBackgroundResource(Id2.message_layout,
								Drawable2.chat_back_you);
						break;
					default:
						break;
					}
				}

				/** 学霸、团附、管官等 */
				switch (message.channelRole) {
				case 4:
					holder.setVisibility(Id2.user_sign, View.VISIBLE);
					holder.setText(Id2.user_sign, StringIds.tuanzhang);
					break;
				case 6:
					holder.setVisibility(Id2.user_sign, View.VISIBLE);
					holder.setText(Id2.user_sign, StringIds.xueba);
					break;
				case 7:
					holder.setVisibility(Id2.user_sign, View.VISIBLE);
					holder.setText(Id2.user_sign, StringIds.tuanfu);
					break;
				case 8:
					holder.setVisibility(Id2.user_sign, View.VISIBLE);
					holder.setText(Id2.user_sign, StringIds.guanguan);
					break;
				default:
					holder.setVisibility(Id2.user_sign, View.GONE);
				}

			} else {
				if (isLeader) {
					switch (type) {
					case 1:
						holder.setBackgroundResource(Id2.message_layout,
								Drawable2.chat_back_me_tuanzhang);
						break;
					case 2:
						holder.setBackgroundResource(Id2.image_layout,
								Drawable2.chat_back_me_tuanzhang);
						break;
					case 3:
						holder.setBackgroundResource(Id2.audio_text_layout,
								Drawable2.chat_back_me_tuanzhang);
						break;
					case 5:
						holder.setBackgroundResource(Id2.message_layout,
								Drawable2.chat_back_me_tuanzhang);
						break;
					default:
						break;
					}
				} else {
					switch (type) {
					case 1:
						holder.setBackgroundResource(Id2.message_layout,
								Drawable2.chat_back_me);
						break;
					case 2:
						holder.setBackgroundResource(Id2.image_layout,
								Drawable2.chat_back_me);
						break;
					case 3:
						holder.setBackgroundResource(Id2.audio_text_layout,
								Drawable2.chat_back_me);
						break;
					case 5:
						holder.setBackgroundResource(Id2.message_layout,
								Drawable2.chat_back_me);
						break;
					default:
						break;
					}
				}
			}
			break;
		default:
			holder.setVisibility(Id2.name_layout, View.GONE);
			break;
		}

	}
	
	private void bindImageBody(ChatItemView holder, ChatMessage message) {
		try {
			ChatMessage.PictureContent content = (ChatMessage.PictureContent) message.getContent(chatType);
			if (content != null) {
				ImageRequest[] requests = null;
				// The local file path is derived from the picture URL and listed before the remote
				// thumbnail.
				String filePath = "file://" + FileUtils.getLocalPath(content.pictureUrl);
				requests = new ImageRequest[] { ImageRequest.fromUri(Uri.parse(filePath)), ImageRequest.fromUri(Uri.parse(content.thumbnailUrl)) };
				ImageLoader.getInstance().loadRequests((SimpleDraweeView) holder.getView(Id2.image), 1, requests);

				// Click handlers go on image_layout here, while bindMedia uses the image view
				// itself.
				holder.setTag(Id2.image_layout, message);
				holder.setOnClickListener(Id2.image_layout, itemClickListener);
				holder.setOnLongClickListener(Id2.image_layout, itemLongClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindGroupCard(ChatItemView holder, ChatMessage message) {
		try {
			ChatMessage.ChannelContent content = (ChatMessage.ChannelContent) message.getContent(chatType);
			if (content != null) {
				holder.setText(Id2.card_xuetuan_dsc, content.description);
				holder.setText(Id2.card_xuetuan_leader, "团长:" + content.leaderName + " | " + content.leaderSchool);
				holder.setText(Id2.card_xuetuan_name, content.channelName);

				ImageLoader.getInstance().loadUrl(content.leaderPhoto,
						holder.getImageView(Id2.leader_photo));

				holder.setTag(Id2.message_layout, message);
				holder.setOnClickListener(Id2.message_layout, itemClickListener);
				holder.setOnLongClickListener(Id2.message_layout, itemLongClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindNameCard(ChatItemView holder, ChatMessage message) {

		try {
			ChatMessage.UserContent content = (ChatMessage.UserContent) message.getContent(chatType);
			if (content != null) {
				// sex 0 picks one card background, and any other value picks the other.
				if (content.sex == 0) {
					holder.setBackgroundResource(Id2.message_layout, Drawable2.share_name_card_nan);
				} else {
					holder.setBackgroundResource(Id2.message_layout, Drawable2.share_name_card_nv);
				}
				ImageLoader.getInstance().loadUrl(content.photo, holder.getImageView(Id2.card_photo));
				holder.setText(Id2.card_text_1, content.name);
				holder.setText(Id2.card_text_2, content.school);
				holder.setText(Id2.card_text_3, content.education);

				holder.setTag(Id2.message_layout, message);
				holder.setOnClickListener(Id2.message_layout, itemClickListener);
				holder.setOnLongClickListener(Id2.message_layout, itemLongClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindTribeShare(ChatItemView holder, ChatMessage message) {
		try {
			ChatMessage.TribePostContent content = (ChatMessage.TribePostContent) message.getContent(chatType);
			if (content != null) {
				holder.setText(Id2.share_title, content.title);
				holder.setText(Id2.share_summary, content.summary);
				ImageLoader.getInstance().loadUrl(content.tribeIcon, holder.getImageView(Id2.share_image));
				holder.setText(Id2.tribe_name, content.tribeName);

				holder.setTag(Id2.message_layout, message);
				holder.setOnClickListener(Id2.message_layout, itemClickListener);
				holder.setOnLongClickListener(Id2.message_layout, itemLongClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindCourseShare(ChatItemView holder, ChatMessage message) {
		try {
			ChatMessage.CourseContent content = (ChatMessage.CourseContent) message.getContent(chatType);
			if (content != null) {
				holder.setText(Id2.share_title, "[团课]" + "-" + content.timeStr);
				holder.setText(Id2.share_summary, "学霸: " + content.leaderName + " | " + content.leaderSchool + "; " + content.description);

				holder.setTag(Id2.message_layout, message);
				holder.setOnClickListener(Id2.message_layout, itemClickListener);
				holder.setOnLongClickListener(Id2.message_layout, itemLongClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebinds one row in place without notifying the whole list. The caller must pass the view
	 * currently showing that position. Views whose tag is null are ignored.
	 */
	public void refreshItem(View view, int position) {
		if (view != null) {
			ChatItemView holder = (ChatItemView) view.getTag();
			if (holder != null) {
				bindViewHolder(holder, position);
			}
		}
	}

}
