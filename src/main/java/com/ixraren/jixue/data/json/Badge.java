/*
 * Serializable holder for a badge's icon, title and count, with no parsing of its own.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;

public class Badge implements Serializable {
    private static final long serialVersionUID = -3886313621540583827L;
    public String icon;
    public int count;
    public String title;
}
