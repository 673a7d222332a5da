package com.ixraren.jixue.intent;

/**
 * Marker interface with no members.
 */
public interface ActionMarker {
}
