/*
 * Holds one chat message with its content, sender and send state, and turns content-type codes
 * into display text. toMessageType maps a second set of codes onto the ones getDisplayText
 * switches on, and getExtra asks Contact for the extra object matching extraType and chatId.
 */
package com.ixraren.jixue.model;

import com.ixraren.jixue.contact.Contact;

import java.io.Serializable;

import org.json.JSONException;

public class ChatMessage2 implements Serializable {
    
    private static final long serialVersionUID = 1546049419411601833L;

    public String chatId;
    public int sortOrder;
    public int serverId;
    public String senderName;
    public String nickname;
    public long timestamp;
    public int chatType;
    public int extraType;
    public int contentType;
    public String text;

    public int sendState;
    public int retryCount;
    
    public Object extra;
    
    public int localStatus;
    
    public String avatar;
    
    /**
     * Only chatType and extraType are set; every other field keeps its Java default until the
     * caller fills it.
     */
    public ChatMessage2(int chatType, int extraType) {
        this.chatType = chatType;
        this.extraType = extraType;
    }
    
    /**
     * Codes 2 to 5 give bracketed placeholders for image, voice, map and file; any other code
     * returns text, which may be null.
     */
    public String getDisplayText() {
        String messageText;
        switch (contentType) {
            case 2:
                messageText = "[图片]";
                break;
            case 3:
                messageText = "[语音]";
                break;
            case 4:
                messageText = "[地图]";
                break;
            case 5:
                messageText = "[文件]";
                break;
            default:
                messageText = text;
                break;
        }
        return messageText;
    }
    
    /**
     * Requires a non-null chatId on this message; the other message's chatId may be null and
     * simply compares unequal.
     */
    public boolean isSameChat(ChatMessage2 message) {
        return chatId.equals(message.chatId);
    }
    
    public static Object getExtra(ChatMessage2 message) throws JSONException {
        return Contact.getExtraObject(message.extraType, message.chatId);
    }
    
    /**
     * Converts content type of in chat to message type.
     */
    public int toMessageType(int contentType) {
        // Reads its parameter, which shadows the field, not contentType. E.g. 10 gives 2, which
        // getDisplayText shows as the image placeholder; unknown codes give -1.
        int messageType;
        switch (contentType) {
            case 1:
                // Text;
                messageType = 1;
                break;
            case 3:
                // Location.
                messageType = 4;
                break;
            case 10:
                // Image.
                messageType = 2;
                break;
            case 20:
                // Voice.
                messageType = 3;
                break;
            default:
                messageType = -1;
        }
        return messageType;
    }
}
