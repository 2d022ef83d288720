package com.welsalia.purse.view;

/**
 * Told by a SmoothCheckBox when its checked state changes.
 */
public interface CheckedChangeListener {

	void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
}
