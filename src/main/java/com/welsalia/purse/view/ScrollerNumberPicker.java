package com.welsalia.purse.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of texts scrolled up and down by touch. The item in the middle is the selected one; when
 * the finger is lifted the wheel settles on the nearest item and tells the PickerListener.
 */
public class ScrollerNumberPicker extends View {

	/** Items shown at once (odd, so one sits in the middle). */
	private static final int ITEM_NUMBER = 5;

	private final List<String> data = new ArrayList<String>();
	private int selected = 0;
	/** Scroll in pixels from the selected item; positive moves the wheel down. */
	private float offset = 0;
	private float lastY;
	private int lastReported = -1;
	private PickerListener listener;
	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final float unitHeight;

	public ScrollerNumberPicker(Context context) {
		this(context, null);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		unitHeight = 40 * density;
		normalPaint.setColor(Color.GRAY);
		normalPaint.setTextSize(14 * density);
		normalPaint.setTextAlign(Paint.Align.CENTER);
		selectedPaint.setColor(Color.BLACK);
		selectedPaint.setTextSize(16 * density);
		selectedPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
	}

	/**
	 * Replaces the items. The selection keeps its index, moved back inside the new list.
	 */
	public void setData(ArrayList<String> list) {
		data.clear();
		if (list != null) {
			data.addAll(list);
		}
		selected = Math.max(0, Math.min(selected, data.size() - 1));
		offset = 0;
		invalidate();
	}

	/**
	 * Selects the item at index without telling the listener; an index outside the list is
	 * ignored.
	 */
	public void setDefault(int index) {
		if (index < 0 || index > data.size() - 1) {
			return;
		}
		selected = index;
		offset = 0;
		invalidate();
	}

	/**
	 * The text of the selected item, or "" when the wheel is empty.
	 */
	public String getSelectedText() {
		if (data.isEmpty()) {
			return "";
		}
		return data.get(selected);
	}

	public void setOnSelectListener(PickerListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = resolveSize((int) (unitHeight * ITEM_NUMBER), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || data.isEmpty()) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			int steps = Math.round(offset / unitHeight);
			if (steps != 0) {
				int next = Math.max(0, Math.min(selected - steps, data.size() - 1));
				offset -= (selected - next) * unitHeight;
				selected = next;
			}
			// Past either end the wheel does not move further.
			if ((selected == 0 && offset > 0) || (selected == data.size() - 1 && offset < 0)) {
				offset = 0;
			}
			if (selected != lastReported) {
				lastReported = selected;
				if (listener != null) {
					listener.onScrolling(selected, data.get(selected));
					listener.onScrollStart(selected, data.get(selected));
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			lastReported = -1;
			invalidate();
			if (listener != null) {
				listener.onValueSelected(selected, data.get(selected));
				listener.onItemSelected(selected, data.get(selected));
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		for (int i = 0; i < data.size(); i++) {
			float y = centerY + (i - selected) * unitHeight + offset;
			if (y < -unitHeight || y > getHeight() + unitHeight) {
				continue;
			}
			Paint paint = i == selected ? selectedPaint : normalPaint;
			float baseline = y - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(data.get(i), centerX, baseline, paint);
		}
		canvas.drawLine(0, centerY - unitHeight / 2, getWidth(), centerY - unitHeight / 2, linePaint);
		canvas.drawLine(0, centerY + unitHeight / 2, getWidth(), centerY + unitHeight / 2, linePaint);
	}
}
