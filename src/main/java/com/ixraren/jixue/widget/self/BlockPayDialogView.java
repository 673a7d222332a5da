/*
 * Builds an alert-style panel from the widget_block_pay_dialog layout, with a title, a message,
 * and cancel and OK buttons that get rounded green and blue pressed-state backgrounds. Every
 * constructor runs initView, so the four TextViews exist before any setter is called. Callers then
 * fill the texts with setTexts or the single setters and attach handlers with setClickListeners.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ShapeDrawables;
import com.ixraren.xuetuan.ResourceIds;

/**
 * 类似于AlertDialog的View.统一APP中Dialog的样式
 */
public class BlockPayDialogView extends FrameLayout {
    private TextView titleView;
    private TextView contentView;
    private TextView okView;
    private TextView cancelView;

    /**
     * Four-argument FrameLayout constructor, available from API 21.
     */
    public BlockPayDialogView(Context context, AttributeSet attrs,
                              int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
    }

    public BlockPayDialogView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BlockPayDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BlockPayDialogView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The inflated layout must contain all four ids, or the lookups return null and the setters
     * below fail.
     */
    private void initView(Context context) {
        inflate(context, ResourceIds.Layout.widget_block_pay_dialog, this);
        titleView = (TextView) findViewById(ResourceIds.Id2.title);
        contentView = (TextView) findViewById(ResourceIds.Id2.content);
        cancelView = (TextView) findViewById(ResourceIds.Id2.cancel);
        okView = (TextView) findViewById(ResourceIds.Id2.ok_btn);

        final int r = ResUtils.dpToPx(4);
        // Eight radii, an x and y pair for each of the four corners, all 4 dp, so both buttons get
        // evenly rounded corners.
        float[]radius={r,r,r,r,r,r,r,r};
        cancelView.setBackgroundDrawable(ShapeDrawables
                .createStateDrawableFromColorRes(ResourceIds.Color2.bt_back_green_normal,
                        ResourceIds.Color2.bt_back_green_pressed, radius));
        okView.setBackgroundDrawable(ShapeDrawables
                .createStateDrawableFromColorRes(ResourceIds.Color2.bt_back_blue_normal,
                        ResourceIds.Color2.bt_back_blue_pressed, radius));
    }

    public void setTexts(CharSequence title, CharSequence content,
                         CharSequence cancelText, CharSequence okText) {
        titleView.setText(title);
        contentView.setText(content);
        cancelView.setText(cancelText);
        okView.setText(okText);
    }

    /**
     * The two buttons keep separate handlers, and nothing in this panel dismisses or hides itself
     * on a click.
     */
    public void setClickListeners(OnClickListener cancelListener,
                                  OnClickListener okListener) {
        cancelView.setOnClickListener(cancelListener);
        okView.setOnClickListener(okListener);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    /**
     * Changes only the message view, despite the generic name; the title keeps its text.
     */
    public void setText(String text) {
        contentView.setText(text);
    }
}
