/*
 * Saves the lock switch's new state through LockManager each time it is toggled.
 */
package com.welsalia.purse.activity;

import android.widget.CompoundButton;

import com.welsalia.purse.lock.manager.LockManager;

class LockCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final LockManagerActivity activity;
	LockCheckedListener(LockManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The stored option always equals the switch's current checked state.
		LockManager.setLockOption(activity.context, isChecked);

	}

}
