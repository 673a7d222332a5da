/*
 * Inflates the title bar shadow layout and adds it to the activity through addContentView. This
 * layers it as a sibling above the existing content, full width and as tall as the layout needs.
 */
package com.ixraren.xuetuan.j;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

/**
 * 此类处理activity标题栏.
 * 
 */
public class TitleBarHelper {

    /**
     * 在标题栏处添加阴影<br>
     * 
     * 阴影布局与内容布局是同级别的, 通过addContentView添加.
     * 
     */
    public static void addTitleBarShadow(Activity aty) {
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with a null root, so the layout's own root size attributes are dropped and lps
        // supplies the size instead.
        View shaowView = ResUtils.getInflater().inflate(
                ResourceIds.Layout.titlebar_shadow_layout, null);

        aty.addContentView(shaowView, lps);
    }
}
