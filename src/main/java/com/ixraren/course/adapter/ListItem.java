/*
 * Pairs a row type code with its payload; the one-argument constructor leaves data null.
 */
package com.ixraren.course.adapter;

public class ListItem
{
    public int type;
    public Object data;
    
    public ListItem(int type, Object data) {
        this(type);
        this.data = data;
    }

    public ListItem(int type) {
        this.type = type;
    }

}
