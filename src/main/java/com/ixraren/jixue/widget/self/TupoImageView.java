/*
 * A subclass of Fresco's SimpleDraweeView that adds no behavior. Each constructor passes straight
 * to the matching superclass constructor, so it can stand wherever a SimpleDraweeView is used,
 * including in XML layouts.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 替换系统的imageView，没特别的功能
 */
public class TupoImageView extends SimpleDraweeView {

	public TupoImageView(Context context) {
		super(context);
	}

	public TupoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TupoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TupoImageView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
	}
}
