package com.ixraren.xuetuan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.base.BaseActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Drawing board: the finger draws strokes on a white page; done writes the page as a JPEG to
 * FileUtils.tempImagePath and returns RESULT_OK, so the caller (request 52) crops and sends it.
 */
public class WhiteboardActivity extends BaseActivity {

	/** Pen colours, in the order the colour button steps through them. */
	private static final int[] COLORS = { Color.BLACK, Color.RED, Color.BLUE, 0xff2e9b3f };

	private PaintView board;
	private View colorButton;
	private int colorIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_whiteboard);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_whiteboard);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		findViewById(ResourceIds.Id2.done).setOnClickListener(this);
		findViewById(ResourceIds.Id2.bt_undo).setOnClickListener(this);
		findViewById(ResourceIds.Id2.bt_delete).setOnClickListener(this);
		colorButton = findViewById(ResourceIds.Id2.bt_color);
		colorButton.setOnClickListener(this);
		colorButton.setBackgroundColor(COLORS[0]);

		// The board fills the space above the tool row.
		View toolbar = findViewById(ResourceIds.Id2.toolbar);
		ViewGroup page = (ViewGroup) toolbar.getParent();
		board = new PaintView(this);
		page.addView(board, page.indexOfChild(toolbar), new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			setResult(RESULT_CANCELED);
			closeActivity();
		} else if (id == ResourceIds.Id2.done) {
			save();
		} else if (id == ResourceIds.Id2.bt_undo) {
			board.undo();
		} else if (id == ResourceIds.Id2.bt_delete) {
			board.clear();
		} else if (id == ResourceIds.Id2.bt_color) {
			colorIndex = (colorIndex + 1) % COLORS.length;
			board.color = COLORS[colorIndex];
			colorButton.setBackgroundColor(board.color);
		}
	}

	private void save() {
		Bitmap bitmap = board.render();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(FileUtils.tempImagePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			setResult(RESULT_OK);
			closeActivity();
		} catch (Exception e) {
			e.printStackTrace();
			ToastHelper.showToastText("保存失败");
		} finally {
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onNetworkChanged(boolean hasNet) {
	}

	@Override
	public void onLoginChanged() {
	}

	/**
	 * Keeps each stroke as a path with its paint, so undo drops the last one and the page can be
	 * redrawn into a bitmap at any size.
	 */
	public static class PaintView extends View {
		int color = COLORS[0];
		private final float width = ResUtils.dpToPx(3);
		private final ArrayList<Path> paths = new ArrayList<Path>();
		private final ArrayList<Paint> paints = new ArrayList<Paint>();
		private Path current;

		public PaintView(Context context) {
			super(context);
			setBackgroundColor(Color.WHITE);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				current = new Path();
				current.moveTo(x, y);
				// A tap alone leaves a dot.
				current.lineTo(x + 0.1f, y);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(color);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(width);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paths.add(current);
				paints.add(paint);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				if (current != null)
					current.lineTo(x, y);
				if (event.getAction() == MotionEvent.ACTION_UP)
					current = null;
				break;
			}
			invalidate();
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			for (int i = 0; i < paths.size(); i++) {
				canvas.drawPath(paths.get(i), paints.get(i));
			}
		}

		void undo() {
			if (paths.size() > 0) {
				paths.remove(paths.size() - 1);
				paints.remove(paints.size() - 1);
				current = null;
				invalidate();
			}
		}

		void clear() {
			paths.clear();
			paints.clear();
			current = null;
			invalidate();
		}

		/** The page on white, at the board's size. */
		Bitmap render() {
			Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			onDraw(canvas);
			return bitmap;
		}
	}
}
