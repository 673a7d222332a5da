package com.ixraren.jixue.listener;

/**
 * Marker interface with no members.
 */
public interface CallbackMarker {
}
