/*
 * Records a checkbox's state into RedSendeeAdapter's static checkedStates map, under the position
 * it was built with. The new value replaces any earlier value for that key.
 */
package com.welsalia.purse.qianxing.adapter;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

//CheckBox事件监听
class SelectedStateListener implements OnCheckedChangeListener {

	private final int position;

	SelectedStateListener(int position) {
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// 改变position对应的状态。
		if (isChecked) {
			RedSendeeAdapter.checkedStates.put(position, true);
		} else {
			RedSendeeAdapter.checkedStates.put(position, false);
		}
	}
}
