/*
 * Holds one compile-time boolean constant, DEBUG, whose value is false.
 */
package com.ixraren.course.config;

/**
 * Compile-time switches.
 */
public final class FeatureFlags {

    public static final boolean DEBUG = false;
}
