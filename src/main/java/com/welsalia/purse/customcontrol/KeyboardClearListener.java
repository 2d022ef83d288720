/*
 * On a long press, wipes all text in the keyboard's target field, but only when the cursor is past
 * the first position.
 */
package com.welsalia.purse.customcontrol;

import android.text.Editable;
import android.view.View;

class KeyboardClearListener implements View.OnLongClickListener {
	final SafeKeyboard keyboard;
	KeyboardClearListener(SafeKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public boolean onLongClick(View v) {
        if (keyboard.targetEdit != null) {
            Editable editable = keyboard.targetEdit.getText();
            int index = keyboard.targetEdit.getSelectionStart();
            // A cursor at position 0 leaves the text as it is, even when text follows it.
            if(index > 0) {
            	editable.clear();
            }
        }
        return true;
	}
	
	
}
