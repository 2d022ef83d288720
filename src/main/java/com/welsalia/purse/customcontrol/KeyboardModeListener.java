/*
 * Handles the keyboard's control keys. Each panel's submit key hides SafeKeyboard, and the switch
 * keys show exactly one of the number, symbol or letter panels and hide the other two. Button ids
 * are resolved by name on every click, and a view whose id matches none of these keys does
 * nothing.
 */
package com.welsalia.purse.customcontrol;

import android.view.View;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

class KeyboardModeListener implements View.OnClickListener {
	final SafeKeyboard keyboard;
	KeyboardModeListener(SafeKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public void onClick(View view) {
		if (Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_symbol_submit") == view.getId() || 
				Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_letter_submit") == view.getId() ||
				Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_number_submit") == view.getId()) {
			// Any of the three submit keys hides the whole keyboard, whichever panel is showing.
			keyboard.hide();
		} else if (Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_symbol_number") == view.getId() || 
				Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_letter_number") == view.getId()) {
			// Each switch branch sets all three panels, so exactly one panel stays visible
			// whatever the previous state was.
			keyboard.letterPanel.setVisibility(View.GONE);
			keyboard.symbolPanel.setVisibility(View.GONE);
			keyboard.numberPanel.setVisibility(View.VISIBLE);
		} else if (Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_number_symbol") == view.getId() 
				|| Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_letter_symbol") == view.getId()) {
			keyboard.letterPanel.setVisibility(View.GONE);
			keyboard.symbolPanel.setVisibility(View.VISIBLE);
			keyboard.numberPanel.setVisibility(View.GONE);
		} else if (Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_symbol_letter") == view.getId() || Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_number_letter") == view.getId()) {
			keyboard.letterPanel.setVisibility(View.VISIBLE);
			keyboard.symbolPanel.setVisibility(View.GONE);
			keyboard.numberPanel.setVisibility(View.GONE);
		}
	}
	
}
