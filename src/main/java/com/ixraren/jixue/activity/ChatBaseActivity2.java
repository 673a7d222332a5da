/*
 * Abstract base for chat screens that turns the message-list callbacks of ChatCallback into
 * popups, screen launches and voice playback. Long-press handlers store a popup in popupWindow,
 * and the listener classes call dismissPopup and launchForward back on this activity. Audio uses
 * AudioPlayerManager, built in onCreate with PlayerStatusHandler: onMessagesLoaded gives it a
 * playlist indexed like messages, and its status messages come back through the handler to
 * setItemStatus. setItemStatus marks voice as read, updates chatControl, scrolls the list and
 * calls highlightPosition. Subclasses provide the abstract hooks and must set listView, adapter
 * and chatControl.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalravik.player.AudioPlayerManager;
import com.ixraren.jixue.adapter.ChatMessageAdapter;
import com.ixraren.jixue.app.DownloadCache;
import com.ixraren.jixue.db.ChatMessageStore;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.send.ChatCallback;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.ui.widget.WidgetChatControl;

import java.io.File;
import java.util.ArrayList;

public abstract class ChatBaseActivity2 extends SwipeBackActivity implements ChatCallback {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_FILE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_LINK = 5;
    public static final int TYPE_SHARE = 6;
    public static final int TYPE_CARD = 7;
    public static final int TYPE_COURSE = 8;
    public static final int TYPE_POST = 9;
    public static final int TYPE_MAX_FLAG = 3;


    /**
     * Action codes checked by onSendFailed: ACTION_OPEN opens the user chat screen, ACTION_SAVE
     * opens the profile.
     */
    public static final int ACTION_OPEN = 1, ACTION_SAVE = 2;
    /**
     * Value of a message's sendState meaning it has no list row to scroll to.
     */
    public static final int NO_ITEM = -1;

    /**
     * Passed to the share intent and to the teacher detail screen.
     */
    protected int sourceType = 1;
    /**
     * Created at field initialisation so it exists before onCreate hands it to the player.
     */
    protected Handler handler = new PlayerStatusHandler(this);
    protected ListView listView;
    protected ChatMessageAdapter adapter;
    protected AudioPlayerManager mediaController;
    protected PopupWindow popupWindow;
    public WidgetChatControl chatControl;
    /**
     * One timestamp shared by onPairChanged and onTitleChanged for double-tap detection, so a tap
     * on one followed within a second by a tap on the other also counts.
     */
    protected long lastClickTime;

    /**
     * Set by onMessagesLoaded; its indexes are the positions the player reports back to
     * setItemStatus.
     */
    protected ArrayList<ChatMessage> messages;

    /**
     * The whiteboard popup appears only when this and canEdit are both true.
     */
    protected volatile boolean whiteboardEnabled;
    public volatile boolean canEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mediaController = new AudioPlayerManager().buildUiHandler(handler);
    }

    protected abstract void highlightPosition(int index);

    public abstract String getChatId();

    @Override
    public void closeActivity() {
        super.closeActivity();
        if (null != mediaController) {
            mediaController.requestExit();
        }
    }

    @Override
    public void onMessagesLoaded(ArrayList<ChatMessage> arrayList, int i) {
        this.messages = arrayList;
        SparseArray<Pair<String, Pair<String, String>>> list = new SparseArray<Pair<String, Pair<String, String>>>();
        for (int k = 0; k < arrayList.size(); k++) {
            list.append(k, new Pair<String, Pair<String, String>>(arrayList.get(k).uuid, new Pair<String, String>(FileUtils.getLocalPath(arrayList.get(k).getDisplayName(), arrayList.get(k).blobName), arrayList.get(k).getDisplayName())));
        }
        mediaController.buildPlayList(list, i);
    }

    protected void dismissPopup() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onAction(ChatMessage.UserContent senderId) {
        // userType 1 opens the user's chat detail, 2 opens the profile; any other type does
        // nothing.
        if (senderId.userType == 1) {
            openUserChat(senderId.userId, senderId.name);
        } else if (senderId.userType == 2) {
            openUserProfile(senderId.userId);
        }
    }

    @Override
    public void onSendFailed(int action, int senderId, String senderName) {
        switch (action) {
            case ACTION_OPEN:
                openUserChat(senderId, senderName);
                break;
            case ACTION_SAVE:
                openUserProfile(senderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemAction(View view, ChatMessage.UserContent senderId) {
        // The last two numbers are handed to DialogUtils as the popup's size values; the
        // single-action popup uses 100 and the three-action popups 206 or 173.
        popupWindow = DialogUtils.showDualActionPopup(LayoutInflater.from(this), view, ResourceIds.StringIds.popup_forward, ResourceIds.StringIds.popup_open, new ShareEventListener(this, senderId), new ChatItemClickListener(this, senderId), 173, 40);
    }

    /** item 课程 */
    @Override
    public void onItemListener(View view, ChatMessage.CourseContent courseInfo) {
        popupWindow = DialogUtils.showTriActionPopup(LayoutInflater.from(this), view, ResourceIds.StringIds.popup_forward, ResourceIds.StringIds.popup_open, ResourceIds.StringIds.popup_collect, new ShareResourceListener(this, courseInfo), new OpenCourseListener(this, courseInfo), new CollectCourseListener(this, courseInfo), 206, 40);
    }


    @Override
    public  void onIdsReceived(int i, ArrayList<String> arrayList) {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("cur_Index", i);
        intent.putStringArrayListExtra("image_url", arrayList);
        startActivity(intent);
    }

    @Override
    public void onCountChanged(int id) {

        Intent intent = new Intent(this, TupoCoursePlaybackActivity.class);
        intent.putExtra("course_id", String.valueOf(id));
        startActivity(intent);
    }

    /**
     * 贴子Item
     */
    @Override
    public void onItemMenu(View view, ChatMessage.TribePostContent shareInfo) {
        popupWindow = DialogUtils.showTriActionPopup(LayoutInflater.from(this), view, ResourceIds.StringIds.popup_forward, ResourceIds.StringIds.popup_open, ResourceIds.StringIds.popup_collect, new ShareMenuListener(this, shareInfo), new OpenPostListener(this, shareInfo), new CollectPostListener(this, shareInfo), 206, 40);
    }

    @Override
    public void onError(String str) {
        Intent intent = new Intent(this, TieziDetailActivity.class);
        intent.putExtra("tiezi_id", str);
        startActivity(intent);
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onItemOption(View view, ChatMessage.ChannelContent shareInfo) {
        popupWindow = DialogUtils.showDualActionPopup(LayoutInflater.from(this), view, ResourceIds.StringIds.popup_forward, ResourceIds.StringIds.popup_open, new ShareInfoClickListener(this, shareInfo), new OpenChannelClickListener(this, shareInfo), 173, 40);
    }

    @Override
    public void onChannelClick(String channelId) {
        Intent intent = new Intent(this, ChannelActivity2.class);
        intent.putExtra("channel_id", channelId);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onPairUpdated(String pair, String url) {
        // If the file is not cached yet, only a "downloading" toast is shown and the file is not
        // opened.
        if (!DownloadCache.getInstance().ensureCached(url, pair)) {
            ToastHelper.showToastText("下载中，请稍候···");
            return;
        }
        try {
            File file = new File(FileUtils.getLocalPath(url, pair));
            Intent intent = new Intent();
            // NEW_TASK lets the viewer app run in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);   //浏览文件的动作
            String type = FileUtils.getMimeType(file);
            intent.setDataAndType(Uri.fromFile(file), type); //设置文件的路径和打开方式

            startActivity(intent);
        } catch (Exception e) {
            // Any failure while opening, such as no app handling the type, ends in a toast instead
            // of a crash.
            ToastHelper.showToastText("附件无法打开，请下载相关软件！");
        }
    }

    @Override
    public void onPairChanged(String id, String url) {
        // Opens only on a double tap: a tap at 5000 ms stores the time, and a second tap at 5600
        // ms (600 ms later) opens the screen and resets the time to 0, so a third tap starts over.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
        } else {
            Intent intent = new Intent(this, EmojiViewActivity.class);
            intent.putExtra("blob_id", id);
            intent.putExtra("blob_url", url);
            startActivity(intent);
            lastClickTime = 0;
        }
    }

    @Override
    public void onTitleChanged(String title) {
        // Same double-tap rule as onPairChanged, sharing lastClickTime.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
        } else {
            Intent intent = new Intent(this, TextViewActivity.class);
            intent.putExtra("text", title);
            startActivity(intent);
            lastClickTime = 0;
        }
    }


    /**
     * 分享/转发
     *
     * @param requestCode
     * @param groupId
     */
    void launchForward(int requestCode, String... groupId) {
        // Request code 0x33 marks the result from the share screen; the groupId values are passed
        // to the intent builder in the given order.
        startActivityForResult(IntentHelper.createShareIntent(ChatBaseActivity2.this, requestCode, sourceType, groupId), 0x33);
    }

    protected void openUserProfile(int senderId) {
        // Case 3 closes this screen instead of opening a profile.
        switch (source) {
            case 3:
                closeActivity();
                break;
            default:
                Intent intent = new Intent(this, TeacherDetailActivity.class);
                intent.putExtra("source", sourceType);
                intent.putExtra("user_id", String.valueOf(senderId));
                startActivity(intent);
                break;
        }
    }

    protected void openUserChat(int senderId, String senderName) {
        Intent intent = new Intent(this, StudentDetailActivity.class);
        intent.putExtra("user_id", String.valueOf(senderId));
        intent.putExtra("nick_name", senderName);
        startActivity(intent);
    }

    /**
     * 文本消息长按
     */
    @Override
    public void onItemTextMenu(View view, String text, int senderId) {
        popupWindow = DialogUtils.showTriActionPopup(LayoutInflater.from(this), view, ResourceIds.StringIds.popup_copy_text, ResourceIds.StringIds.popup_forward, ResourceIds.StringIds.popup_collect, new CopyTextClickListener(this, text), new ShareTextClickListener(this, text), new CollectImageTextClickListener(this, senderId, text), 173, 40);
    }

    @Override
    public void onItemText(final View view, int index, String itemId) {
        ChatBaseActivity2.this.onItemTextPair(view, index, itemId, null);
    }


    @Override
    public void onItemTextPair(View view, int position, String pairA, String pairB) {
        // Two-action whiteboard popup only when editing and the whiteboard are both enabled;
        // otherwise the three-action popup.
        if (canEdit && whiteboardEnabled) {
            popupWindow = DialogUtils.showDualActionPopup(LayoutInflater.from(this), view, ResourceIds.StringIds.popup_add_to_whiteboard, ResourceIds.StringIds.popup_save_image, new ActionPairClickListener(ChatBaseActivity2.this, pairA, pairB), new OpenPathClickListener(ChatBaseActivity2.this, pairA), 173, 40);
        } else {
            // Image message.
            popupWindow = DialogUtils.showTriActionPopup(LayoutInflater.from(this), view, ResourceIds.StringIds.popup_save_image, ResourceIds.StringIds.popup_forward, ResourceIds.StringIds.popup_collect, new SharePathClickListener(this, pairA), new ForwardTextClickListener(this, pairA), new CollectImageClickListener(this, position, pairA), 173, 40);
        }
    }

    /**
     * item语音长按
     *
     * @param view
     * @param audioLength 音频时长
     */
    @Override
    public void onItemTextWithInt(View view, int position, String pairA, int audioLength) {
        popupWindow = DialogUtils.showSingleActionPopup(this, view, ResourceIds.StringIds.popup_collect, new VoiceCollectListener(this, position, pairA, audioLength), 100, 40);
    }


    /**
     * 图片保存到相册
     * @param url
     */
    protected void saveImage(final String url) {

        // An empty or null url does nothing; otherwise the toast appears right after the load
        // starts, before BitmapSaveCallback runs.
        if (!TextUtils.isEmpty(url)) {

            BitmapUtil.loadImage(url, this, new BitmapSaveCallback(this));
            ToastHelper.showToastText("已经保存到相册！");
        }

    }

    /**
     * Empty hook for subclasses; updateItem reaches it with only the blob id.
     */
    protected void onFileSaved(String blobId) {
    }

    @Override
    public abstract void onStatusChanged(String arg1, int priority);

    protected void updateItem(String blobId, String blobName) {
        onFileSaved(blobId);
    }

    @Override
    public abstract void onMessageAdded(ChatMessage chatMessage);

    @Override
    public void onMessageUpdated(ChatMessage chatMessage) {
        chatControl.handleEvent(chatMessage);
    }

    /**
     * 音频控制器
     *
     * @param position 位置
     * @param priority 状态
     */
    void setItemStatus(int position, int priority) {
        // Positions outside messages, including the -1 default from PlayerStatusHandler, are
        // ignored.
        if ((position < 0) || (messages == null) || position >= messages.size()) {
            return;
        }

        ChatMessage message = messages.get(position);
        // The status is stored on the message so the list can draw it.
        message.priority = priority;

        switch (priority) {
            case AudioPlayerManager.STATUS_PLAYING:

                // mark as read
                if (message.readFlag == 0) {
                    message.readFlag = 1;

                    String mChatId = getChatId();
                    // The read mark is written to the store only when there is a chat id and the
                    // message was not sent by the current user; the in-memory flag is set either
                    // way.
                    if (!TextUtils.isEmpty(mChatId) && message.senderId != MainApplication.userInfo.userId) {
                        ChatMessageStore.getInstance().markAudioRead(mChatId, message.uuid);
                    }
                }

                // Update play/stop icon
                chatControl.updatePlayIcon(true);

                // Scroll to the new play position.
                if (null != listView && null != adapter) {
                    // sendState is used as the list row to scroll to; the last row is not scrolled
                    // to.
                    if ((message.sendState != NO_ITEM) && (message.sendState < adapter.getCount() - 1)) {
                        // API 16 and later keep the row a quarter of the screen below the top.
                        // Older devices scroll by visible span: first 10, last 15 and row 12 give
                        // a target of 12 + 15 - 10 - 2 = 15.
                        if (Build.VERSION.SDK_INT >= 16) {
                            listView.smoothScrollToPositionFromTop(message.sendState, MainApplication.screenHeight / 4);
                        } else {
                            int firstVisibleItem = listView.getFirstVisiblePosition();
                            int lastVisibleItem = listView.getLastVisiblePosition();

                            if (message.sendState < firstVisibleItem) {
                                listView.smoothScrollToPosition(message.sendState);
                            } else {
                                listView.smoothScrollToPosition(message.sendState + lastVisibleItem - firstVisibleItem - 2);
                            }
                        }
                    }
                }

                break;

            // Paused marks the message read, then falls through to default to show the stopped
            // icon.
            case AudioPlayerManager.STATUS_PAUSED: {
                message.readFlag = 1;
            }

            default:
                chatControl.updatePlayIcon(false);
                break;

            case AudioPlayerManager.STATUS_STOPPED: {
                // When the last message stops, the control is hidden; otherwise only the icon
                // changes.
                if (position == messages.size() - 1) {
                    chatControl.setShown(false);
                } else {
                    chatControl.updatePlayIcon(false);
                }
            }
            break;
        }

        // show highlight effect based on status.
        highlightPosition(message.sendState);
    }

}
