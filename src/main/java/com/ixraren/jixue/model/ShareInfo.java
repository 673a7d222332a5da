/*
 * Plain holder for a share target's image URL, title and link.
 */
package com.ixraren.jixue.model;

public class ShareInfo {
    public String imageUrl;
    public String title;
    public String url;
}
