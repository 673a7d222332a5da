/*
 * Starts a drag once the long-press delay passes uncancelled: sets isDrag, vibrates for 50 ms,
 * hides the pressed cell and floats its snapshot at the press point.
 */
package com.ixraren.jixue.widget.self;

import android.view.View;

class DragStartRunnable implements Runnable {
    final DragGridView grid;

    DragStartRunnable(DragGridView gridView) {
        grid = gridView;
    }

    @Override
    public void run() {
        grid.isDrag = true;
        grid.vibrator.vibrate(50);
        grid.startItemView.setVisibility(View.INVISIBLE);
        grid.createDragImage(grid.dragBitmap, grid.downX, grid.downY);
    }
}
