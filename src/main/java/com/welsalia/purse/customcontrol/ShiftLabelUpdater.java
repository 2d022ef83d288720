/*
 * Copies currentLabels into labelButtons index by index, so currentLabels must hold at least as
 * many entries as there are buttons.
 */
package com.welsalia.purse.customcontrol;

class ShiftLabelUpdater implements Runnable {
	final KeyboardShiftListener owner;
	ShiftLabelUpdater(KeyboardShiftListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
        int length = owner.keyboard.labelButtons.length;
        for (int i=0; i<length; i++) {
            owner.keyboard.labelButtons[i].setText(owner.keyboard.currentLabels[i]);
        }
	}
}
