// Stand-in for Fresco's GenericDraweeHierarchy (placeholder and overlay layers). The stand-in view
// draws only the loaded image, so it holds nothing.
package com.facebook.drawee.generic;

public class GenericDraweeHierarchy {
}
