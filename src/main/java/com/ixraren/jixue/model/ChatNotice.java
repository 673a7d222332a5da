/*
 * Serializable holder for a chat notice's type, count, title, content, status and time, with no
 * parsing logic.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;

public class ChatNotice implements Serializable {
    
    private static final long serialVersionUID = -465060241865045859L;
    
    public int type;
    public int count;
    public String title;
    public String content;
    public int status;
    public long time;
}
