/*
 * Responds to a month chosen in a DateDialog by recording its index and clamping the wheel to the
 * last month when the new index exceeds the months array length. It then rebuilds the day wheel to
 * list the days of the selected year and month, each padded to two digits and followed by the day
 * unit. The first day is left selected.
 */
package com.welsalia.purse.activity.authentication;

import android.util.Log;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.view.PickerListener;

import java.util.ArrayList;
import java.util.Arrays;

class MonthPickerListener implements PickerListener {
    final DateDialog dialog;

    MonthPickerListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrolling(int index, String text) {
    }

    @Override
    public void onValueSelected(int index, String text) {
        if (!text.isEmpty()) {
            if (this.dialog.selectedMonthIndex != index && index > Integer.valueOf(this.dialog.months.length)) {
                this.dialog.monthPicker.setDefault(Integer.valueOf(this.dialog.months.length) - 1);
            }

            this.dialog.selectedMonthIndex = index;
            // The year and month labels carry unit strings, which are stripped here so that
            // Integer.valueOf can parse the bare numbers below.
            String year = this.dialog.yearPicker.getSelectedText().replace(this.dialog.getString("R.string.yy"), "");
            String month = this.dialog.monthPicker.getSelectedText().replace(this.dialog.getString("R.string.mm"), "");
            Log.v("", "year==" + year + "month==" + month);
            if (!year.isEmpty() && !month.isEmpty()) {
                // rebuild the day list for the selected year and month
                int dayCount = CommonHelper.daysInMonth(Integer.valueOf(year), Integer.valueOf(month));
                this.dialog.days = new String[dayCount];

                for (int day = 0; day < this.dialog.days.length; ++day) {
                    // Indexes 0 to 8 are days 1 to 9 and get a leading zero; index 4 gives "05"
                    // plus the unit, and index 9 gives "10".
                    if (day < 9) {
                        this.dialog.days[day] = "0" + String.valueOf(day + 1) + this.dialog.getString("R.string.dd");
                    } else {
                        this.dialog.days[day] = String.valueOf(day + 1) + this.dialog.getString("R.string.dd");
                    }
                }

                this.dialog.dayPicker.setData(new ArrayList(Arrays.asList(this.dialog.days)));
                this.dialog.dayPicker.setDefault(0);
            }

        }
    }
}
