/*
 * Callback invoked with a SlideSwitchView and its new checked state.
 */
package com.welsalia.purse.customcontrol;

public interface OnSwitchChangedListener {
	public void onSwitchChanged(SlideSwitchView view, boolean checked);
}
