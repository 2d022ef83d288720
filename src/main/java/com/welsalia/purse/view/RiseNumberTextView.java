package com.welsalia.purse.view;

import java.text.DecimalFormat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that counts up from 0 to an amount, shown with two decimals. Set the amount with
 * withNumber or setNumber, then call start.
 */
public class RiseNumberTextView extends TextView {

	private static final long DURATION = 1000;

	private float number;
	private RetryListener endListener;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the amount to rise to; the text must be a number.
	 */
	public RiseNumberTextView withNumber(String number) {
		this.number = Float.parseFloat(number);
		return this;
	}

	public RiseNumberTextView setNumber(String number) {
		return withNumber(number);
	}

	/**
	 * Listener told once the number has reached its amount.
	 */
	public void setOnEnd(RetryListener listener) {
		this.endListener = listener;
	}

	public void start() {
		final DecimalFormat format = new DecimalFormat("##0.00");
		ValueAnimator animator = ValueAnimator.ofFloat(0, number);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setText(format.format(animation.getAnimatedValue()));
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (endListener != null) {
					endListener.onRefresh();
				}
			}
		});
		animator.start();
	}
}
