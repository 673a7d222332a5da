/*
 * Declares the callback set for chat events: list refresh and idle signals, a failed send with its
 * id, side and text, taps on list items carrying plain strings and ints or a ChatMessage content
 * type (course, user, tribe post, channel), new, updated and bulk-loaded messages with a total,
 * and changes to title, status, paired strings, id lists, counts and errors. The interface holds
 * no state and fixes no call order; every method is a one-way notification with no return value.
 */
package com.ixraren.jixue.send;

import android.view.View;

import com.ixraren.jixue.model.ChatMessage;

import java.util.ArrayList;

public interface ChatCallback {
    void onRefresh();

    void onSendFailed(int fileId, int side, String text);

    void onItemText(View action, int mode, String text);

    void onItemTextWithInt(View view, int side, String text, int action);

    void onItemTextPair(View action, int mode, String text, String content);

    void onItemListener(View action, ChatMessage.CourseContent content);

    void onItemAction(View action, ChatMessage.UserContent content);

    void onItemMenu(View action, ChatMessage.TribePostContent content);

    void onItemOption(View action, ChatMessage.ChannelContent content);

    void onItemTextMenu(View action, String content, int content1);

    void onAction(ChatMessage.UserContent title);

    void onMessageAdded(ChatMessage message);

    void onTitleChanged(String content);

    void onStatusChanged(String content, int content1);

    void onPairChanged(String channelIcon, String content);

    void onMessagesLoaded(ArrayList<ChatMessage> messages, int total);

    void onIdsReceived(int userRole, ArrayList<String> ids);

    void onError(String message);

    void onCountChanged(int type);

    void onMessageUpdated(ChatMessage message);

    void onPairUpdated(String content, String content1);

    void onIdle();

    void onChannelClick(String channelId);
}
