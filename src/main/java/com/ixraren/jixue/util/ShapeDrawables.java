/*
 * Builds colored drawables in code: a filled oval, and two-state rectangles that show one color
 * normally and another while pressed. Each overload resolves its colors and corner radii, then
 * passes them to the int-color createStateDrawable, which falls back to a 9dp radius when no radii
 * array is given.
 */
package com.ixraren.jixue.util;

import com.ixraren.xuetuan.ResourceIds;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.ixraren.xuetuan.R;

public class ShapeDrawables {

    public static final int cornerRadius = ResUtils.dpToPx(9);

	/**
	 * The color string goes through Color.parseColor, which throws IllegalArgumentException on
	 * text it cannot parse.
	 */
	public static Drawable createOvalDrawable(int width, int height, String color) {
		OvalShape shape = new OvalShape();
		shape.resize(width, height);
        ShapeDrawable d = new ShapeDrawable(shape);
		d.getPaint().setColor(Color.parseColor(color));
		return d;
	}

	/**
	 * Each state gets its own GradientDrawable so the two colors stay separate. A non-null
	 * cornerRadii must hold eight values, an x and a y radius for each corner, starting top-left
	 * and going clockwise.
	 */
	public static Drawable createStateDrawable(int normalColor, int pressedColor, float[] cornerRadii) {
		StateListDrawable stateDrawable = new StateListDrawable();
		GradientDrawable drawable1 = new GradientDrawable();
		GradientDrawable drawable2 = new GradientDrawable();
		drawable1.setColor(normalColor);
		drawable2.setColor(pressedColor);
		drawable1.setShape(GradientDrawable.RECTANGLE);
		drawable2.setShape(GradientDrawable.RECTANGLE);
		if (cornerRadii != null) {
			drawable1.setCornerRadii(cornerRadii);
			drawable2.setCornerRadii(cornerRadii);
		} else {
			drawable1.setCornerRadius(cornerRadius);
			drawable2.setCornerRadius(cornerRadius);
		}

		// The first entry matches any state set without pressed and the second matches pressed, so
		// exactly one color applies at a time.
		stateDrawable.addState(new int[] { -android.R.attr.state_pressed }, drawable1);
		stateDrawable.addState(new int[] { android.R.attr.state_pressed }, drawable2);

		return stateDrawable;
	}

	public static Drawable createStateDrawable(String normalColor, String pressedColor, float[] cornerRadii) {
		return createStateDrawable(Color.parseColor(normalColor), Color.parseColor(pressedColor), cornerRadii);
	}

	public static Drawable createStateDrawable(String normalColor, String pressedColor, float cornerRadii) {
		int normalColorI = Color.parseColor(normalColor);
		int pressedColorI = Color.parseColor(pressedColor);
		// The single radius is converted from dp and copied into all eight slots, giving every
		// corner the same rounding.
		float f = ResUtils.dpToPx(cornerRadii);
		float[] fs = { f, f, f, f, f, f, f, f };
		return createStateDrawable(normalColorI, pressedColorI, fs);
	}

	public static Drawable createStateDrawableFromColorRes(int normalColorRes, int pressedColorRes, float[] cornerRadii) {
		int normalColorI = ResUtils.getColor2(normalColorRes);
		int pressedColorI = ResUtils.getColor2(pressedColorRes);
		return createStateDrawable(normalColorI, pressedColorI, cornerRadii);
	}

	public static Drawable createStateDrawableFromColorRes(int normalColorRes, int pressedColorRes, float cornerRadii) {
		int normalColorI = ResUtils.getColor2(normalColorRes);
		int pressedColorI = ResUtils.getColor2(pressedColorRes);
		return createRadiusStateDrawable(normalColorI, pressedColorI, cornerRadii);
	}

	private static Drawable createRadiusStateDrawable(int normalColorI, int pressedColor, float cornerRadii) {
		float f = ResUtils.dpToPx(cornerRadii);
		float[] fs = { f, f, f, f, f, f, f, f };
		return createStateDrawable(normalColorI, pressedColor, fs);
	}

	public static Drawable createBackButtonDrawable() {
		// The int literal 5 widens to float, which selects the overload that treats it as a 5dp
		// radius on every corner.
		return createStateDrawableFromColorRes(ResourceIds.Color2.bt_back_blue_normal, ResourceIds.Color2.bt_back_blue_pressed, 5);
	}
}
