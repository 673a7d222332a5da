package com.ixraren.jixue.widget.fresco;

/**
 * Receives the gestures that ScaleDragDetector recognises: drag by a distance, fling with a
 * velocity, pinch scale about a focus point, and the end of a pinch.
 */
public interface ScaleDragListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
