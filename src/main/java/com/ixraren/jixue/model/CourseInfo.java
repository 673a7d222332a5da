/*
 * Serializable course snapshot with a status, a count, the course id and an optional list of
 * whiteboard pages; it holds data only.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseInfo implements Serializable {

	private static final long serialVersionUID = -6476924543175199395L;
	
	/**
	 * One whiteboard page: board index, sequence number and background image address.
	 */
	public static class WhiteboardItem implements Serializable {

		private static final long serialVersionUID = -3931293374092379131L;
		
		public int boardIndex;
		public int seqNum;
		public String backgroundImage;
		
	}
	
	public int status;
	public int totalDiscriminationLike; // 人数
	public int courseId;
	public boolean hasBoards;
	public ArrayList<WhiteboardItem> boards;

}
