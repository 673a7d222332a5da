/*
 * Hands a row view and two ids unchanged to BaseViewHolder's constructor.
 */
package com.ixraren.jixue.model;

import android.view.View;

import com.cybetor.view.BaseViewHolder;

public class ChatItemView extends BaseViewHolder {

    public ChatItemView(View item, int resId, int id) {
        super(item, resId, id);
    }

}
