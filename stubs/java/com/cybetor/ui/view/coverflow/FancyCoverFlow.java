package com.cybetor.ui.view.coverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Stand-in for the cover-flow library's view: a Gallery whose covers away from the centre are
 * turned, shrunk and faded by the amounts set.
 */
public class FancyCoverFlow extends Gallery {
	private float unselectedAlpha = 1f;
	private float unselectedScale = 1f;
	private float scaleDownGravity = 0.5f;
	private int maxRotation = 0;
	private final Camera camera = new Camera();

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public void setUnselectedAlpha(float alpha) {
		unselectedAlpha = alpha;
	}

	public void setUnselectedScale(float scale) {
		unselectedScale = scale;
	}

	public void setScaleDownGravity(float gravity) {
		scaleDownGravity = gravity;
	}

	public void setMaxRotation(int degrees) {
		maxRotation = degrees;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		// -1 at a cover's width left of the centre, 1 at a cover's width right of it
		float offset = Math.max(-1f, Math.min(1f, (childCenter - center) / (float) Math.max(1, child.getWidth())));
		float amount = Math.abs(offset);
		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1f - (1f - unselectedAlpha) * amount);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(-offset * maxRotation);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		float scale = 1f - (1f - unselectedScale) * amount;
		matrix.postScale(scale, scale, child.getWidth() / 2f, child.getHeight() * scaleDownGravity);
		return true;
	}
}
