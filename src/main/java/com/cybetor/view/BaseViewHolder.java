package com.cybetor.view;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one list row: looks each child up by id once and sets it by id. The setters return
 * the holder so calls can be chained.
 */
public class BaseViewHolder {

	public int position;
	/**
	 * The kind of row (layout or view type) the row was built for, so a recycled row of another
	 * kind can be told apart.
	 */
	public int viewType;

	private final View root;
	private final SparseArray<View> views = new SparseArray<View>();

	public BaseViewHolder(View root, int position, int viewType) {
		this.root = root;
		this.position = position;
		this.viewType = viewType;
	}

	public View getView(int id) {
		View v = views.get(id);
		if (v == null) {
			v = root.findViewById(id);
			views.put(id, v);
		}
		return v;
	}

	public ImageView getImageView(int id) {
		return (ImageView) getView(id);
	}

	public TextView getTextView(int id) {
		return (TextView) getView(id);
	}

	public BaseViewHolder setText(int id, CharSequence text) {
		getTextView(id).setText(text);
		return this;
	}

	public BaseViewHolder setText(int id, int resId) {
		getTextView(id).setText(resId);
		return this;
	}

	public BaseViewHolder setVisibility(int id, int visibility) {
		getView(id).setVisibility(visibility);
		return this;
	}

	public BaseViewHolder setBackgroundResource(int id, int resId) {
		getView(id).setBackgroundResource(resId);
		return this;
	}

	@SuppressWarnings("deprecation")
	public BaseViewHolder setBackground(int id, Drawable background) {
		getView(id).setBackgroundDrawable(background);
		return this;
	}

	public BaseViewHolder setImageResource(int id, int resId) {
		getImageView(id).setImageResource(resId);
		return this;
	}

	public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
		getView(id).setOnClickListener(listener);
		return this;
	}

	public BaseViewHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
		getView(id).setOnLongClickListener(listener);
		return this;
	}

	public BaseViewHolder setTag(int id, Object tag) {
		getView(id).setTag(tag);
		return this;
	}
}
