/*
 * Plain message list entry with timestamp, state, content, priority and unread count, plus three
 * message-type code constants.
 */
package com.ixraren.jixue.model;

public class MessageItem {
	
	public static final int TYPE_SYSTEM = 1;
	public static final int TYPE_PRIVATE = 2;
	public static final int TYPE_GROUP = 3;
	
	public long timestamp;
	public int state;
	public String content;
	public int priority;
	public int unreadCount;
	
}
