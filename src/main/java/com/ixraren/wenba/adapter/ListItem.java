/*
 * Pairs a row type code with its data object, plus an optional label and checked flag, so adapters
 * can pick a row layout by type.
 */
package com.ixraren.wenba.adapter;

import java.io.Serializable;

/**
 * 列表条目
 * 
 */
public class ListItem implements Serializable {

	private static final long serialVersionUID = 7561956035830794631L;

	public int type;
	public Object data;
	public String label;
	public boolean checked;

	public ListItem(int type) {
		this.type = type;
	}

	public ListItem(int type, Object data) {
		this.type = type;
		this.data = data;
	}

	public ListItem(int type, Object data, String label) {
		this(type, data);
		this.label = label;
	}

	public ListItem() {
	}
}
