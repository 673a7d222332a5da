/*
 * Empty public class with no fields, constructors or methods.
 */
package com.ixraren.jixue.app;

public class BlankHolder {
}
