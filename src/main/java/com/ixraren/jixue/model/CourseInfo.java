package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable course record; each whiteboard entry must also be serializable for the list to
 * serialize.
 */
public class CourseInfo implements Serializable {

	private static final long serialVersionUID = -6476924543175199395L;
	
	public static class WhiteboardItem implements Serializable {

		private static final long serialVersionUID = -3931293374092379131L;
		
		public int id;
		public int type;
		public String content;
		
	}
	
	public int type;
	public int count; // 人数
	public int id;
	public boolean enabled;
	public ArrayList<WhiteboardItem> whiteboards;

}
