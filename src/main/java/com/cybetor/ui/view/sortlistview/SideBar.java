package com.cybetor.ui.view.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cybetor.ResourceIds;

/**
 * Vertical index bar beside a sorted list. It draws one label per section, top to bottom; touching
 * or dragging over a row reports that row's letter (the sort key) to the listener and shows the
 * row's label in the given TextView until the finger lifts.
 */
public class SideBar extends View {

	public interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}

	private String[] letters;
	private String[] labels;
	/**
	 * Index of the touched row, -1 when not touched.
	 */
	private int chosen = -1;
	private TextView textView;
	private OnLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * letters are the keys passed to the listener, labels the texts shown; both are index-aligned.
	 */
	public void setSections(String[] letters, String[] labels) {
		this.letters = letters;
		this.labels = labels;
		chosen = -1;
		invalidate();
	}

	/**
	 * The view that shows the touched label; it is hidden again when the touch ends.
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters == null || letters.length == 0)
			return;
		int width = getWidth();
		float rowHeight = (float) getHeight() / letters.length;
		float maxSize = 14 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < letters.length; i++) {
			String label = labels[i];
			// shrink labels wider than the bar (the role names are two characters)
			paint.setTextSize(Math.min(rowHeight * 0.8f, maxSize));
			float textWidth = paint.measureText(label);
			if (textWidth > width)
				paint.setTextSize(paint.getTextSize() * width / textWidth);
			paint.setColor(i == chosen ? Color.rgb(0x33, 0x99, 0xff) : Color.rgb(0x66, 0x66, 0x66));
			paint.setFakeBoldText(i == chosen);
			float baseline = rowHeight * i + (rowHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(label, width / 2f, baseline, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (letters == null || letters.length == 0)
			return false;
		int action = event.getAction();
		int index = (int) (event.getY() / getHeight() * letters.length);

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			chosen = -1;
			if (textView != null)
				textView.setVisibility(View.INVISIBLE);
			invalidate();
			return true;
		}
		setBackgroundResource(ResourceIds.Drawable2.sortlistview_sidebar_background);
		// a finger dragged past either end keeps the last row it was on
		if (index != chosen && index >= 0 && index < letters.length) {
			chosen = index;
			if (listener != null)
				listener.onLetterChanged(letters[index]);
			if (textView != null) {
				textView.setText(labels[index]);
				textView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
