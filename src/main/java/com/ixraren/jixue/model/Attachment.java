/*
 * Serializable holder for one media attachment's type code, addresses, file name and MIME type; it
 * has no logic.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;

public class Attachment implements Serializable {

	private static final long serialVersionUID = -641019509392929396L;
	
	public int type; // 媒体附件类型
	public String url; // 地址
	public String thumbUrl; // 缩略图地址
	public String fileName; // 文件名
	public String mimeType;
	
}
