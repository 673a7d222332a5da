/*
 * Feature switch whose single check returns false unconditionally.
 */
package com.ixraren.jixue.util;

public class FeatureSwitch {
    public static boolean isFeatureEnabled() {
        return false;
    }
}
