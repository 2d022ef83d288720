/*
 * Draws a round check box by hand and animates between its two states. setChecked stores the new
 * state, then either jumps progress straight to 0 or 1 or records animStart, and invalidates.
 * onDraw turns the time since animStart into progress and keeps scheduling redraws until the
 * animation ends. A click goes through onClick to the animated setChecked, and each real change,
 * animated or not, reaches the listener once.
 */
package com.welsalia.purse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box that draws its own tick. A click toggles it; every change of state is
 * reported to the CheckedChangeListener.
 */
public class SmoothCheckBox extends View implements View.OnClickListener {

	private static final int COLOR_CHECKED = Color.parseColor("#FB4846");
	private static final int COLOR_UNCHECKED_STROKE = Color.parseColor("#DFDFDF");
	private static final long DURATION = 300;

	private boolean checked;
	private CheckedChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path tickPath = new Path();
	/** 0 shows the unchecked box, 1 the checked one; in between while animating. */
	private float progress;
	/**
	 * Start time of the running animation in milliseconds, or -1 when none is running.
	 */
	private long animStart = -1;

	public SmoothCheckBox(Context context) {
		this(context, null);
	}

	public SmoothCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		setChecked(!checked, true);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		setChecked(checked, false);
	}

	/**
	 * Sets the state; with animate the change is drawn over a short time.
	 */
	public void setChecked(boolean checked, boolean animate) {
		// Setting the current state again returns here, so the listener hears only real changes.
		if (this.checked == checked) {
			return;
		}
		this.checked = checked;
		if (animate) {
			animStart = System.currentTimeMillis();
		} else {
			animStart = -1;
			progress = checked ? 1 : 0;
		}
		invalidate();
		if (listener != null) {
			listener.onCheckedChanged(this, checked);
		}
	}

	public void setOnCheckedChangeListener(CheckedChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (25 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (animStart >= 0) {
			// Fraction of DURATION elapsed, capped at 1. For example, 75 ms after a click f is
			// 0.25, so progress is 0.25 while checking and 0.75 while unchecking.
			float f = Math.min(1f, (System.currentTimeMillis() - animStart) / (float) DURATION);
			progress = checked ? f : 1 - f;
			if (f < 1) {
				// Redraws about every 16 ms until the fraction reaches 1, then marks the animation
				// as finished.
				postInvalidateDelayed(16);
			} else {
				animStart = -1;
			}
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		// The ring width scales with the size: a 50 px box gives radius 25, stroke 2.5 and a white
		// inner disc of radius 22.5.
		float stroke = radius / 10f;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(COLOR_UNCHECKED_STROKE);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, cy, radius - stroke, paint);
		if (progress > 0) {
			paint.setColor(COLOR_CHECKED);
			canvas.drawCircle(cx, cy, radius * progress, paint);
			tickPath.reset();
			tickPath.moveTo(cx - radius * 0.45f, cy);
			tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
			tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(stroke * 1.5f);
			paint.setColor(Color.WHITE);
			// The tick fades in with progress, from alpha 0 up to 255.
			paint.setAlpha((int) (255 * progress));
			canvas.drawPath(tickPath, paint);
			paint.setAlpha(255);
		}
	}
}
