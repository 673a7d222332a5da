/*
 * Holds the broadcast action that CollectionManager sends whenever the course collection changes.
 */
package com.ixraren.course.constants;

public class CollectionActions {
	public static final String collectionChanged = "collection.changed";
}
