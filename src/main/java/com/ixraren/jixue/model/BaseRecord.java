package com.ixraren.jixue.model;

import java.io.Serializable;

/**
 * Serializable code/value/label/note record.
 */
public class BaseRecord implements Serializable {

    private static final long serialVersionUID = -9157869571342239534L;
    
    public int code;
    public String value;
    public String label;
    public String note;
}
