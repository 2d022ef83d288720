package com.welsalia.purse.lock.widget;

/**
 * Told by a CustomLockView when a drawn pattern is accepted or rejected.
 */
public interface LockPatternListener {

	/**
	 * The pattern (dot indexes 0-8 in drawing order) is accepted: a first pattern drawn in set
	 * mode, or one equal to the stored pattern.
	 */
	void onPatternDrawn(int[] pattern);

	/**
	 * The pattern differs from the stored one; getErrorTimes() is already lowered.
	 */
	void onPatternError();
}
