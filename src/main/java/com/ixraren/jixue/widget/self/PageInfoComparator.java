/*
 * Orders LazyViewPager.PageInfo objects by ascending position; both arguments must be PageInfo, or
 * the casts throw.
 */
package com.ixraren.jixue.widget.self;

import java.util.Comparator;

class PageInfoComparator implements Comparator {

    @Override
    public int compare(Object obj, Object obj1) {
        LazyViewPager.PageInfo fi = (LazyViewPager.PageInfo) obj;
        LazyViewPager.PageInfo f = (LazyViewPager.PageInfo) obj1;
        return fi.position - f.position;
    }
}
