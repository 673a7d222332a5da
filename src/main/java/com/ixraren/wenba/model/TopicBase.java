/*
 * Holds the id, title and image URLs shared by Answer, Notification2, TopicCard and TopicListItem,
 * which fill them in their own parsers.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 基础问题类，包括问题id，题目文字，图片列表。
 */
public class TopicBase implements Serializable {

	private static final long SERIAL_VERSION = 7391478991563409054L;
	/**
	 * 问题id
	 */
	public int id;

	/**
	 * 问题文字
	 */
	public String title;

	/**
	 * 问题图片链接
	 */
	public ArrayList<String> images;

}
