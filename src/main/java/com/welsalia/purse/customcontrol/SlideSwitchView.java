/*
 * A two-state switch drawn from bitmaps, in which a wide bottom strip slides behind a fixed frame.
 * The visible window into the strip shows the checked or unchecked position. Touch handling tracks
 * a horizontal offset from the press point and clamps it to the slide range. On release the switch
 * either toggles, after a tap or a drag past half the range, or snaps back, and the listener is
 * notified of each toggle made by touch. The view is always sized to the frame bitmap, and
 * disabling it halves its drawing alpha.
 */
package com.welsalia.purse.customcontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

/**
 * SlideSwitchView类
 * 
 */
public class SlideSwitchView extends View {
	
	private float touchX = 0;
	
	/**
	 * Horizontal travel between the two positions: the strip width minus the frame width.
	 */
	private int slideRange;
	
	private boolean checked = true;
	
	private Bitmap bottomBitmap;
	
	private Bitmap thumbBitmap;
	
	private float downX = 0;
	
	private Bitmap normalThumb;
	
	private Bitmap pressedThumb;
	
	private Bitmap frameBitmap;
	
	private Bitmap maskBitmap;
	
	private Rect frameRect = null;
	
	private Rect bottomRect = null;
	
	/**
	 * Current drag distance in pixels, positive to the right; at 0 the switch is drawn at rest in
	 * the position of its current state.
	 */
	private int offset = 0;
	
	private Paint maskPaint = null; 
	
	private OnSwitchChangedListener listener = null;
	
	/**
	 * Set when a move went toward the current state and was zeroed; the following release then
	 * only clears this flag.
	 */
	private boolean dragBlocked = false;
	
	private boolean enabled = true;
	
	/** alpha of entire view. 0=transparent, 255=opaque **/
	private final int maxAlpha = 255;
	
    /** alpha of entire view. 0=transparent, 255=opaque **/
    private int alpha = maxAlpha;
    
    /**
     * Set only once a move exceeds 10 px; it decides whether the release counts as a tap or as the
     * end of a drag.
     */
    private boolean dragging = false;
	
	public SlideSwitchView(Context context) {
		this(context, null);
	}
	
	public SlideSwitchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SlideSwitchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
		loadBitmaps();
	}

	public void loadBitmaps() {
		pressedThumb = BitmapFactory.decodeResource(getResources(), Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.drawable.checkswitch_btn"));
		normalThumb = BitmapFactory.decodeResource(getResources(), Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.drawable.checkswitch_btn"));
		bottomBitmap = BitmapFactory.decodeResource(getResources(), Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.drawable.checkswitch_bottom"));
		frameBitmap = BitmapFactory.decodeResource(getResources(), Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.drawable.checkswitch_frame"));
		maskBitmap = BitmapFactory.decodeResource(getResources(), Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.drawable.checkswitch_mask"));
		thumbBitmap = normalThumb;
		
		// Example: a 150 px strip and a 90 px frame give slideRange 60.
		slideRange = bottomBitmap.getWidth()-frameBitmap.getWidth();

		frameRect = new Rect(0,0,frameBitmap.getWidth(),frameBitmap.getHeight());
		bottomRect = new Rect();
		
		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		maskPaint.setAlpha(255);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// When checked and at rest, the right end of the strip is shown, and dragging right moves
		// the source window left. Example with slideRange 60: checked with offset 20 gives a
		// source rect from 40 to 130.
		if (offset > 0 || (offset == 0 && checked)) {
			if (bottomRect != null) {
				bottomRect.set(slideRange - offset , 0, bottomBitmap.getWidth() - offset,
						frameBitmap.getHeight());
			}
		} else if (offset < 0 || (offset == 0 && !checked)) {
			// When unchecked and at rest, the left end is shown, and a negative offset moves the
			// source window right: offset -20 gives 20 to 110.
			if (bottomRect != null) {
				bottomRect.set(-offset, 0, frameBitmap.getWidth() - offset,
						frameBitmap.getHeight());
			}
		}

		// Everything is drawn into one layer with the view's alpha, so the whole switch fades
		// together when disabled.
		canvas.saveLayerAlpha(new RectF(frameRect), alpha,Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.drawBitmap(bottomBitmap, bottomRect, frameRect, null);
		// The thumb is drawn with the same source rect as the strip, so it moves along with it.
		canvas.drawBitmap(thumbBitmap, bottomRect, frameRect, null);
		canvas.drawBitmap(frameBitmap, 0, 0, null);
		// DST_IN keeps the layer's pixels only where the mask is opaque, trimming the drawing to
		// the mask's shape.
		canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored.
		setMeasuredDimension(frameBitmap.getWidth(), frameBitmap.getHeight());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(enabled){
			switch(event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				touchX = event.getX();
				offset = (int)(touchX - downX);
				// A move of more than 10 px in either direction counts as a drag. Shorter moves
				// leave dragging false, so their UP is handled as a tap.
				if (Math.abs(offset) > 10) {
					dragging = true;
				}
	
				// 向当前状态的方向拖动时不移动
				if ((checked && offset < 0) || (!checked && offset > 0)) {
					dragBlocked = true;
					offset = 0;
				}
	
				// Example with slideRange 60: a move of 85 px is clamped to 60, and one of -85 px
				// to -60.
				if (Math.abs(offset) > slideRange) {
					if (offset > 0) {
						offset = slideRange;
					} else {
						offset = -slideRange;
					}
				}
	
				this.invalidate();
				break;
			case MotionEvent.ACTION_DOWN:
				thumbBitmap = pressedThumb;
				downX = event.getX();
				break;
	
			case MotionEvent.ACTION_UP:
				thumbBitmap = normalThumb;
				if(!dragging) {
					// For a tap the offset is set to the full range before the state flips, then
					// reset to 0; because invalidate only schedules a redraw, the next frame draws
					// the new state at rest.
					offset = checked ? slideRange :  -slideRange;
					checked = !checked;
					if(listener != null) {
						listener.onSwitchChanged(SlideSwitchView.this , checked);
					}
					this.invalidate();
					offset = 0;	
				} else {
					dragging = false;
					// Example with slideRange 60: releasing a drag at 25 px snaps back unchanged,
					// while releasing at 40 px flips the state.
					if (Math.abs(offset) > 0 && Math.abs(offset) < slideRange / 2) {
						offset = 0;
						this.invalidate();
					} else if (Math.abs(offset) > slideRange / 2 && Math.abs(offset) <= slideRange) {
						offset = offset > 0 ? slideRange : -slideRange;
						checked = !checked;
						if(listener != null) {
							listener.onSwitchChanged(this , checked);
						}
						this.invalidate();
						offset = 0;
					} else if (offset == 0 && dragBlocked) {
						offset = 0;
						dragBlocked = false;
					}
				}
				break;
			}
			this.invalidate();
		}
		
		// The event is reported as handled even while disabled, so a disabled switch still
		// swallows touches.
		return true;
	}
	
	/**
	 * Changes the state without notifying the listener.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		this.invalidate(); 
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled=enabled;
		// A disabled switch draws at 255 / 2 = 127 alpha.
		this.alpha = this.enabled ? maxAlpha : maxAlpha/2;
		super.setEnabled(enabled);
		this.invalidate();
	}
	
	public void setOnChangeListener(OnSwitchChangedListener listener) {
		this.listener = listener;
	}
}
