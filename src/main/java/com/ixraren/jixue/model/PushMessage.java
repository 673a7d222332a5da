package com.ixraren.jixue.model;

/**
 * One pushed notice as ApiJsonParser.fillPushMessage reads it.
 */
public class PushMessage {
	public int fromId;
	public int hongbaoId;
	public int lessonId;
	public int money;
	public String msgId;
	public int qStatus;
	public String qText;
	public String qTitle;
	public int questionId;
	public String text;
	public long timestamp;
	public int type;
	public String url;
	public int userId;
}
