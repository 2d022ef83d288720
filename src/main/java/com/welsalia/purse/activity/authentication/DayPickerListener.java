/*
 * Tracks the day wheel of a DateDialog. Each non-empty selection is recorded in selectedDayIndex.
 * A newly chosen index that exceeds the days array length moves the wheel back to the last day,
 * and empty text is ignored.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.view.PickerListener;

class DayPickerListener implements PickerListener {
    final  DateDialog dialog;

    DayPickerListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrolling(int index, String text) {
    }

    @Override
    public void onValueSelected(int index, String text) {
        if (!text.isEmpty()) {
            if (this.dialog.selectedDayIndex != index && index > Integer.valueOf(this.dialog.days.length)) {
                this.dialog.dayPicker.setDefault(Integer.valueOf(this.dialog.days.length) - 1);
            }

            this.dialog.selectedDayIndex = index;
        }

    }
}
