/*
 * Scrolls a DragGridView while an item is dragged. While the last touch Y lies below
 * downScrollBorder or above upScrollBorder, it reposts itself every 25 ms through the grid's
 * handler; otherwise it unposts itself. Each run refreshes the drag target and places the dragged
 * cell SCROLL_SPEED pixels higher or lower through smoothScrollToPositionFromTop.
 */
package com.ixraren.jixue.widget.self;

import android.view.View;

class AutoScrollRunnable implements Runnable {
    final DragGridView grid;

    AutoScrollRunnable(DragGridView gridView) {
        grid = gridView;
    }

    @Override
    public void run() {
        // Keep scrolling while the drag point is near the top or bottom edge
        int offsetY = 0;
        if (grid.moveY > grid.downScrollBorder) {
            offsetY = -DragGridView.SCROLL_SPEED;
            grid.handler.postDelayed(grid.scrollRunnable, 25);
        } else if (grid.moveY < grid.upScrollBorder) {
            offsetY = DragGridView.SCROLL_SPEED;
            grid.handler.postDelayed(grid.scrollRunnable, 25);
        } else {
            grid.handler.removeCallbacks(grid.scrollRunnable);
        }

        grid.updateDragPosition(grid.moveX, grid.moveY);

        View startView = grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        grid.smoothScrollToPositionFromTop(grid.dragPosition,
                startView.getTop() + offsetY);
    }
}
