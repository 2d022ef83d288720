/*
 * Tracks the year wheel of a DateDialog. Each non-empty selection is recorded in
 * selectedYearIndex. A newly chosen index that exceeds the years array length moves the wheel back
 * to the last year, and empty text is ignored.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.view.PickerListener;

class YearPickerListener implements PickerListener {
    final  DateDialog dialog;

    YearPickerListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrolling(int index, String text) {
    }

    @Override
    public void onValueSelected(int index, String text) {
        if (!text.isEmpty()) {
            if (this.dialog.selectedYearIndex != index && index > Integer.valueOf(this.dialog.years.length)) {
                this.dialog.yearPicker.setDefault(Integer.valueOf(this.dialog.years.length) - 1);
            }

            this.dialog.selectedYearIndex = index;
        }

    }
}
