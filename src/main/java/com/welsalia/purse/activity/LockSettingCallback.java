/*
 * Reacts to gesture patterns drawn on the lock settings screen by reading and writing flags and
 * fields of the owning activity. With the close flag set, it clears the stored pattern and turns
 * the lock off. With the update flag set, it restarts the settings screen. Otherwise the first
 * drawing is shown back with a request to repeat it, and the second drawing saves the pattern and
 * turns the lock on. The lock state is written both through LockManager and to the "isLock"
 * preference, so the two stay in step.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.lock.widget.LockPatternListener;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.PreferenceUtils;

/**
 * Handles patterns drawn while closing, changing or setting the gesture lock.
 */
class LockSettingCallback implements LockPatternListener {

	final LockSettingActivity activity;
	
	LockSettingCallback(LockSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternError() {
		// Outside update and close mode, an error means the repeat drawing did not match the first
		// one. In those modes it means the stored pattern was wrong.
		if (!activity.isUpdate && !activity.isClose) {
			activity.warnText.setText(activity.getResources().getString(
					Resource.getResId(activity.context, "R.string.lock_inconsistent_last_draw")));
		} else {
			activity.warnText.setText(activity.getResources().getString(
					Resource.getResId(activity.context, "R.string.lock_password_pattern_error")));
		}
		activity.warnText.setTextColor(activity.getResources().getColor(
				Resource.getResId(activity.context, "R.color.red")));
	}

	@Override
	public void onPatternDrawn(int[] pattern) {
		// Stored before branching, so the activity always holds the most recent drawing.
		activity.pattern = pattern;
		if (activity.isClose) {// need to close
			LockManager.clearPattern(activity);
			LockManager.setLockEnabled(activity, false);
			PreferenceUtils.putBoolean(null, activity, "isLock", false);
			activity.showWarningAndExit(activity.getResources().getString(
					Resource.getResId(activity.context, "R.string.lock_password_close_success")));
		} else {
			if (activity.isUpdate) {// need to update
				Intent intentUpdate = new Intent(activity, LockSettingActivity.class);
				activity.startActivity(intentUpdate);
				activity.finish();
			} else {// need to set the lock
				// pointCount counts finished drawings in set mode: 0 before the first drawing and
				// 1 before the repeat. Any other value does nothing.
				if (activity.pointCount == 0) {
					for (int index = 0; index < pattern.length; index++) {
						// Each entry of pattern is used as an index into dotViews, so every entry
						// must lie inside that list's range.
						ImageView pointImageView = activity.dotViews.get(pattern[index]);
						pointImageView.setImageDrawable(activity.getResources().getDrawable(
									Resource.getResId(activity.context, "R.drawable.gesturecirlebrownsmall")));
					}
					activity.warnText.setText(activity.getResources().getString(
							Resource.getResId(activity.context, "R.string.lock_again_draw")));
					activity.warnText.setTextColor(activity
									.getResources().getColor(
											Resource.getResId(activity.context, "R.color.white")));
					activity.pointCount++;
					// Passes a minimum length of 1 to the lock view before the repeat drawing.
					activity.lockView.setPasswordMinLength(1);
					
				} else if (activity.pointCount == 1) {
					// Second drawing: the pattern is saved, then the lock is turned on in
					// LockManager and in the preference before the screen exits.
					LockManager.savePattern(activity, pattern);
					LockManager.setLockEnabled(activity, true);
					PreferenceUtils.putBoolean(null, activity, "isLock", true);
					activity.showWarningAndExit(activity.getResources().getString(
							Resource.getResId(activity.context, "R.string.lock_password_success")));
				}
			}
		}
	}
}
