/*
 * Adds a name and a tag to the BaseRecord fields.
 */
package com.ixraren.jixue.model;

public class ExtendedRecord extends BaseRecord {

    private static final long serialVersionUID2 = -5835727069084196093L;

    public String name;
    public String tag;

}
