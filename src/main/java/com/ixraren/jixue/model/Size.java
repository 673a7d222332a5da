/*
 * Plain mutable pair of integer width and height.
 */
package com.ixraren.jixue.model;

/**
 * 长宽
 */
public class Size {
    public int width;
    public int height;
}
