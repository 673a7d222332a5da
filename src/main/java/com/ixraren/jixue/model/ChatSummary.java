/*
 * Serializable holder for a chat's unread count, time range, sender notice, owner status, gap
 * course info, messages and recommended lessons; it contains no logic.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatSummary implements Serializable {
    private static final long serialVersionUID = 1188817296489666668L;
    public int unreadCount;
    public long startTime;
    public long endTime;
    public ChatNotice sender;
    public MembershipStatus owner;
    public CourseInfo gapInfo;
    public ArrayList<ChatMessage> messages;
    public ArrayList<LessonCatalog> recommends;
}
