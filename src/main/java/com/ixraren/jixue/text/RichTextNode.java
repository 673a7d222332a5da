package com.ixraren.jixue.text;

/**
 * One piece of a post as HtmlParser found it, in reading order: a run of text, or a picture with
 * its address.
 */
public class RichTextNode {

	public static final int TYPE_TEXT = 0;
	public static final int TYPE_IMAGE = 1;

	public int type;
	/**
	 * The text, or the picture's src.
	 */
	public String content;

	public RichTextNode(int type, String content) {
		this.type = type;
		this.content = content;
	}
}
