/*
 * Builds a blinking highlight on part of a TextView's text. The setters only store the range, the
 * blink flag and the cycle length. build then starts an endless animator that repaints the range
 * in the view's own text colour at a changing alpha, and ties the animator's life to the view's
 * attachment.
 */
package com.welsalia.purse.view;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Marks a range of a TextView's text; with blink the range fades out and in again, one cycle
 * per duration, until the view is detached. Usage:
 * TextHighlightBuilder.of(textView).range(start, end).blink(true).duration(1500).build().
 */
public class TextHighlightBuilder {

	private final TextView textView;
	private int start;
	private int end;
	private boolean blink;
	private long duration = 1000;

	private TextHighlightBuilder(TextView textView) {
		this.textView = textView;
		// Without a call to range, the whole current text is covered.
		this.end = textView.getText().length();
	}

	public static TextHighlightBuilder of(TextView textView) {
		return new TextHighlightBuilder(textView);
	}

	public TextHighlightBuilder range(int start, int end) {
		this.start = start;
		this.end = end;
		return this;
	}

	public TextHighlightBuilder blink(boolean blink) {
		this.blink = blink;
		return this;
	}

	public TextHighlightBuilder duration(long duration) {
		this.duration = duration;
		return this;
	}

	public void build() {
		// Without blink, or with an empty range, nothing is started.
		if (!blink || start >= end) {
			return;
		}
		// Each frame rebuilds a SpannableString from this plain copy, so only one colour span is
		// ever on the text.
		final CharSequence text = textView.getText().toString();
		final int color = textView.getCurrentTextColor();
		final ValueAnimator animator = ValueAnimator.ofInt(255, 0);
		// Each pass takes half the duration, and REVERSE makes the next pass fade back in, so
		// duration 1500 gives 750 ms out and 750 ms in.
		animator.setDuration(duration / 2);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int alpha = (Integer) animation.getAnimatedValue();
				SpannableString spannable = new SpannableString(text);
				spannable.setSpan(new ForegroundColorSpan(Color.argb(alpha, Color.red(color),
						Color.green(color), Color.blue(color))), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(spannable);
			}
		});
		textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Stops the endless repeat once the view leaves its window.
				animator.cancel();
			}
		});
		animator.start();
	}
}
