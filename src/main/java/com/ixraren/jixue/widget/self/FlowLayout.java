/*
 * Lays children out left to right in rows that wrap when the next child would not fit the width
 * inside the padding, with fixed gaps between children and between rows. onMeasure measures each
 * child, groups the children into FlowLine rows and sums the row heights for its own height.
 * onLayout then places those stored rows, so it depends on the latest measure pass. Each FlowLine
 * keeps its views, its tallest child's height and its total width including gaps.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 热词流view
 */
public class FlowLayout extends ViewGroup {
    private FlowLine currentLine;
    private int horizontalSpacing = 20;
    private int verticalSpacing = 20;
    private List<FlowLine> lines = new ArrayList<FlowLine>();
    /**
     * Running width of the open row, counting one trailing gap after each placed child.
     */
    int currentLineWidth = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    public void setHorizontolSpacing(int horizontolSpacing) {
        this.horizontalSpacing = horizontolSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Rows stack downward from the top padding, each taking its tallest child's height plus
        // verticalSpacing.
        for (int i = 0; i < lines.size(); i++) {
            FlowLine flowLine = lines.get(i);
            flowLine.layoutViews(left, top);
            top += flowLine.getHeight() + verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfHeight = 0;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec)
                - getPaddingBottom() - getPaddingTop();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        resetLines();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // An EXACTLY parent size becomes AT_MOST, so each child sizes to its content but no
            // wider or taller than the space inside the padding.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize,
                    widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
                            : widthMode);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize,
                    heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
                            : heightMode);
            view.measure(childWidthSpec, childHeightSpec);
            if (currentLine == null) {
                currentLine = new FlowLine();
            }
            // With width 300, gap 20 and children 100, 120 and 90, the running width goes 100,
            // 120, 240 and 260. Adding 90 then gives 350, which exceeds 300, so the row closes and
            // the third child opens a new row at 90 + 20 = 110.
            currentLineWidth += view.getMeasuredWidth();
            if (currentLineWidth <= widthSize) {
                currentLine.addView(view);
                currentLineWidth += horizontalSpacing;
                // The row closes early once the trailing gap alone passes the width, so the next
                // child starts a new row.
                if (currentLineWidth > widthSize) {
                    finishLine();
                }
            } else {
                if (currentLine.getViewCount() > 0) {
                    //条目宽度超过一行所有行的最大宽度,换行
                    finishLine();
                    currentLine.addView(view);
                    currentLineWidth += view.getMeasuredWidth();
                    currentLineWidth += horizontalSpacing;
                } else {
                    currentLine.addView(view);
                    finishLine();
                }
            }
        }

        // Appends the open row, which can hold no views when there are no children or when the
        // last child closed a row.
        if (currentLine != null && !lines.contains(currentLine)) {
            lines.add(currentLine);
        }

        for (int i = 0; i < lines.size(); i++) {
            FlowLine flowLine = lines.get(i);
            selfHeight += flowLine.getHeight();
        }

        // With n rows there are n - 1 gaps; with no children one empty row remains, so the height
        // is just the padding.
        selfHeight += verticalSpacing * (lines.size() - 1) + getPaddingBottom()
                + getPaddingTop();

        int selfWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(selfWidthSize, resolveSize(selfHeight, heightMeasureSpec));
    }

    private void resetLines() {
        lines.clear();
        currentLine = new FlowLine();
        currentLineWidth = 0;
    }

    private void finishLine() {
        if (currentLine != null) {
            lines.add(currentLine);
        }
        currentLine = new FlowLine();
        currentLineWidth = 0;
    }

    class FlowLine {
        int height;
        int width;
        private List<View> views = new ArrayList<>();

        /**
         * Raises the row height to its tallest child and recomputes the width as the child widths
         * plus one gap between each pair; 100 and 120 with gap 20 give 240.
         */
        public void addView(View view) {
            views.add(view);
            if (height < view.getMeasuredHeight()) {
                height = view.getMeasuredHeight();
                System.out.println(view.getMeasuredHeight());
            }

            width = 0;
            for (int i = 0; i < views.size(); i++) {
                View child = views.get(i);
                width += child.getMeasuredWidth();
            }

            width += (views.size() - 1) * horizontalSpacing;
        }

        public void layoutViews(int l, int t) {
            int left = l;
            // Width left over in this row; the division sits in a try because an empty row would
            // divide by zero.
            int freeWidth = getMeasuredWidth() - getPaddingLeft()
                    - getPaddingRight() - width;
            int gridWidth = 0;
            try {
                gridWidth = freeWidth / views.size();
            } catch (Exception ignored) {
            }
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                // When there is spare width, each child is re-measured as EXACTLY at its current
                // measured size before layout.
                if (gridWidth > 0) {
                    int widthSpec = view.getMeasuredWidth();
                    int heightSpec = view.getMeasuredHeight();
                    widthSpec = MeasureSpec.makeMeasureSpec(widthSpec,
                            MeasureSpec.EXACTLY);
                    heightSpec = MeasureSpec.makeMeasureSpec(heightSpec,
                            MeasureSpec.EXACTLY);
                    view.measure(widthSpec, heightSpec);
                }

                view.layout(left, t, left + view.getMeasuredWidth(),
                        t + view.getMeasuredHeight());
                left += view.getMeasuredWidth() + horizontalSpacing;
            }
        }

        public int getHeight() {
            return height;
        }

        public int getViewCount() {
            return views.size();
        }
    }
}
