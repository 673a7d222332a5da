package com.ixraren.jixue.model;

import java.io.Serializable;

/**
 * Serializable record of an article or notice: id, update time, title and summary.
 */
public class BaseRecord implements Serializable {

    private static final long serialVersionUID = -9157869571342239534L;
    
    public int docId;
    public String updateTime;
    public String title;
    public String summary;
}
