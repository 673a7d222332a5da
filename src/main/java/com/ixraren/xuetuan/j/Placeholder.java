package com.ixraren.xuetuan.j;

/**
 * 占位类
 *
 */
public class Placeholder {
}
