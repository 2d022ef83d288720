package com.welsalia.purse.lock.widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The gesture lock: nine dots in a 3x3 grid joined by dragging a finger.
 * Status 0 (set): the first pattern of at least passwordMinLength dots is kept and reported; each
 * later one is compared with it. Status 1 (verify): each pattern is compared with the indexes
 * given by setmIndexs. A matching pattern is reported to onPatternDrawn, any other one lowers the
 * error times and goes to onPatternError.
 */
public class CustomLockView extends View {

	private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");
	private static final int COLOR_SELECTED = Color.parseColor("#F5A623");
	private static final int COLOR_ERROR = Color.parseColor("#FB4846");

	private int status = 0;
	private int[] mIndexs;
	private int errorTimes = 0;
	private int passwordMinLength = 4;
	private boolean show = true;
	private LockPatternListener listener;

	private final List<Integer> selected = new ArrayList<Integer>();
	private float touchX;
	private float touchY;
	private boolean drawing;
	private boolean error;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Runnable clearTask = new Runnable() {
		@Override
		public void run() {
			clearDrawing();
		}
	};

	public CustomLockView(Context context) {
		this(context, null);
	}

	public CustomLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 0 sets a new pattern, 1 checks the pattern given by setmIndexs. */
	public void setStatus(int status) {
		this.status = status;
	}

	/** The stored pattern that drawn ones are compared with. */
	public void setmIndexs(int[] indexs) {
		this.mIndexs = indexs;
	}

	public int getErrorTimes() {
		return errorTimes;
	}

	public void setErrorTimes(int errorTimes) {
		this.errorTimes = errorTimes;
	}

	/** Patterns with fewer dots are ignored. */
	public void setPasswordMinLength(int length) {
		this.passwordMinLength = length;
	}

	/** Whether the lines of the drawn track are shown. */
	public void setShow(boolean show) {
		this.show = show;
		invalidate();
	}

	public void setOnCompleteListener(LockPatternListener listener) {
		this.listener = listener;
	}

	/**
	 * Clears the drawing and, in set mode, the pattern kept from the first drawing.
	 */
	public void reset() {
		if (status == 0) {
			mIndexs = null;
		}
		clearDrawing();
	}

	private void clearDrawing() {
		removeCallbacks(clearTask);
		selected.clear();
		drawing = false;
		error = false;
		invalidate();
	}

	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int index) {
		return (getWidth() - cellSize() * 3) / 2 + cellSize() * (index % 3 + 0.5f);
	}

	private float centerY(int index) {
		return (getHeight() - cellSize() * 3) / 2 + cellSize() * (index / 3 + 0.5f);
	}

	private float radius() {
		return cellSize() / 4;
	}

	/** Adds the dot under (x, y) to the pattern when it is not in it yet. */
	private void pick(float x, float y) {
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX(i);
			float dy = y - centerY(i);
			if (dx * dx + dy * dy <= radius() * radius() * 2 && !selected.contains(i)) {
				selected.add(i);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clearDrawing();
			drawing = true;
			pick(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			pick(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			drawing = false;
			finishPattern();
			break;
		case MotionEvent.ACTION_CANCEL:
			clearDrawing();
			break;
		}
		invalidate();
		return true;
	}

	private void finishPattern() {
		if (selected.size() < passwordMinLength) {
			clearDrawing();
			return;
		}
		int[] pattern = new int[selected.size()];
		for (int i = 0; i < pattern.length; i++) {
			pattern[i] = selected.get(i);
		}
		if (status == 0 && mIndexs == null) {
			mIndexs = pattern;
			postDelayed(clearTask, 300);
			if (listener != null) {
				listener.onPatternDrawn(pattern);
			}
		} else if (Arrays.equals(pattern, mIndexs)) {
			postDelayed(clearTask, 300);
			if (listener != null) {
				listener.onPatternDrawn(pattern);
			}
		} else {
			error = true;
			if (errorTimes > 0) {
				errorTimes--;
			}
			postDelayed(clearTask, 800);
			if (listener != null) {
				listener.onPatternError();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = error ? COLOR_ERROR : COLOR_SELECTED;
		paint.setStrokeWidth(radius() / 6);
		if (show && !selected.isEmpty()) {
			paint.setColor(color);
			for (int i = 1; i < selected.size(); i++) {
				int from = selected.get(i - 1);
				int to = selected.get(i);
				canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
			}
			if (drawing) {
				int last = selected.get(selected.size() - 1);
				canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
			}
		}
		for (int i = 0; i < 9; i++) {
			boolean on = show && selected.contains(i);
			paint.setColor(on ? color : COLOR_NORMAL);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(centerX(i), centerY(i), radius(), paint);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(centerX(i), centerY(i), radius() / 3, paint);
		}
	}
}
